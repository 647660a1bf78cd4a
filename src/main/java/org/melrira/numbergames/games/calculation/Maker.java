package org.melrira.numbergames.games.calculation;

import java.util.Random;

import org.melrira.numbergames.tools.data.ArrayTool;
import org.melrira.numbergames.tools.data.GameDataMaker;

/// "Fabrik"
class Maker extends GameDataMaker<GameData> {
    private final Random random = new Random();
    /**
     * numbers[0] is the start value and numbers[i+1] is the right operand of step i. results[i+1]
     * is the value after step i and the left operand of step i+1.
     */
    private final int numbers[] = new int[5]; // [0] .. [4]
    private final int results[] = new int[5]; // [1] .. [4]
    /**
     * makeDiv and the '-' branch may overwrite entries with '+', so the final operators need not
     * all differ.
     */
    private Character operators[] = new Character[4]; // [0] .. [3]
    private final int difficulty; // Schwierigkeitsgrad: 0 = easy, else hard

    public Maker(int difficulty) {
        super();
        this.difficulty = difficulty;
    }

    private int findMaxDivider(int val) {
        // größten Teiler > 2 finden (1 wäre keine Division!)
        int max = Math.min(difficulty == 0 ? 10 : 100, val / 2);
        for (int div = max; div > 2; div--) {
            if (val % div == 0) {
                return div;
            }
        }
        return 0;
    }

    /// ein Divisionsschritt wird konstruiert. Ist der Rest nicht sinnvoll, wird eher mit einer Addition
    /// angehängt
    private void makeDiv(int i) {
        // The first step has no previous result, so the dividend is built as a product: v2 = 7 and
        // div = 4 give 28 / 7 = 4.
        if (i == 0) {
            int v2 = makeRandom();
            int div = random.nextInt(8) + 2;
            numbers[0] = v2 * div;
            numbers[1] = v2;
            results[1] = div;
        } else {
            int old = results[i];
            int next = findMaxDivider(old);
            if (next == 0) {
                if (operators[i - 1] == '+') {
                    // dummerTrick: Zahl durch +, so dass ein guter Wert rauskommt
                    int add = makeRandomMax(old / 2);
                    if (add == 0) {
                        add = 1;
                    }
                    // This is the next multiple of add above old. Example: old = 17 and add = 5
                    // give 20; the earlier addend grows by 3, and 20 / 5 = 4.
                    int result = (old / add + 1) * add;
                    // Wenn 2 mal hintereinander +/ vorkommt, muss wieder addiert werden
                    //  (da die Operatoren vorausberechnet werden!) bei / ist dann die Reihenfolge
                    // !!!
                    results[i] = result;
                    // numbers[i] is the right operand of the '+' step i-1, so raising it keeps
                    // that step correct.
                    numbers[i] += result - old;
                    numbers[i + 1] = add;
                    results[i + 1] = result / add;
                } else {
                    // in Addition umwandeln, Zahl ok
                    operators[i] = '+';
                    int v2 = makeRandom();
                    numbers[i + 1] = v2;
                    results[i + 1] = old + v2;
                }
            } else {
                numbers[i + 1] = next;
                results[i + 1] = old / next;

            }
        }
    }

    /// Formel wird zufallsmäßig konstruiert.
    /// Erst die Operatoren, dann dazu passend die Zahlen
    private void makeFormula() {
        // Operatoren mischen
        operators = makeOperators();

        for (int i = 0; i < operators.length; i++) {
            char operator = operators[i];
            if (operator == '/') {
                makeDiv(i);
            } else {
                int v1, v2;
                if (i == 0) {
                    // Startwerte machen
                    v1 = makeRandom();
                    numbers[0] = v1;
                    results[0] = v1;
                } else {
                    v1 = results[i];
                }
                if (operator == '*') {
                    // 1*  ergibt keinen Sinn!
                    v2 = random.nextInt(9) + 2;
                } else if (operator == '-') {
                    // Subtracting from 1 or less would leave zero or a negative value, so the step
                    // becomes an addition.
                    if (v1 <= 1) {
                        operator = '+';
                        operators[i] = operator;
                        v2 = makeRandom();
                    } else {
                        v2 = makeRandomMax(v1);
                    }
                } else {
                    v2 = makeRandom();
                }
                numbers[i + 1] = v2;
                switch (operator) {
                    case '*' -> results[i + 1] = v1 * v2;
                    case '+' -> results[i + 1] = v1 + v2;
                    case '-' -> results[i + 1] = v1 - v2;
                    default -> results[i + 1] = v1;
                }
            }

        }
    }

    ///  Operatoren werden zufällig ermittelt, als Array
    private static Character[] makeOperators() {
        Character operatoren[] = new Character[]{'+', '-', '*', '/'};
        ArrayTool.randomizeArray(operatoren);
        return operatoren;
    }

    // Erzeugt einen Wert zwischen 1-10 (easy) oder 10-99 (hard)
    private int makeRandom() {
        return random.nextInt(difficulty == 0 ? 10 : 90) + (difficulty == 0 ? 1 : 10);
    }

    // Erzeugt einen Wert zwischen 1 und max - 1 (für Subtraktion; um keine negativen Werte zu erhalten)
    private int makeRandomMax(int max) {
        if (max > 1) {
            // Example: max = 5 on easy gives 1..4.
            int cnt = Math.min(difficulty == 0 ? 10 : 100, max - 1);
            return random.nextInt(cnt) + 1;
        } else {
            return 1;
        }
    }

    /// Daten werden erzeugt
    @Override
    public GameData makeData() {
        makeFormula();
        // Interleaves values into the chain layout: operands at 0, 1, 3, 5, 7 and results at 2, 4,
        // 6, 8, with each value's position equal to its index.
        NumberValue[] sorted = new NumberValue[numbers.length + results.length - 1];
        OperatorValue[] sortedOperators = new OperatorValue[operators.length];
        for (int j = 0; j < numbers.length; j++) {
            sorted[j == 0 ? 0 : j * 2 - 1] = new NumberValue(numbers[j], j == 0 ? 0 : j * 2 - 1);
        }
        for (int j = 1; j < results.length; j++) {
            sorted[j * 2] = new NumberValue(results[j], j * 2);
        }
        for (int j = 0; j < operators.length; j++) {
            sortedOperators[j] = new OperatorValue(operators[j], j);
        }
        // Endergebnis kommt nicht in die Zufallsliste
        CalculationValue<?> pool[] = new CalculationValue<?>[sorted.length - 1 + sortedOperators.length];
        System.arraycopy(sorted, 0, pool, 0, sorted.length - 1);
        System.arraycopy(sortedOperators, 0, pool, sorted.length - 1, sortedOperators.length);
        // Only the pool is shuffled; sorted and sortedOperators keep formula order for checking.
        ArrayTool.randomizeArray(pool);
        return new GameData(sortedOperators, sorted, pool);
    }
}
