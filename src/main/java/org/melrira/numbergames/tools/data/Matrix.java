/*
 * A fixed-size grid stored row-major as data[y][x], read by x/y pairs or by PositionInterface
 * objects. Iteration walks every cell row by row, through a MatrixIterator over the same data
 * array.
 */
package org.melrira.numbergames.tools.data;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * Two-dimensional grid of values
 */

public class Matrix<T> implements Iterable<MatrixPosition<T>> {
    public final T[][] data;
    private final int height;
    private final int width;

    /**
     * Allocates h rows of w cells of the given element class. For reference types every cell
     * starts as null. Note the argument order: width first, but the array is indexed height first.
     */
    public Matrix(final int w, final int h, final Class<?> clazz) {
        this.width = w;
        this.height = h;
        //noinspection unchecked
        this.data = (T[][])Array.newInstance(clazz,h,w);
    }

    /**
     * Uses the given array itself, not a copy, so later changes to it show in the matrix. The
     * width comes from the first row, and an empty array gives a 0 by 0 matrix.
     */
    public Matrix(T[][] data) {
        this.data = data;
        this.height = data.length;
        this.width  = this.height != 0 ? this.data[0].length : 0;
    }

    public T get(final PositionInterface pi) {
        return this.data[pi.getY()][pi.getX()];
    }

    public T get(final int x, final int y) {
        return this.data[y][x];
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public Iterator<MatrixPosition<T>> iterator() {
        // Each call makes a new iterator over the live data array, so cells set during a walk can
        // be seen if they are not visited yet.
        return new MatrixIterator<>(data);
    }

    public void set(final PositionInterface pi, T value) {
        this.data[pi.getY()][pi.getX()] = value;
    }
}
