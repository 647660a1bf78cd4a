package org.melrira.numbergames.games.calculation;

/**
 * A slot of the formula: type 1 is a number slot, type 2 an operator slot, and position its index
 * among the slots of that type.
 */
class FormulaPartPosition {
    private final int type;
    private final int position;

    public FormulaPartPosition(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
