/*
 * Drives the place-numbers screen under Robolectric by clicking its list items, cells and buttons,
 * then reading cell texts, backgrounds, dialogs and snackbars. openSmallGame stores a hand-made 4
 * x 4 game in the database before open starts the app, so the screen loads that game instead of
 * making one. With nothing stored, the second test gets a generated 12 x 12 game. The helpers
 * flatten the grouped number list, find an item by its text, detect the strike background, and
 * turn an x, y pair into a child of the grid.
 */
package org.melrira.numbergames.games.placenumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.AppRun;
import org.melrira.numbergames.R;
import org.melrira.numbergames.databinding.GamePlaceNumbersBinding;
import org.melrira.numbergames.main.MainActivity;
import org.melrira.numbergames.settings.Globals;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceNumberFragmentTest {
    /**
     * These three fields are set by open and used by every helper below.
     */
    private MainActivity activity;
    private PlaceNumberFragment game;
    private GamePlaceNumbersBinding view;

    /**
     * 4 x 4 board: 123 across and 147 down from the top left corner, 56 and 789 across, 359 down.
     */
    private void openSmallGame() throws Exception {
        // Rows are indexed [y][x], so row 1 reads 4 . 5 6. Each UsedWord gives text, start x,
        // start y and direction, where 1 is across and 2 is down: 147 starts at (0,0) going down.
        char[][] solution = {{'1', '2', '3', 0}, {'4', 0, '5', '6'}, {'7', '8', '9', 0}, {0, 0, 0, 0}};
        LinkedList<UsedWord> words = new LinkedList<>();
        words.add(new UsedWord("56", 2, 1, 1));
        words.add(new UsedWord("123", 0, 0, 1));
        words.add(new UsedWord("147", 0, 0, 2));
        words.add(new UsedWord("359", 2, 0, 2));
        words.add(new UsedWord("789", 0, 2, 1));
        JSONObject json = new JSONObject().put("hintDelay", 0);
        new GameData(4, 4, solution, words).writeData(json);
        // The game is stored under the fragment's class name, the same key the tests later check
        // with hasGame.
        Globals.getDb().saveGame(PlaceNumberFragment.class.getName(), json.toString());
        open();
    }

    private void open() {
        activity = AppRun.start();
        game = AppRun.play(activity, 0);
        // Running pending transactions makes the fragment and its binding exist before the tests
        // read them.
        activity.getSupportFragmentManager().executePendingTransactions();
        view = game.binding;
    }

    private List<TextView> listed() {
        List<TextView> items = new ArrayList<>();
        // The list alternates heading TextViews with groups of items; only children of ViewGroups
        // are collected, so the headings are skipped.
        for (int i = 0; i < view.wordList.getChildCount(); i++) {
            View child = view.wordList.getChildAt(i);
            for (int j = 0; child instanceof ViewGroup && j < ((ViewGroup) child).getChildCount(); j++) {
                items.add((TextView) ((ViewGroup) child).getChildAt(j));
            }
        }
        return items;
    }

    private TextView item(String number) {
        for (TextView item : listed()) {
            if (item.getText().toString().equals(number)) {
                return item;
            }
        }
        throw new AssertionError(number + " is not listed");
    }

    private boolean struck(TextView item) {
        // Robolectric records the resource a drawable was inflated from, so a struck item is one
        // whose background came from R.drawable.strike.
        return item.getBackground() != null
                && shadowOf(item.getBackground()).getCreatedFromResId() == R.drawable.strike;
    }

    private TextView cell(int x, int y) {
        int width = game.gameData.getWidth();
        // Children are laid out row by row: on the 4-wide board, (3,1) is child 1 * 4 + 3 = 7.
        return (TextView) view.matrix.getChildAt(y * width + x);
    }

    private String row(int y) {
        StringBuilder row = new StringBuilder();
        for (int x = 0; x < 4; x++) {
            // Empty cells show as a dot, so "4.56" means (1,1) is empty.
            row.append(cell(x, y).getText().length() == 0 ? "." : cell(x, y).getText());
        }
        return row.toString();
    }

    @Test
    public void playedToTheEnd() throws Exception {
        openSmallGame();
        assertEquals(16, view.matrix.getChildCount());
        assertEquals(5, listed().size());
        // Child 0 is the heading for the one 2-digit number and child 2 the heading for the
        // 3-digit ones, with the group for 56 in between.
        assertEquals("2 digits", ((TextView) view.wordList.getChildAt(0)).getText().toString());
        assertEquals("3 digits", ((TextView) view.wordList.getChildAt(2)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_restart);
        // The restart asks first, then reports that this stored game has nothing to go back to.
        assertEquals("Start this game again from the beginning?", AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));
        assertEquals("There is no original of this game to go back to.",
                AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));

        cell(0, 0).performClick();
        assertTrue(AppRun.snackbarShows(activity, "Please select a number in the list first."));

        item("56").performClick();
        // 56 has two digits but both runs through (0,0) have three cells, so it is refused.
        cell(0, 0).performClick();
        assertEquals("The number can't be placed here.", AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));
        // (3,1) lies only in the across run starting at (2,1), so 56 is placed there at once,
        // without asking for a direction.
        cell(3, 1).performClick();
        assertEquals(".56", row(1).substring(1));
        assertTrue(struck(item("56")));

        item("123").performClick();
        // A second click on the selected item deselects it, as the snackbar below shows.
        item("123").performClick();
        cell(0, 0).performClick();
        assertTrue(AppRun.snackbarShows(activity, "Please select a number in the list first."));
        assertEquals(View.GONE, view.placeQHV.getVisibility());
        item("123").performClick();
        // Both an across run and a down run of three cells pass through (0,0), so the screen asks
        // for a direction.
        cell(0, 0).performClick();
        assertEquals(View.VISIBLE, view.placeQHV.getVisibility());
        assertEquals("Place 123 horizontally or vertically?", view.placeQuestionHV.getText().toString());
        view.cancelPlaceYn.performClick();
        assertEquals(View.GONE, view.placeQHV.getVisibility());
        assertEquals("....", row(0));
        cell(1, 0).performClick();
        view.clickPlaceHorizontal.performClick();
        assertEquals("123.", row(0));

        item("359").performClick();
        // Across row 2, the 9 would complete column 2 as 3, 5, 9, and the dialog reports that no
        // listed number matches that crossing, so row 2 stays empty.
        cell(1, 2).performClick();
        assertEquals("359 can't be placed: no number in the list matches the crossing 359.",
                AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));
        assertEquals("....", row(2));
        // This click deselects 359 before 147 is chosen.
        item("359").performClick();

        item("147").performClick();
        cell(0, 2).performClick();
        view.clickPlaceVertical.performClick();
        assertEquals("4.56", row(1));
        assertEquals("7...", row(2));

        // (0,1) lies only in 147, so the remove panel offers one checkbox; the long click on (0,0)
        // below offers both 123 and 147.
        cell(0, 1).performClick();
        assertEquals(View.VISIBLE, view.removeWord.getVisibility());
        assertEquals(1, view.wordRemoveSelection.getChildCount());
        view.clickCancelRemove.performClick();
        assertEquals(View.GONE, view.removeWord.getVisibility());
        cell(0, 0).performLongClick();
        assertEquals(2, view.wordRemoveSelection.getChildCount());
        for (int i = 0; i < 2; i++) {
            CheckBox box = (CheckBox) view.wordRemoveSelection.getChildAt(i);
            box.setChecked(box.getText().toString().equals("147"));
        }
        view.clickRemoveWord.performClick();
        assertEquals("123.", row(0));
        // Removing 147 clears 4 and 7 but keeps the 1 at (0,0), because 123 still uses it.
        assertEquals("..56", row(1));
        assertFalse(struck(item("147")));
        item("123").performLongClick();
        assertEquals(1, view.wordRemoveSelection.getChildCount());
        view.clickCancelRemove.performClick();

        item("147").performClick();
        cell(0, 1).performClick();
        item("789").performClick();
        cell(1, 2).performClick();
        // 789 also completes column 2 as 3, 5, 9, which matches the unused 359, so the board is
        // full and every item ends up struck.
        assertEquals("789.", row(2));
        assertEquals("You solved the puzzle.", AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE));
        for (TextView item : listed()) {
            assertTrue(struck(item));
        }
        AppRun.written();
        // Once AppRun.written returns, a solved game must no longer be stored.
        assertFalse(Globals.getDb().hasGame(PlaceNumberFragment.class.getName()));
    }

    /**
     * Counts the words the game data has marked as used.
     */
    private int used() {
        int used = 0;
        for (UsedWord word : game.gameData.getWords()) {
            used += word.isUsed() ? 1 : 0;
        }
        return used;
    }

    @Test
    public void newGameWithHintsThenHintAndGiveUp() {
        open();
        assertEquals(144, view.matrix.getChildCount());
        int black = ContextCompat.getColor(activity, R.color.square_background_black);
        for (int i = 0; i < 144; i++) {
            // i % 12 and i / 12 turn a child index into x and y; a cell with no solution digit
            // must have the black background.
            if (game.gameData.getSolutionAt(i % 12, i / 12) == 0) {
                assertEquals(black, ((ColorDrawable) cell(i % 12, i / 12).getBackground()).getColor());
            }
        }
        // A new game starts with some numbers already placed as hints, and each placed number must
        // show as struck in the list.
        assertTrue(used() >= 2);
        int struck = 0;
        for (TextView item : listed()) {
            struck += struck(item) ? 1 : 0;
        }
        assertEquals(used(), struck);

        view.matrixButtons.buttonHint.performClick();
        // The hint button places at least one more number.
        assertTrue(used() > struck);

        GameData first = game.gameData;
        view.matrixButtons.buttonIGiveUp.performClick();
        AppRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 144; i++) {
            char solution = first.getSolutionAt(i % 12, i / 12);
            // After giving up, each digit cell shows its solution and each black cell stays empty.
            assertEquals(solution == 0 ? "" : "" + solution, cell(i % 12, i / 12).getText().toString());
        }
        view.matrixButtons.buttonNewGame.performClick();
        // Making a game runs off the click, so the test waits until the fragment holds new game
        // data.
        AppRun.waitFor(() -> game.gameData != first);
        assertNotSame(first, game.gameData);
        AppRun.written();
        assertTrue(Globals.getDb().hasGame(PlaceNumberFragment.class.getName()));
    }
}
