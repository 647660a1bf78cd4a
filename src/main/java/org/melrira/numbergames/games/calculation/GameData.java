/*
 * Holds one calculation puzzle: the correct numbers and operators, the user's placements, and a
 * shuffled pool of pieces not yet placed. The move and place methods shift the same value objects
 * between the pool (randomized) and the formula slots (guessedNumbers, guessedOperators). Each
 * leaves null in the slot it empties, returns false on success and returns true when it refuses
 * the move. checkCalculationIsFault grades one step, and the hint methods return the correct value
 * of a random empty slot. writeData stores the placement and pool arrays as indices into numbers
 * and operators, so readData must load those two first.
 */
package org.melrira.numbergames.games.calculation;

import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.data.GameDataBase;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/// Daten für die Gleichung tragen und Methoden fürs Bearbeiten wie Setzen und
/// Lösungspüfungen natürlich auch
class GameData extends GameDataBase {
    private static final String JF_OPERATORS = "operators";
    private static final String JF_GUESSED_OPERATORS = "guessedOperators";
    private static final String JF_RANDOM_VALUES = "randomValues";
    private static final String JF_NUMBERS = "numbers";
    private static final String JF_GUESSED_NUMBERS = "guessedNumbers";
    private OperatorValue operators[];
    /**
     * User placements, with the same length and slot layout as numbers; null means the slot is
     * empty.
     */
    private NumberValue guessedNumbers[];
    private OperatorValue guessedOperators[];
    /**
     * Shuffled pool of pieces not yet placed; a null entry is an empty pool slot that can receive
     * a piece.
     */
    private CalculationValue<?> randomized[]; // Operanden (+auch operatoren)
    /**
     * Correct numbers in formula order: for step i, slots 2i and 2i+1 are the operands and slot
     * 2i+2 is the result, which is also the left operand of step i+1. The last entry is the final
     * result.
     */
    private NumberValue numbers[];

    /**
     * Leaves every array null until readData fills it.
     */
    public GameData() {
        // For JSON-read
        super();
    }

    /**
     * The hint helpers treat a slot as open while the user has placed nothing there.
     */
    private boolean canHintNumber(int i) {
        return guessedNumbers[i] == null;
    }

    private boolean canHintOperator(int i) {
        return guessedOperators[i] == null;
    }

    /// JSON
    private static NumberValue[] readNumbers(JSONArray array) throws JSONException {
        NumberValue res[] = new NumberValue[array.length()];
        for (int i = 0; i < array.length(); i++) {
            // Null entries, written as JSONObject.NULL by writeValues, come back as null.
            res[i] = array.isNull(i) ? null : new NumberValue(array.getJSONObject(i));
        }
        return res;
    }

    private static OperatorValue[] readOperators(JSONArray array) throws JSONException {
        OperatorValue res[] = new OperatorValue[array.length()];
        for (int i = 0; i < array.length(); i++) {
            res[i] = array.isNull(i) ? null : new OperatorValue(array.getJSONObject(i));
        }
        return res;
    }

    /**
     * Resolves stored positions against numbers, so numbers must already be loaded; -1 gives an
     * empty slot.
     */
    private NumberValue[] readRefNumbers(JSONArray array) throws JSONException {
        NumberValue res[] = new NumberValue[array.length()];
        for (int i = 0; i < array.length(); i++) {
            int index = array.getInt(i);
            res[i] = index >= 0 ? numbers[index] : null;
        }
        return res;
    }

    /**
     * Format: the slot count, then per slot either -1 or an index followed by a type (1 for
     * number, otherwise operator). Example: [3, 4,1, -1, 0,2] gives numbers[4], null,
     * operators[0].
     */
    private CalculationValue<?>[] readRefONNumbers(JSONArray array) throws JSONException {
        CalculationValue<?> res[] = new CalculationValue<?>[array.getInt(0)];
        for (int i = 1, v = 0; i < array.length(); i++, v++) {
            int index = array.getInt(i);
            if (index >= 0) {
                i++;
                int type = array.getInt(i);
                res[v] = type == 1 ? numbers[index] : operators[index];
            } else {
                res[v] = null;
            }
        }
        return res;
    }

    /**
     * Resolves stored positions against operators, which must already be loaded; -1 gives an empty
     * slot.
     */
    private OperatorValue[] readRefOperators(JSONArray array) throws JSONException {
        OperatorValue res[] = new OperatorValue[array.length()];
        for (int i = 0; i < array.length(); i++) {
            int index = array.getInt(i);
            res[i] = index >= 0 ? operators[index] : null;
        }
        return res;
    }

    /**
     * Writes the format readRefONValues expects: the length first, then -1 or a position/type pair
     * per slot.
     */
    private static JSONArray writeRefONValues(CalculationValue<?> values[]) {
        JSONArray array = new JSONArray();
        array.put(values.length);
        for (CalculationValue<?> value : values) {
            if (value != null) {
                array.put(value.getPosition());
                array.put(value instanceof NumberValue ? 1 : 2);
            } else {
                array.put(-1);
            }
        }
        return array;
    }

    /**
     * Stores each value by its position rather than its content; reading indexes numbers or
     * operators with that position, so a value's position must equal its index there.
     */
    private static <T> JSONArray writeRefValues(CalculationValue<T> values[]) {
        JSONArray array = new JSONArray();
        for (CalculationValue<T> value : values) {
            if (value != null) {
                array.put(value.getPosition());
            } else {
                array.put(-1);
            }
        }
        return array;
    }

    private static <T> JSONArray writeValues(CalculationValue<T> values[]) throws JSONException {
        JSONArray array = new JSONArray();
        for (CalculationValue<T> value : values) {
            if (value != null) {
                array.put(value.write());
            } else {
                array.put(JSONObject.NULL);
            }
        }
        return array;
    }

    /// Rechenoperation auf Korrektheit prüfen
    public int checkCalculationIsFault(int index) {
        // Step index reads its operands at 2*index and 2*index+1 and its result at 2*index+2, so
        // index must be below operators.length.
        CalculationValue<Integer> v1 = guessedNumbers[index * 2];
        CalculationValue<Integer> v2 = guessedNumbers[index * 2 + 1];
        CalculationValue<Integer> v3 = guessedNumbers[index * 2 + 2];
        CalculationValue<Character> op = guessedOperators[index];

        if (v1 != null && v2 != null && v3 != null && op != null) {
            int val1 = v1.getValue();
            int val2 = v2.getValue();
            int val3 = v3.getValue();
            char operator = op.getValue();
            // unbekannte Operatoren gelten als korrekt
            boolean correct = true;
            switch (operator) {
                case '+' -> correct = val3 == (val1 + val2);
                case '-' -> correct = val3 == (val1 - val2);
                case '*' -> correct = val3 == (val1 * val2);
                // Division is checked by multiplication, so integer truncation cannot accept a
                // wrong answer: 12 / 3 = 4 passes as 3*4 == 12, but 13 / 3 = 4 fails even though
                // 13/3 is 4 in Java.
                case '/' -> correct = val1 == (val2 * val3);
            }
            return correct ? CheckResult.CHECK_OK : CheckResult.CHECK_WRONG;
        } else {
            // Any empty slot in the step gives incomplete before any arithmetic is done.
            return CheckResult.CHECK_INCOMPLETE;
        }
    }

    // liefert letzten Wert (ohne NUll) = Endergebnis
    public int getFinalResult() {
        return numbers[numbers.length - 1].getValue();
    }

    // Number at Index
    public NumberValue getGuessedNumberAt(int index) {
        return guessedNumbers[index];
    }

    // numbers from user input, null for No input
    public NumberValue[] getGuessedNumbers() {
        return guessedNumbers;
    }

    public OperatorValue[] getGuessedOperators() {
        return guessedOperators;
    }

    public NumberValue getNumberHint() {
        // Counts the open number slots, skipping the last one because the constructor fills it
        // with the final result, then returns the correct value of a randomly chosen open slot.
        // Example: if slots 1 and 4 are open, anz is 2, and nextInt returning 1 skips slot 1 and
        // returns numbers[4].
        int anz = 0;
        for (int i = 0; i < numbers.length - 1; i++) {
            if (canHintNumber(i)) anz++;
        }
        if (anz > 0) {
            int index = Globals.getRandom().nextInt(anz);
            for (int i = 0; i < numbers.length - 1; i++) {
                if (canHintNumber(i)) {
                    if (index == 0) {
                        return numbers[i];
                    }
                    index--;
                }
            }
        }
        // Null when every number slot except the last is filled.
        return null;
    }

    public NumberValue[] getNumbers() {
        return numbers;
    }

    public OperatorValue getOperatorHint() {
        // Uses the same random pick as getNumberHint, over every operator slot.
        int anz = 0;
        for (int i = 0; i < operators.length; i++) {
            if (canHintOperator(i)) anz++;
        }
        if (anz > 0) {
            int index = Globals.getRandom().nextInt(anz);
            for (int i = 0; i < operators.length; i++) {
                if (canHintOperator(i)) {
                    if (index == 0) {
                        return operators[i];
                    }
                    index--;
                }
            }
        }
        return null;
    }

    public OperatorValue[] getOperators() {
        return operators;
    }

    /**
     * Searches by identity, not equality, so two equal numbers in the pool are told apart; returns
     * -1 if the value is not in the pool.
     */
    public int getRandomPosition(CalculationValue<?> value) {
        int pos = -1;
        for (int i = 0; i < randomized.length; i++) {
            if (randomized[i] == value) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /// at random
    public CalculationValue<?>[] getRandomized() {
        return randomized;
    }

    /// moves Values in Random list
    /// nB default of Handler. If returns true, move canceled
    public boolean moveRandom(int fromPos, int toPos) {
        // Only an occupied pool slot can move, and only into an empty one; moving a piece onto its
        // own slot is refused because the target is then occupied.
        if (randomized[toPos] == null) {
            if (randomized[fromPos] != null) {
                randomized[toPos] = randomized[fromPos];
                randomized[fromPos] = null;
                return false;
            }
        }
        return true;
    }

    /// moves Value in a FormulaList (Numbers or Operators)
    /// nB default of Handler. If returns true, move canceled
    public boolean moveValue(FormulaPartPosition fromPos, FormulaPartPosition toPos) {
        // Number slots and operator slots are separate arrays, so a move between the two types is
        // refused.
        if (fromPos.getType() == toPos.getType()) {
            // Typ 2 = Operator
            if (fromPos.getType() == 2) {
                if (guessedOperators[toPos.getPosition()] != null) {
                    return true;
                }
                guessedOperators[toPos.getPosition()] = guessedOperators[fromPos.getPosition()];
                guessedOperators[fromPos.getPosition()] = null;
            } else {
                if (guessedNumbers[toPos.getPosition()] != null) {
                    return true;
                }
                guessedNumbers[toPos.getPosition()] = guessedNumbers[fromPos.getPosition()];
                guessedNumbers[fromPos.getPosition()] = null;
            }
            return false;
        }
        return true;
    }

    /// placeBack Numbers
    /// nB default of RandomListClass
    public boolean placeBackNumber(FormulaPartPosition fromPos, int toPos) {
        // The returned piece needs an empty pool slot, and an empty formula slot has nothing to
        // return.
        if (randomized[toPos] != null) {
            return true;
        }
        if (guessedNumbers[fromPos.getPosition()] == null) {
            return true;
        }
        NumberValue value = guessedNumbers[fromPos.getPosition()];
        randomized[toPos] = value;
        guessedNumbers[fromPos.getPosition()] = null;
        return false;
    }

    /// placeBack Operators
    /// nB default of RandomListClass
    public boolean placeBackOperators(FormulaPartPosition fromPos, int toPos) {
        // Same rules as placeBackNumber, applied to operator slots.
        if (randomized[toPos] != null) {
            return true;
        }
        if (guessedOperators[fromPos.getPosition()] == null) {
            return true;
        }
        OperatorValue value = guessedOperators[fromPos.getPosition()];
        randomized[toPos] = value;
        guessedOperators[fromPos.getPosition()] = null;
        return false;
    }

    /// place Value
    // Rückgabewert ist false, wenn erfolgreich!!!
    // wird vom RandomListHandler aufgerufen, wenn eine Zahl oder Operator abgelegt wurde
    public boolean placeValue(int randomIndex, FormulaPartPosition pos) {
        // Moves a pool piece into a formula slot only when its class matches the slot type and the
        // slot is empty. A null pool entry fails both instanceof checks and is refused.
        CalculationValue<?> fromValue = randomized[randomIndex];
        // Typ 1 = Zahl, Typ 2 = Operator
        if (fromValue instanceof NumberValue && pos.getType() == 1) {
            if (guessedNumbers[pos.getPosition()] != null) {
                return true;
            }
            guessedNumbers[pos.getPosition()] = (NumberValue) fromValue;
            randomized[randomIndex] = null;
        } else if (fromValue instanceof OperatorValue && pos.getType() == 2) {
            if (guessedOperators[pos.getPosition()] != null) {
                return true;
            }
            guessedOperators[pos.getPosition()] = (OperatorValue) fromValue;
            randomized[randomIndex] = null;
        } else {
            return true;
        }
        return false;
    }

    /// JSON
    @Override
    public void readData(JSONObject object) throws JSONException {
        // Order matters: the reference arrays are resolved against operators and numbers, so each
        // of those must be read before the arrays that point into it.
        operators = readOperators(object.getJSONArray(JF_OPERATORS));
        guessedOperators = readRefOperators(object.getJSONArray(JF_GUESSED_OPERATORS));
        numbers = readNumbers(object.getJSONArray(JF_NUMBERS));
        randomized = readRefONNumbers(object.getJSONArray(JF_RANDOM_VALUES));
        guessedNumbers = readRefNumbers(object.getJSONArray(JF_GUESSED_NUMBERS));
    }

    @Override
    public void writeData(JSONObject object) throws JSONException {
        // The solution values are stored in full; the other three arrays are stored only as
        // positions into them.
        object.put(JF_OPERATORS, writeValues(operators));
        object.put(JF_GUESSED_OPERATORS, writeRefValues(guessedOperators));
        object.put(JF_RANDOM_VALUES, writeRefONValues(randomized));
        object.put(JF_NUMBERS, writeValues(numbers));
        object.put(JF_GUESSED_NUMBERS, writeRefValues(guessedNumbers));
    }


    /**
     * Both guessed arrays start all null with the solution's lengths. The pool array is kept
     * rather than copied, so moves change the caller's array.
     */
    public GameData(OperatorValue operators[], NumberValue numbers[], CalculationValue<?> randomized[]) {
        super();
        this.operators = operators;
        this.numbers = numbers;
        this.guessedNumbers = new NumberValue[numbers.length];
        this.guessedOperators = new OperatorValue[operators.length];
        this.randomized = randomized;
        // Final-Result setzen: so wird wenigstens eine Zahl vorgegeben: Final - Result
        this.guessedNumbers[guessedNumbers.length - 1] = numbers[numbers.length - 1];
    }
}
