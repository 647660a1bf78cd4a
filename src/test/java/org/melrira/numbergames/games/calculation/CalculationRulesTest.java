/*
 * Checks the calculation rules without views: a hand-built GameData, every pool value placed in
 * its own slot, and each row's check result. It also covers even shuffling, FlowLayout wrapping,
 * refusal of illegal moves, and a save and reload that keeps values shared between slots and pool.
 * Row r reads number 2r, operator r and number 2r + 1 and must equal number 2r + 2, so each row's
 * result feeds the next.
 */
package org.melrira.numbergames.games.calculation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.RoundTrip;
import org.melrira.numbergames.tools.data.ArrayTool;
import org.melrira.numbergames.tools.views.FlowLayout;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalculationRulesTest {

    /** A game for the chain of nine numbers and four operators; the pool holds them in order. */
    private static GameData game(int[] chain, char[] ops) {
        NumberValue[] numbers = new NumberValue[9];
        OperatorValue[] operators = new OperatorValue[4];
        CalculationValue<?>[] pool = new CalculationValue<?>[12];
        for (int i = 0; i < 9; i++) {
            numbers[i] = new NumberValue(chain[i], i);
        }
        for (int i = 0; i < 4; i++) {
            operators[i] = new OperatorValue(ops[i], i);
        }
        // Numbers 0 to 7 fill pool places 0 to 7 and operators fill 8 to 11; number 8, the final
        // result, is not in the pool.
        System.arraycopy(numbers, 0, pool, 0, 8);
        System.arraycopy(operators, 0, pool, 8, 4);
        return new GameData(operators, numbers, pool);
    }

    /**
     * Drops each pool value on the slot of its kind and position. placeValue returns false when
     * the move is made, so every placement here must succeed; then each row's check result is
     * returned.
     */
    private static int[] placeAll(GameData data) {
        CalculationValue<?>[] pool = data.getRandomized();
        for (int i = 0; i < pool.length; i++) {
            CalculationValue<?> value = pool[i];
            if (value != null) {
                assertFalse(data.placeValue(i, new FormulaPartPosition(
                        value instanceof NumberValue ? 1 : 2, value.getPosition())));
            }
        }
        int[] rows = new int[4];
        for (int row = 0; row < 4; row++) {
            rows[row] = data.checkCalculationIsFault(row);
        }
        return rows;
    }

    @Test
    public void rowsAreCheckedForEachOperator() {
        // The chain 6 + 2 = 8, 8 - 3 = 5, 5 * 4 = 20, 20 / 5 = 4 makes every row correct (1). In
        // the second chain 6 + 2 = 9, 9 - 3 = 5 and 5 * 4 = 21 are each wrong (-1).
        char[] ops = {'+', '-', '*', '/'};
        GameData data = game(new int[]{6, 2, 8, 3, 5, 4, 20, 5, 4}, ops);
        int[] incomplete = {CheckResult.CHECK_INCOMPLETE, CheckResult.CHECK_INCOMPLETE,
                CheckResult.CHECK_INCOMPLETE, CheckResult.CHECK_INCOMPLETE};
        for (int row = 0; row < 4; row++) {
            // Before anything is placed, every row reports CHECK_INCOMPLETE.
            assertEquals(incomplete[row], data.checkCalculationIsFault(row));
        }
        assertArrayEquals(new int[]{1, 1, 1, 1}, placeAll(data));
        // 21 / 5 = 4 is wrong although integer division gives 4
        assertArrayEquals(new int[]{-1, -1, -1, -1},
                placeAll(game(new int[]{6, 2, 9, 3, 5, 4, 21, 5, 4}, ops)));
    }

    @Test
    public void makerFormulasAreCorrect() {
        // For difficulties 0 and 1, each of 100 made games must solve all four rows and keep
        // number 8 equal to getFinalResult.
        for (int difficulty = 0; difficulty < 2; difficulty++) {
            for (int run = 0; run < 100; run++) {
                GameData data = new Maker(difficulty).makeData();
                assertArrayEquals(new int[]{1, 1, 1, 1}, placeAll(data));
                assertEquals(data.getNumbers()[8].getValue().intValue(), data.getFinalResult());
            }
        }
    }

    @Test
    public void shufflingGivesEveryOrderAlike() {
        // 60000 shuffles of three items should give all 6 orders about 10000 times each; the
        // spread is about sqrt(60000 · 1/6 · 5/6) ≈ 91, so the tolerance of 400 is over four times
        // that.
        Map<String, Integer> counts = new HashMap<>();
        for (int run = 0; run < 60000; run++) {
            Character[] order = {'a', 'b', 'c'};
            ArrayTool.randomizeArray(order);
            counts.merge(Arrays.toString(order), 1, Integer::sum);
        }
        assertEquals(6, counts.size());
        for (int count : counts.values()) {
            assertEquals(10000, count, 400);
        }
    }

    @Test
    public void numbersWrapInsideThePadding() {
        // Three 102 by 20 children in 340 width with 10 padding on each side; the asserted 70 is 5
        // + 20 + 10 + 20 + 10 + 5 and the third child's top is 5 + 20 + 10, so it wraps to a
        // second row at left padding 10, each row taking 10 beyond its height.
        FlowLayout numbers = new FlowLayout(RuntimeEnvironment.getApplication());
        numbers.setPadding(10, 5, 10, 5);
        for (int i = 0; i < 3; i++) {
            numbers.addView(new View(RuntimeEnvironment.getApplication()) {
                @Override
                protected void onMeasure(int width, int height) {
                    setMeasuredDimension(102, 20);
                }
            }, new FlowLayout.LayoutParams(10, 10));
        }
        // EXACTLY keeps the given 340 by 200, while AT_MOST lets the height shrink to the
        // content's 70.
        numbers.measure(MeasureSpec.makeMeasureSpec(340, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        assertEquals(340, numbers.getMeasuredWidth());
        assertEquals(200, numbers.getMeasuredHeight());
        numbers.measure(MeasureSpec.makeMeasureSpec(340, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
        assertEquals(70, numbers.getMeasuredHeight());
        numbers.layout(0, 0, 340, 70);
        assertEquals(10, numbers.getChildAt(2).getLeft());
        assertEquals(35, numbers.getChildAt(2).getTop());
    }

    @Test
    public void placesAreRefusedUnlessFreeAndOfTheirKind() {
        // Here placeValue, moveValue, placeBackNumber, placeBackOperators and moveRandom return
        // true when refused and false when done. The operator at pool 8 cannot go to a number
        // slot, a taken slot refuses a second value, and an emptied pool place has nothing left to
        // place.
        GameData data = game(new int[]{6, 2, 8, 3, 5, 4, 20, 5, 4}, new char[]{'+', '-', '*', '/'});
        FormulaPartPosition firstNumber = new FormulaPartPosition(1, 0);
        FormulaPartPosition secondNumber = new FormulaPartPosition(1, 1);
        FormulaPartPosition firstOperator = new FormulaPartPosition(2, 0);

        assertTrue(data.placeValue(0, firstOperator));
        assertTrue(data.placeValue(8, firstNumber));
        assertFalse(data.placeValue(0, firstNumber));
        assertTrue(data.placeValue(1, firstNumber));
        assertTrue(data.placeValue(0, secondNumber));

        assertTrue(data.moveValue(firstNumber, firstOperator));
        assertFalse(data.placeValue(1, secondNumber));
        assertTrue(data.moveValue(firstNumber, secondNumber));
        // Pool 2 still holds number 2, so putting number 0 back there is refused, while its own
        // emptied place 0 takes it.
        assertTrue(data.placeBackNumber(firstNumber, 2));
        assertFalse(data.placeBackNumber(firstNumber, 0));
        assertTrue(data.placeBackNumber(firstNumber, 1));
        assertFalse(data.moveValue(secondNumber, firstNumber));
        assertNull(data.getGuessedNumberAt(1));

        // Pool 0 and 2 are both filled, so swapping them is refused; place 1 was emptied, so
        // number 2 moves there.
        assertTrue(data.moveRandom(0, 2));
        assertFalse(data.moveRandom(2, 1));
        // Operator 0 goes back only to empty place 2, where the pool must then hold that very
        // object.
        assertTrue(data.placeBackOperators(firstOperator, 2));
        assertFalse(data.placeValue(8, firstOperator));
        assertTrue(data.placeBackOperators(firstOperator, 1));
        assertFalse(data.placeBackOperators(firstOperator, 2));
        assertSame(data.getOperators()[0], data.getRandomized()[2]);
    }

    @Test
    public void savedGameReadsBackWithSharedValues() throws Exception {
        // Places every second pool value, then saves and reloads. The loaded slots and pool must
        // point at the very objects in the loaded numbers and operators, and all rows must still
        // solve once the rest is placed.
        GameData data = new Maker(1).makeData();
        CalculationValue<?>[] pool = data.getRandomized();
        for (int i = 0; i < pool.length; i += 2) {
            CalculationValue<?> value = pool[i];
            data.placeValue(i, new FormulaPartPosition(value instanceof NumberValue ? 1 : 2, value.getPosition()));
        }
        GameData loaded = RoundTrip.readBack(data, new GameData());
        for (int i = 0; i < 9; i++) {
            NumberValue guessed = loaded.getGuessedNumberAt(i);
            assertTrue(guessed == null || guessed == loaded.getNumbers()[guessed.getPosition()]);
        }
        for (CalculationValue<?> value : loaded.getRandomized()) {
            assertTrue(value == null || value == loaded.getNumbers()[value.getPosition()]
                    || value == loaded.getOperators()[value.getPosition()]);
        }
        assertArrayEquals(new int[]{1, 1, 1, 1}, placeAll(loaded));
    }
}
