/*
 * Robolectric tests of the help screens. The help menu item shows the running game's page, close
 * returns to the game, and back then reaches the main menu. Help opened while a game is still
 * being made returns to that game once it is ready. The small help dialog appears only on the
 * first display of a game. A missing page shows an error text. The page's @{...} and #{...} tags
 * are replaced. page() reads the HTML last handed to the helpHtml web view.
 */
package org.melrira.numbergames.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.AppRun;
import org.melrira.numbergames.R;
import org.melrira.numbergames.games.sudoku.SudokuFragment;
import org.melrira.numbergames.tools.fragments.GameBaseFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    /**
     * The shadow records each loadDataWithBaseURL call, so baseUrl and data are what the help
     * fragment last gave the view.
     */
    private static ShadowWebView.LoadDataWithBaseURL page(MainActivity activity) {
        WebView web = activity.findViewById(R.id.helpHtml);
        return shadowOf(web).getLastLoadDataWithBaseURL();
    }

    @Test
    public void helpMenuShowsTheGamePageAndCloseGoesBack() {
        MainActivity activity = AppRun.start();
        // Menu entry 2 is Sudoku, as the entry order in MainActivityTest shows.
        GameBaseFragment<?, ?> game = AppRun.play(activity, 2);
        FragmentManager fm = activity.getSupportFragmentManager();

        shadowOf(activity).clickMenuItem(R.id.help);
        // Menu clicks only queue the fragment change, so the queue is run before checking what is
        // shown.
        fm.executePendingTransactions();
        assertTrue(AppRun.shown(activity) instanceof HelpFragment);
        // With this base URL, relative links and images in the page resolve inside the sudoku help
        // folder.
        assertEquals("file:///android_asset/help/sudoku/", page(activity).baseUrl);
        assertTrue(page(activity).data.contains("<h2>Sudoku</h2>"));

        activity.findViewById(R.id.close).performClick();
        fm.executePendingTransactions();
        assertTrue(AppRun.shown(activity) instanceof SudokuFragment);

        // Close removed only the help, so one back step from the game reaches the main menu.
        shadowOf(activity).clickMenuItem(R.id.action_back);
        fm.executePendingTransactions();
        assertTrue(AppRun.shown(activity) instanceof MainMenuFragment);
    }

    @Test
    public void helpWhileTheGameIsMadeThenTheMadeGameShows() {
        MainActivity activity = AppRun.start();
        // The game is opened but not yet made when help is asked for. waitFor blocks until the
        // game data is set while the help page is in front.
        GameBaseFragment<?, ?> game = (GameBaseFragment<?, ?>) AppRun.open(activity, 2);
        FragmentManager fm = activity.getSupportFragmentManager();
        shadowOf(activity).clickMenuItem(R.id.help);
        fm.executePendingTransactions();
        AppRun.waitFor(() -> game.gameData != null);
        assertTrue(AppRun.shown(activity) instanceof HelpFragment);
        // The main fragment container stays visible while the game is being made behind the help.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainFragment).getVisibility());

        AppRun.written();
        activity.findViewById(R.id.close).performClick();
        fm.executePendingTransactions();
        assertSame(game, AppRun.shown(activity));
        // One child per cell: the diagram was built for the made game after the help closed.
        assertEquals(81, ((ViewGroup) activity.findViewById(R.id.diagram)).getChildCount());
    }

    @Test
    public void smallHelpShowsOnTheFirstDisplayOnly() {
        MainActivity activity = AppRun.start();
        FragmentManager fm = activity.getSupportFragmentManager();
        AppRun.play(activity, 2);
        fm.executePendingTransactions();
        // The small help is a dialog fragment found by its tag "simpleHelp".
        DialogFragment smallHelp = (DialogFragment) fm.findFragmentByTag("simpleHelp");
        assertNotNull(smallHelp);
        smallHelp.requireView().findViewById(R.id.close).performClick();
        fm.executePendingTransactions();

        shadowOf(activity).clickMenuItem(R.id.action_back);
        fm.executePendingTransactions();
        // Leaving and reopening the same game does not show the small help again.
        AppRun.play(activity, 2);
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("simpleHelp"));
    }

    @Test
    public void missingPageShowsTheError() {
        MainActivity activity = AppRun.start();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainFragment, HelpFragment.instantiate("nosuchgame")).commitNow();
        assertTrue(page(activity).data.startsWith("Failed to read help page : nosuchgame"));
    }

    @Test
    public void tagsAreReplacedEscaped() throws Exception {
        MainActivity activity = AppRun.start();
        HelpFragment help = HelpFragment.instantiate("sudoku");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainFragment, help).commitNow();
        // getDeclaredMethod finds the methods whatever their access, and setAccessible lifts the
        // access check for invoke.
        Method strings = HelpFragment.class.getDeclaredMethod("processString", String.class);
        Method images = HelpFragment.class.getDeclaredMethod("processImages", String.class, String.class);
        strings.setAccessible(true);
        images.setAccessible(true);

        // A known name becomes its string resource, an unknown one becomes "<Unknown>" escaped for
        // HTML, and an unclosed "@{" is dropped with the text after it. The space before it stays.
        assertEquals("<b>Number Games</b> &lt;Unknown&gt; ",
                strings.invoke(help, "<b>@{app_name}</b> @{no_such_string} @{unclosed"));
        // Within the folder "help/sudoku/", the image tag #{grid} becomes the file name grid.webp,
        // relative to the page's base URL.
        assertEquals("<img src=\"grid.webp\">", images.invoke(help, "help/sudoku/", "<img src=\"#{grid}\">"));
    }
}
