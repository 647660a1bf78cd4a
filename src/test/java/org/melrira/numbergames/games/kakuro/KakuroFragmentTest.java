/*
 * Plays Kakuro through its views on a 12 by 12 grid whose cells are the diagram's children in row
 * order. A cell is playable when its solution is not '\0', and a digit is placed by picking a
 * keyboard key and then clicking a cell. The tests cover a run's total colour, snack bars for
 * duplicate digits, clearing a cell, hints, solving, the no-hint dialog, giving up, and a new game
 * with two given cells. They then check whether the game stays saved.
 */
package org.melrira.numbergames.games.kakuro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.AppRun;
import org.melrira.numbergames.R;
import org.melrira.numbergames.main.MainActivity;
import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.data.Position;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KakuroFragmentTest {
    private MainActivity activity;
    private KakuroFragment game;
    /**
     * The digit picked last; it starts at 0, so the first place always clicks a key.
     */
    private int selected;

    @Before
    public void openKakuro() {
        activity = AppRun.start();
        game = AppRun.play(activity, 1);
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private View cell(int x, int y) {
        // Child index is y * 12 + x, so cell (3, 2) is child 27.
        return game.binding.diagram.getChildAt(y * 12 + x);
    }

    private String text(int x, int y) {
        return ((TextView) cell(x, y)).getText().toString();
    }

    /**
     * x or y of 12 counts as unplayable, so a walk right or down stops at the edge.
     */
    private boolean playable(int x, int y) {
        return x < 12 && y < 12 && game.gameData.getSolutionAt(x, y) != '\0';
    }

    /**
     * The key for digit d is keyboard child d - 1. Clicking a cell that already shows the picked
     * digit clears it, as playedToTheEnd checks.
     */
    private void place(int x, int y, int digit) {
        if (digit != selected) {
            game.binding.keyboard.getChildAt(digit - 1).performClick();
        }
        selected = digit;
        cell(x, y).performClick();
    }

    private int totalColor(int x, int y) {
        return ((TextView) cell(x, y).findViewById(R.id.horizontalTotal)).getCurrentTextColor();
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    private int countFilled() {
        int filled = 0;
        for (int i = 0; i < 144; i++) {
            filled += playable(i % 12, i / 12) && !text(i % 12, i / 12).isEmpty() ? 1 : 0;
        }
        return filled;
    }

    /** Whether digit is placed in the run through (x, y) going (dx, dy). */
    private boolean inRun(int x, int y, int dx, int dy, int digit) {
        // Walks back to the first cell of the run, then forward through it; (0, 1) gives the
        // column.
        while (playable(x - dx, y - dy)) {
            x -= dx;
            y -= dy;
        }
        for (; playable(x, y); x += dx, y += dy) {
            if (text(x, y).equals("" + digit)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playedToTheEnd() {
        assertEquals(144, game.binding.diagram.getChildCount());
        // A new game starts with two cells filled.
        assertEquals(2, countFilled());
        // Scans row by row, wrapping x to 0 on the next row, for a cell with a horizontal total
        // whose next two cells are empty.
        int tx = 0, ty = 0;
        while (game.gameData.getTotalsHorizontalAt(tx, ty) == -1 || !text(tx + 1, ty).isEmpty()
                || !text(tx + 2, ty).isEmpty()) {
            tx = (tx + 1) % 12;
            ty += tx == 0 ? 1 : 0;
        }
        assertEquals("" + game.gameData.getTotalsHorizontalAt(tx, ty),
                ((TextView) cell(tx, ty).findViewById(R.id.horizontalTotal)).getText().toString());

        // The solution is a digit character, so subtracting '0' turns '7' into 7.
        int first = game.gameData.getSolutionAt(tx + 1, ty) - '0';
        place(tx + 1, ty, first);
        assertEquals("" + first, text(tx + 1, ty));
        // With only one cell of the run filled, the total shows the incorrect colour; it turns
        // correct once the whole run holds the solution.
        assertEquals(color(R.color.kakuro_incorrect_total_fg), totalColor(tx, ty));
        // The duplicate is tried only when the column has no such digit, so the snack bar can only
        // be about the row, and the refused cell stays empty.
        if (!inRun(tx + 2, ty, 0, 1, first)) {
            place(tx + 2, ty, first);
            assertTrue(AppRun.snackbarShows(activity, "This digit is already in the row."));
            assertEquals("", text(tx + 2, ty));
        }
        for (int x = tx + 2; playable(x, ty); x++) {
            if (text(x, ty).isEmpty()) {
                place(x, ty, game.gameData.getSolutionAt(x, ty) - '0');
            }
        }
        assertEquals(color(R.color.kakuro_correct_total_fg), totalColor(tx, ty));
        // Clicking the first cell with its digit still picked clears it and turns the total
        // incorrect again.
        cell(tx + 1, ty).performClick();
        assertEquals("", text(tx + 1, ty));
        assertEquals(color(R.color.kakuro_incorrect_total_fg), totalColor(tx, ty));

        int filled = countFilled();
        // A hint fills exactly one more cell.
        game.binding.matrixButtons.buttonHint.performClick();
        assertEquals(filled + 1, countFilled());

        // For each empty cell, a digit already in its column is tried first and must bring up the
        // column snack bar; then the solution digit is placed.
        for (int i = 0; i < 144; i++) {
            int x = i % 12, y = i / 12;
            if (playable(x, y) && text(x, y).isEmpty()) {
                int digit = game.gameData.getSolutionAt(x, y) - '0';
                for (int other = 1; other <= 9; other++) {
                    if (inRun(x, y, 0, 1, other) && !text(x, y).equals("" + other)) {
                        place(x, y, other);
                        assertTrue(AppRun.snackbarShows(activity, "This digit is already in the column."));
                        break;
                    }
                }
                place(x, y, digit);
            }
        }
        // The last digit brings up the solved dialog, the saved game is gone once the write thread
        // drains, and New game is shown.
        assertEquals("You solved the puzzle.", AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));
        AppRun.written();
        assertFalse(Globals.getDb().hasGame(KakuroFragment.class.getName()));
        assertEquals(View.VISIBLE, game.binding.matrixButtons.buttonNewGame.getVisibility());
    }

    @Test
    public void noHintLeftThenGiveUpAndNewGame() {
        for (int i = 0; i < 144; i++) {
            int x = i % 12, y = i / 12;
            if (playable(x, y) && text(x, y).isEmpty()) {
                // Solution character arithmetic: '5' is 53 and 53 % 9 + 1 = 9, and for digit d the
                // result is (d + 3) % 9 + 1, never d, so every empty cell gets a wrong digit and
                // the hint finds none left.
                game.gameData.setGuessed(new Position(x, y), game.gameData.getSolutionAt(x, y) % 9 + 1);
            }
        }
        game.binding.matrixButtons.buttonHint.performClick();
        assertEquals("Sorry, there is no hint left.", AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));

        GameData first = game.gameData;
        // Giving up reveals every playable cell's solution and removes the saved game; New game
        // then builds a new game in the background, which starts with two filled cells and is
        // saved.
        game.binding.matrixButtons.buttonIGiveUp.performClick();
        AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 144; i++) {
            if (playable(i % 12, i / 12)) {
                assertEquals("" + first.getSolutionAt(i % 12, i / 12), text(i % 12, i / 12));
            }
        }
        AppRun.written();
        assertFalse(Globals.getDb().hasGame(KakuroFragment.class.getName()));

        game.binding.matrixButtons.buttonNewGame.performClick();
        AppRun.waitFor(() -> game.gameData != first);
        assertNotSame(first, game.gameData);
        assertEquals(2, countFilled());
        AppRun.written();
        assertTrue(Globals.getDb().hasGame(KakuroFragment.class.getName()));
    }
}
