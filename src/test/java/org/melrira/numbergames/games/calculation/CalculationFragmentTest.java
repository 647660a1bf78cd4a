/*
 * Plays the calculation game through its views: tiles are dragged from a twelve-place pool into
 * nine number slots and four operator slots, and the background of every second number slot marks
 * one row as unchecked, wrong or right. The tests cover refused drops, moves between slots and
 * back to the pool, a hint, solving, giving up and a new game. After the write thread drains, they
 * check whether the game is still saved in the database.
 */
package org.melrira.numbergames.games.calculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.AppRun;
import org.melrira.numbergames.R;
import org.melrira.numbergames.databinding.GameCalculationBinding;
import org.melrira.numbergames.main.MainActivity;
import org.melrira.numbergames.settings.Globals;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculationFragmentTest {
    private MainActivity activity;
    private CalculationFragment game;
    private TextView[] numbers;
    private TextView[] operators;

    /**
     * Opens menu entry 3 and waits for game data; the slot arrays are ordered so that index i
     * matches a value's getPosition().
     */
    @Before
    public void openCalculation() {
        activity = AppRun.start();
        game = AppRun.play(activity, 3);
        activity.getSupportFragmentManager().executePendingTransactions();
        GameCalculationBinding b = game.binding;
        numbers = new TextView[]{b.fn1, b.fn2, b.fn3, b.fn4, b.fn5, b.fn6, b.fn7, b.fn8, b.fn9};
        operators = new TextView[]{b.op1, b.op2, b.op3, b.op4};
    }

    /**
     * Pool places are the children of the numbers container in pool order, so an index into
     * getRandomized maps straight to its view.
     */
    private TextView pool(int index) {
        return (TextView) game.binding.numbers.getChildAt(index);
    }

    /** The pool index of value, or of the first empty pool place for null. */
    private int inPool(CalculationValue<?> value) {
        CalculationValue<?>[] randomized = game.gameData.getRandomized();
        for (int i = 0; ; i++) {
            if (randomized[i] == value) {
                return i;
            }
        }
    }

    private TextView slot(CalculationValue<?> value) {
        return value instanceof NumberValue ? numbers[value.getPosition()] : operators[value.getPosition()];
    }

    /**
     * Row r is judged at number slot 2 + 2r, so rows 0 to 3 read slots 2, 4, 6 and 8; the drawable
     * id the background was built from tells the mark.
     */
    private int mark(int row) {
        return shadowOf(numbers[2 + 2 * row].getBackground()).getCreatedFromResId();
    }

    @Test
    public void playedToTheEnd() {
        // The final result in slot 8 is shown from the start, and row 3 still carries the plain
        // mark.
        assertEquals(12, game.binding.numbers.getChildCount());
        NumberValue[] solution = game.gameData.getNumbers();
        OperatorValue[] ops = game.gameData.getOperators();
        assertEquals(String.valueOf(solution[8].getValue()), numbers[8].getText().toString());
        assertEquals(R.drawable.calculate_number, mark(3));

        // A number tile dropped on an operator slot is refused and stays in the pool, visible and
        // with its text.
        TextView number = pool(inPool(solution[0]));
        String text = number.getText().toString();
        AppRun.drag(number, operators[0]);
        assertEquals("", operators[0].getText().toString());
        assertEquals(text, number.getText().toString());
        assertEquals(View.VISIBLE, number.getVisibility());

        // Once slot 0 holds a tile, a second tile is refused there. Dragging between number slots
        // moves the tile, dropping it on an operator slot is refused, and dragging it back to its
        // pool place empties the slot.
        AppRun.drag(number, numbers[0]);
        assertEquals(text, numbers[0].getText().toString());
        assertEquals("", number.getText().toString());
        TextView other = pool(inPool(solution[1]));
        AppRun.drag(other, numbers[0]);
        assertEquals(text, numbers[0].getText().toString());

        AppRun.drag(numbers[0], numbers[1]);
        assertEquals("", numbers[0].getText().toString());
        assertEquals(text, numbers[1].getText().toString());
        AppRun.drag(numbers[1], operators[1]);
        assertEquals(text, numbers[1].getText().toString());
        AppRun.drag(numbers[1], number);
        assertEquals(text, number.getText().toString());
        assertEquals("", numbers[1].getText().toString());

        // A wrong third number: solution[3], or solution[5] when solution[3] equals solution[2],
        // so that with 6 + 2 = 8 the tile 8 is not dropped by chance.
        NumberValue wrong = solution[3].getValue().equals(solution[2].getValue()) ? solution[5] : solution[3];
        AppRun.drag(pool(inPool(solution[0])), numbers[0]);
        AppRun.drag(pool(inPool(solution[1])), numbers[1]);
        AppRun.drag(pool(inPool(ops[0])), operators[0]);
        AppRun.drag(pool(inPool(wrong)), numbers[2]);
        assertEquals(R.drawable.calculation_incorrect, mark(0));
        // Dragging the wrong tile onto the first empty pool place sets the row mark back to the
        // plain number drawable.
        AppRun.drag(numbers[2], pool(inPool(null)));
        assertEquals(R.drawable.calculate_number, mark(0));
        AppRun.drag(pool(inPool(solution[2])), numbers[2]);
        assertEquals(R.drawable.calculation_correct, mark(0));

        // Operator 0 was placed by hand, so two filled operator slots mean the hint added one.
        game.binding.matrixButtons.buttonHint.performClick();
        int placedOperators = 0;
        for (TextView operator : operators) {
            placedOperators += operator.getText().length() > 0 ? 1 : 0;
        }
        assertEquals(2, placedOperators);

        // Iterates a clone because each drag empties its entry in the live pool array; every value
        // left goes to its own slot.
        for (CalculationValue<?> value : game.gameData.getRandomized().clone()) {
            if (value != null) {
                AppRun.drag(pool(inPool(value)), slot(value));
            }
        }
        // Solving brings up the dialog and turns all four rows correct, and once the write thread
        // drains, the solved game is no longer saved.
        assertEquals("You solved the puzzle.", AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));
        for (int row = 0; row < 4; row++) {
            assertEquals(R.drawable.calculation_correct, mark(row));
        }
        AppRun.written();
        assertFalse(Globals.getDb().hasGame(CalculationFragment.class.getName()));
    }

    @Test
    public void giveUpShowsTheFormulaThenNewGame() {
        // Giving up fills every slot from the old game and shows New game, which builds a new
        // GameData in the background, so the test waits for the reference to change.
        GameData first = game.gameData;
        game.binding.matrixButtons.buttonIGiveUp.performClick();
        AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 9; i++) {
            assertEquals(String.valueOf(first.getNumbers()[i]), numbers[i].getText().toString());
        }
        for (int i = 0; i < 4; i++) {
            assertEquals(String.valueOf(first.getOperators()[i]), operators[i].getText().toString());
        }
        assertEquals(View.VISIBLE, game.binding.matrixButtons.buttonNewGame.getVisibility());

        game.binding.matrixButtons.buttonNewGame.performClick();
        AppRun.waitFor(() -> game.gameData != first);
        assertNotSame(first, game.gameData);
        // The new game shows its own final result in slot 8, starts with slot 0 empty and is
        // saved.
        assertEquals(String.valueOf(game.gameData.getFinalResult()), numbers[8].getText().toString());
        assertEquals("", numbers[0].getText().toString());
        AppRun.written();
        assertTrue(Globals.getDb().hasGame(CalculationFragment.class.getName()));
    }
}
