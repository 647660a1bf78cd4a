/*
 * A word placed on a grid by its start cell and a direction, which sets its step vector. Iterating
 * a Word yields one WordPosition per character through a PathIterator.
 */
package org.melrira.numbergames.tools.data;

import java.util.Iterator;

public class Word implements Iterable<WordPosition> {
    @DirectionType public final static int DIR_HORIZONTAL = 1;
    @DirectionType public final static int DIR_VERTICAL   = 2;
    @DirectionType public final static int DIR_OTHER      = 3;
    @DirectionType private final int   direction;
    private final String text;
    private final int  x;
    private final int  y;
    private final int  dx;
    private final int  dy;

    public Word(final String text, final int x, final int y, final int direction) {
        this.x         = x;
        this.y         = y;
        this.direction = direction;
        this.text      = text;

        // Only DIR_HORIZONTAL steps across. DIR_VERTICAL, DIR_OTHER and any other value all step
        // downward.
        if(direction == DIR_HORIZONTAL) {
            this.dx = 1;
            this.dy = 0;
        } else {
            this.dx = 0;
            this.dy = 1;
        }
    }

    @DirectionType
    public int getDirection() {
        return this.direction;
    }

    public String getText() {
        return this.text;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    @Override
    public Iterator<WordPosition> iterator() {
        // Each call makes a new PathIterator, so separate walks over one word do not share
        // progress.
        return new PathIterator(this.x,this.y,this.dx,this.dy,this.text);
    }

    @Override
    public String toString() {
        return this.text;
    }
}
