/*
 * Tests that a Sudoku game outlives leaving and stopping. Leaving saves the played grid and marks
 * the menu entry. Restart brings back the original grid, but keeps the played one when the stored
 * original is damaged. Stopping the activity saves the game, a given-up game leaves no save
 * behind, and a damaged save counts as missing, so a new game is made. grid() and guess() drive
 * the game only through its views.
 */
package org.melrira.numbergames.tools.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.AppRun;
import org.melrira.numbergames.R;
import org.melrira.numbergames.games.sudoku.SudokuFragment;
import org.melrira.numbergames.main.MainActivity;
import org.melrira.numbergames.main.MainMenuFragment;
import org.melrira.numbergames.settings.Globals;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeepGameTest {
    /**
     * The fragment's class name is the key the database stores Sudoku games under.
     */
    private static final String SUDOKU = SudokuFragment.class.getName();

    /**
     * Reads the 81 cells in child order and writes an empty cell as '.', so two grids can be
     * compared as strings.
     */
    private static String grid(SudokuFragment game) {
        StringBuilder grid = new StringBuilder();
        for (int i = 0; i < 81; i++) {
            CharSequence text = ((TextView) game.binding.diagram.getChildAt(i)).getText();
            grid.append(text.length() == 0 ? "." : text);
        }
        return grid.toString();
    }

    /** Places a digit that its row, column and square allow into the first empty cell. */
    private static void guess(SudokuFragment game) {
        String grid = grid(game);
        int cell = grid.indexOf('.');
        for (int digit = 1; digit <= 9; digit++) {
            // A guess is placed by clicking the digit key, then the cell.
            game.binding.keyboard.getChildAt(digit - 1).performClick();
            game.binding.diagram.getChildAt(cell).performClick();
            // A changed grid means the digit was accepted.
            if (!grid(game).equals(grid)) {
                return;
            }
            // The digit was refused: the dialog that follows is answered with its positive button,
            // and the digit's key is clicked again before the next digit is tried.
            AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
            game.binding.keyboard.getChildAt(digit - 1).performClick();
        }
    }

    @Test
    public void leavingSavesTheGameAndRestartBringsBackTheOriginal() {
        MainActivity activity = AppRun.start();
        SudokuFragment game = AppRun.play(activity, 2);
        String original = grid(game);
        guess(game);
        String played = grid(game);
        // The guess changed at least one cell.
        assertFalse(original.equals(played));

        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(AppRun.shown(activity) instanceof MainMenuFragment);
        LinearLayout menu = activity.findViewById(R.id.menu);
        // Back to the menu, the Sudoku entry now shows its saved-game drawable.
        assertNotNull(((TextView) menu.getChildAt(2).findViewById(R.id.menuTitle)).getCompoundDrawables()[2]);

        AppRun.written();
        game = AppRun.play(activity, 2);
        // Reopening from the save shows the played grid, not the original one.
        assertEquals(played, grid(game));

        shadowOf(activity).clickMenuItem(R.id.action_restart);
        AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // A confirmed restart brings back the grid as it was first shown.
        assertEquals(original, grid(game));

        guess(game);
        played = grid(game);
        AppRun.written();
        // The stored original is overwritten with "{}", so the restart cannot rebuild the original
        // grid.
        Globals.getDb().saveGameOrig(SUDOKU, "{}");
        shadowOf(activity).clickMenuItem(R.id.action_restart);
        AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The restart then shows this message, and the played grid stays in place.
        assertEquals("The original of this game is damaged.", AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));
        assertEquals(played, grid(game));
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        AppRun.written();
        // The played grid is still what gets saved and reopened after the failed restart.
        assertEquals(played, grid(AppRun.play(activity, 2)));
    }

    @Test
    public void stoppingSavesAndAGivenUpGameIsNotSavedAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SudokuFragment game = AppRun.play(controller.get(), 2);
        AppRun.written();
        String stored = Globals.getDb().getGame(SUDOKU).toString();
        ShadowLooper writer = AppRun.writer();
        // With the writer looper paused, the save caused by the guess is held, and the store still
        // holds the earlier game. Saving therefore goes through that looper rather than happening
        // at once.
        writer.pause();
        guess(game);
        assertEquals(stored, Globals.getDb().getGame(SUDOKU).toString());
        writer.unPause();
        // After unpausing, pause and stop make the activity save the game that was just played.
        controller.pause().stop();
        String played = grid(game);
        AppRun.written();

        MainActivity activity = AppRun.start();
        game = AppRun.play(activity, 2);
        // A new activity reopens the grid that was saved on stop.
        assertEquals(played, grid(game));

        game.binding.matrixButtons.buttonIGiveUp.performClick();
        AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        AppRun.written();
        // After a confirmed give-up and leaving the game, no Sudoku save is left.
        assertFalse(Globals.getDb().hasGame(SUDOKU));
    }

    @Test
    public void aDamagedSavedGameCountsAsMissing() {
        Globals.getDb().saveGame(SUDOKU, "{not json");
        // A save that is not valid JSON reads back as null.
        assertNull(Globals.getDb().getGame(SUDOKU));
        MainActivity activity = AppRun.start();
        SudokuFragment game = AppRun.play(activity, 2);
        // A new game is made instead, with 49 empty cells, which leaves 32 given ones.
        assertEquals(81 - 32, grid(game).chars().filter(c -> c == '.').count());
        // The new game stays on screen.
        assertSame(game, AppRun.shown(activity));
    }
}
