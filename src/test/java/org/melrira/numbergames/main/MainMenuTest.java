/*
 * Tests the main menu entries. A game with a stored save gets a drawable at the end of its title.
 * A game entry opens that game's fragment on the back stack and sets the title. The two link
 * entries start view intents, one for a web page and one for a store page.
 */
package org.melrira.numbergames.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.AppRun;
import org.melrira.numbergames.R;
import org.melrira.numbergames.games.kakuro.KakuroFragment;
import org.melrira.numbergames.games.sudoku.SudokuFragment;
import org.melrira.numbergames.settings.Globals;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void gameEntryOpensItsGameAndSavedGamesAreMarked() {
        // The save is stored before the activity starts, so the menu finds it when its entries are
        // built.
        Globals.getDb().saveGame(KakuroFragment.class.getName(), "{}");
        MainActivity activity = AppRun.start();

        LinearLayout menu = activity.findViewById(R.id.menu);
        TextView kakuro = menu.getChildAt(1).findViewById(R.id.menuTitle);
        TextView sudoku = menu.getChildAt(2).findViewById(R.id.menuTitle);
        // Index 2 of getCompoundDrawables is the right-hand drawable. Kakuro has a save and shows
        // one, while Sudoku has none.
        assertNotNull(kakuro.getCompoundDrawables()[2]);
        assertNull(sudoku.getCompoundDrawables()[2]);

        assertTrue(AppRun.play(activity, 2) instanceof SudokuFragment);
        // Opening a game from the menu adds exactly one back stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Sudoku", String.valueOf(activity.getTitle()));
    }

    @Test
    public void linkEntriesStartTheirViewIntents() {
        MainActivity activity = AppRun.start();

        AppRun.open(activity, 4);
        // getNextStartedActivity returns and removes the oldest recorded intent, so each call sees
        // the intent of the entry just opened.
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("www.facebook.com", facebook.getData().getHost());

        AppRun.open(activity, 5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store entry opens its store page by a market URI that names the app to show.
        assertEquals(Uri.parse("market://details?id=org.example.wordgamecollection.free"), store.getData());
    }
}
