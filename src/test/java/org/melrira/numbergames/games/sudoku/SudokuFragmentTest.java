/*
 * Drives the sudoku screen under Robolectric by clicking keyboard keys and grid cells, then
 * reading cell texts, backgrounds, dialogs and the hint button. Before each test the app starts
 * and opens this game, so every test begins with a fresh grid. The selected field mirrors the
 * keyboard's state because a click on the selected key deselects it. conflict searches the shown
 * grid for a move that breaks a given rule. The last test runs a maker that always fails, to check
 * the error dialog, the log entry and the return to the menu.
 */
package org.melrira.numbergames.games.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.AppRun;
import org.melrira.numbergames.R;
import org.melrira.numbergames.main.MainActivity;
import org.melrira.numbergames.main.MainMenuFragment;
import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.data.GameDataMaker;
import org.melrira.numbergames.tools.exceptions.GameDataException;
import org.melrira.numbergames.tools.threads.GameDataMakerTask;
import org.melrira.numbergames.tools.data.Position;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SudokuFragmentTest {
    private MainActivity activity;
    private SudokuFragment game;
    /**
     * The digit currently selected on the keyboard, or 0 for none.
     */
    private int selected;

    @Before
    public void openSudoku() {
        activity = AppRun.start();
        game = AppRun.play(activity, 2);
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private TextView cell(int x, int y) {
        return (TextView) game.binding.diagram.getChildAt(y * 9 + x);
    }

    private String text(int x, int y) {
        return cell(x, y).getText().toString();
    }

    private void select(int digit) {
        // Clicking the selected key again would deselect it, so the click is skipped.
        if (digit != selected) {
            game.binding.keyboard.getChildAt(digit - 1).performClick();
        }
        selected = digit;
    }

    private int solution(int x, int y) {
        return game.gameData.getSolutionAt(new Position(x, y));
    }

    private int background(int i) {
        // Robolectric records the resource the cell's background drawable was inflated from.
        return shadowOf(game.binding.diagram.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    private int countFilled() {
        int filled = 0;
        for (int i = 0; i < 81; i++) {
            filled += text(i % 9, i / 9).isEmpty() ? 0 : 1;
        }
        return filled;
    }

    /** An empty cell and a digit whose first conflict is with its row (0), column (1) or square (2). */
    private int[] conflict(int kind) {
        for (int i = 0; i < 81; i++) {
            int x = i % 9, y = i / 9;
            // Only empty cells are tried, so the returned cell is always free to click.
            for (int d = 1; d <= 9 && text(x, y).isEmpty(); d++) {
                boolean[] in = new boolean[3];
                for (int j = 0; j < 9; j++) {
                    in[0] |= text(j, y).equals("" + d);
                    in[1] |= text(x, j).equals("" + d);
                    // x / 3 * 3 and y / 3 * 3 give the square's corner, and j walks its nine
                    // cells; for x = 4, y = 7 and j = 5 this reads (5,7).
                    in[2] |= text(x / 3 * 3 + j % 3, y / 3 * 3 + j / 3).equals("" + d);
                }
                // Earlier kinds must not also hold d, so the first message shown is the one for
                // this kind: row before column before square.
                if (in[kind] && (kind == 0 || !in[0]) && (kind < 2 || !in[1])) {
                    return new int[]{x, y, d};
                }
            }
        }
        throw new AssertionError("no conflict of kind " + kind);
    }

    @Test
    public void playedToTheEnd() {
        assertEquals(81, game.binding.diagram.getChildCount());
        int fixed = 0;
        for (int i = 0; i < 81; i++) {
            if (game.gameData.getIsFixedAt(new Position(i % 9, i / 9))) {
                fixed++;
                assertEquals("" + solution(i % 9, i / 9), text(i % 9, i / 9));
            }
        }
        // A new game shows 32 given digits and no others.
        assertEquals(32, fixed);
        assertEquals(32, countFilled());

        String[] messages = {"This number is already in the row.",
                "This number is already in the column.", "This number is already in the square."};
        for (int kind = 0; kind < 3; kind++) {
            int[] c = conflict(kind);
            select(c[2]);
            cell(c[0], c[1]).performClick();
            assertEquals(messages[kind], AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));
            assertEquals("", text(c[0], c[1]));
        }
        int fixedX = 0;
        while (!game.gameData.getIsFixedAt(new Position(fixedX % 9, fixedX / 9))) {
            fixedX++;
        }
        cell(fixedX % 9, fixedX / 9).performClick();
        assertEquals("This cell is given and can't be changed.",
                AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));

        // Any empty cell will do here; the digit is replaced by the cell's solution.
        int[] free = conflict(0);
        select(solution(free[0], free[1]));
        cell(free[0], free[1]).performClick();
        assertEquals("" + solution(free[0], free[1]), text(free[0], free[1]));
        cell(free[0], free[1]).performLongClick();
        assertEquals("", text(free[0], free[1]));
        // Clicking the selected key again deselects it, so a click on a cell asks for a digit.
        game.binding.keyboard.getChildAt(selected - 1).performClick();
        selected = 0;
        cell(free[0], free[1]).performClick();
        assertTrue(AppRun.snackbarShows(activity, "Please select a number first."));

        View hint = game.binding.matrixButtons.buttonHint;
        hint.performClick();
        // A hint fills one cell and marks it with the hint background for about a second.
        assertEquals(33, countFilled());
        assertFalse(hint.isEnabled());
        int marked = 0;
        for (int i = 0; i < 81; i++) {
            marked += background(i) == R.drawable.square_hint ? 1 : 0;
        }
        assertEquals(1, marked);
        AppRun.idleFor(1000);
        for (int i = 0; i < 81; i++) {
            assertNotEquals(R.drawable.square_hint, background(i));
        }
        // The button then counts down: 14 after the first second, and after 14 more it reads
        // "Hint" and is enabled again.
        assertEquals("Hint (14)", ((TextView) hint).getText().toString());
        for (int second = 2; second <= 15; second++) {
            AppRun.idleFor(1000);
        }
        assertEquals("Hint", ((TextView) hint).getText().toString());
        assertTrue(hint.isEnabled());

        for (int i = 0; i < 81; i++) {
            if (text(i % 9, i / 9).isEmpty()) {
                // Each remaining empty cell gets its solution, which ends the game.
                select(solution(i % 9, i / 9));
                cell(i % 9, i / 9).performClick();
            }
        }
        assertEquals("You solved the puzzle.", AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));
        AppRun.written();
        assertFalse(Globals.getDb().hasGame(SudokuFragment.class.getName()));
        // After the puzzle is solved, the new-game button shows and the hint button is hidden.
        assertEquals(View.VISIBLE, game.binding.matrixButtons.buttonNewGame.getVisibility());
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void giveUpShowsTheSolutionAndNewGameMakesAnother() {
        GameData first = game.gameData;
        game.binding.matrixButtons.buttonIGiveUp.performClick();
        AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 81; i++) {
            assertEquals("" + solution(i % 9, i / 9), text(i % 9, i / 9));
        }
        AppRun.written();
        assertFalse(Globals.getDb().hasGame(SudokuFragment.class.getName()));

        game.binding.matrixButtons.buttonNewGame.performClick();
        // Making a new game runs off the click, so the test waits until the fragment holds new
        // game data.
        AppRun.waitFor(() -> game.gameData != first);
        assertEquals(32, countFilled());
        assertEquals(View.VISIBLE, game.binding.matrixButtons.buttonHint.getVisibility());
        AppRun.written();
        assertTrue(Globals.getDb().hasGame(SudokuFragment.class.getName()));
    }

    @Test
    public void aFailedMakeIsLoggedAndLeadsBackToTheMenu() {
        class FailingMaker extends GameDataMaker<GameData> {
            @Override
            public GameData makeData() throws GameDataException {
                throw new GameDataException("no grid");
            }
        }
        // The task makes the data through the failing maker and reports back to this fragment.
        new GameDataMakerTask<>(new FailingMaker(), game).execute();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("The game could not be made: no grid",
                AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(AppRun.shown(activity) instanceof MainMenuFragment);
        // The failure is also logged under this tag, with the exception text and the maker's class
        // name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(item -> item.msg.equals("makeFailed {error=no grid, game=FailingMaker}")));
    }
}
