/*
 * Mutable cell position whose setters let one object be moved and reused, as
 * MatrixPosition.setData does, while isPosition compares it with plain coordinates without
 * building a second Position.
 */
package org.melrira.numbergames.tools.data;

/**
 * Mutable cell position: x is the column and y the row.
 */
public class Position implements PositionInterface {
    private int x;
    private int y;

    public Position(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public boolean isPosition(final int x, final int y) {
        return this.x == x && this.y == y;
    }

    public void setX(final int x) {
        this.x = x;
    }

    public void setY(final int y) {
        this.y = y;
    }
}
