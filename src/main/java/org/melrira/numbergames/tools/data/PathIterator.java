/*
 * Walks the cells covered by a text laid out on a grid, starting at (x, y) and stepping by (dx,
 * dy) once per character. Each step returns the same WordPosition, updated with the cell and its
 * character.
 */
package org.melrira.numbergames.tools.data;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PathIterator implements Iterator<WordPosition> {

    private final WordPosition position;
    private final String text;
    private final int  dx;
    private final int  dy;
    private int        x;
    private       int        y;
    private       int        lengthPosition = 0;

    public PathIterator(final int x, final int y, final int dx, final int dy, final String text) {
        this.text     = text;
        // The space is only a starting value; the first next call overwrites it. Because this
        // object is reused, callers must copy any position they keep.
        this.position = new WordPosition(x,y, ' ');
        this.x        = x;
        this.y        = y;
        this.dx       = dx;
        this.dy       = dy;

    }

    @Override
    public boolean hasNext() {
        return this.lengthPosition < this.text.length();
    }

    @Override
    public WordPosition next() {
        // Stops after text.length() steps. An empty text yields nothing, and a call past the end
        // throws NoSuchElementException.
        if(this.lengthPosition >= this.text.length()) {
            throw new NoSuchElementException();
        }
        this.position.setX(   this.x);
        this.position.setY(   this.y);
        this.position.setTextChar(this.text.charAt(this.lengthPosition));

        // The coordinates move forward only after the current cell is recorded. For example, "ABC"
        // at (2,3) with step (1,0) yields (2,3,'A'), (3,3,'B') and (4,3,'C').
        this.x += this.dx;
        this.y += this.dy;

        this.lengthPosition++;

        return this.position;
    }
}
