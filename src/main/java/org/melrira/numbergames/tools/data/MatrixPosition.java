package org.melrira.numbergames.tools.data;

/**
 * A matrix cell position together with the value stored there.
 */
public class MatrixPosition<T> extends Position {
    private T value;

    public MatrixPosition() {
        super(0, 0);
    }

    public T getValue() {
        return value;
    }

    public void setData(final int x, final int y, final T value) {
        setX(x);
        setY(y);
        this.value = value;
    }
}
