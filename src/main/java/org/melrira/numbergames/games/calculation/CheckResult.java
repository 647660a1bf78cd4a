package org.melrira.numbergames.games.calculation;

/**
 * Result of calculation logic.
 */
class CheckResult {

    /** Position isn't full. */
    public static final int CHECK_INCOMPLETE = 0;

    /** Valid position. */
    public static final int CHECK_OK = 1;

    /** invalid result. */
    public static final int CHECK_WRONG = -1;

}
