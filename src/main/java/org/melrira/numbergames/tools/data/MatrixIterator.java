/*
 * Walks a two-dimensional array row by row: x runs across a row, then y moves down. One
 * MatrixPosition is reused and returned for every cell.
 */
package org.melrira.numbergames.tools.data;

import java.util.Iterator;

class MatrixIterator<T> implements Iterator<MatrixPosition<T>> {

    private final T[][]                  data;
    private final int                    width;
    private final int                    height;
    /**
     * This one object is overwritten on every next call. A caller that keeps positions must copy
     * their values before advancing.
     */
    private final MatrixPosition<T>      position;
    private int                          x;
    private int                          y;

    public MatrixIterator(final T[][] data) {
        this.data     = data;
        this.position = new MatrixPosition<>();
        this.x        = 0;
        this.y        = 0;
        this.height   = this.data.length;
        // The width comes from the first row alone, and an empty array gives width 0, so hasNext
        // is false at once.
        this.width    = this.height != 0 ? this.data[0].length : 0;
    }

    @Override
    public boolean hasNext() {
        return this.y < this.height && this.x < this.width;
    }

    @Override
    public MatrixPosition<T> next() {
        MatrixPosition<T> mp = null;
        // Past the last cell this returns null instead of throwing NoSuchElementException. For a 2
        // by 2 array the cells come in the order (0,0), (1,0), (0,1), (1,1).
        if(y < height && x < width) {
            this.position.setData(x,y,this.data[y][x]);
            if(++x >= width) {
                x = 0;
                y++;
            }
            mp = this.position;
        }
        return mp;
    }
}
