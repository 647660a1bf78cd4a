/*
 * Contract for a grid position: its x and y coordinates, and a test of whether it sits at a given
 * coordinate.
 */
package org.melrira.numbergames.tools.data;

/**
 * Simple position
 */

public interface PositionInterface {

    int   getX();
    int   getY();
    boolean isPosition(final int x, final int y);
}
