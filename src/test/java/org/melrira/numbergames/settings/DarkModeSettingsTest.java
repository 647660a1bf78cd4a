/*
 * Tests the dark mode dialog and the night mode that follows from a stored choice. Change stores
 * the choice, finishes the activity and starts it again with P_INIT_DARK_MODE set, and the new
 * activity runs in that mode. Cancel closes the dialog and stores nothing. initDarkMode maps each
 * stored value to an AppCompat default night mode. The default night mode is process-wide, so it
 * is reset after each test.
 */
package org.melrira.numbergames.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.AppRun;
import org.melrira.numbergames.R;
import org.melrira.numbergames.main.MainActivity;
import org.melrira.numbergames.main.NumberApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DarkModeSettingsTest {

    @After
    public void followSystemAgain() {
        // the night mode is process wide: the next test starts from the default again
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Running the main looper lets anything the mode change posted finish before the next test
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The dialog is opened from the toolbar menu. Running the pending transactions lets it be
     * found under its tag "dark_mode".
     */
    private static DarkModeSettings open(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_dark_mode);
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.executePendingTransactions();
        return (DarkModeSettings) fm.findFragmentByTag("dark_mode");
    }

    @Test
    public void changeStoresTheChoiceAndRestartsInThatMode() {
        MainActivity activity = AppRun.start();
        DarkModeSettings settings = open(activity);
        // With no stored choice, the System option is preselected.
        assertTrue(((RadioButton) settings.requireView().findViewById(R.id.system)).isChecked());

        settings.requireView().findViewById(R.id.always).performClick();
        // Clicking a radio button alone stores nothing, as the cancel test shows. The choice is
        // stored only by Change.
        settings.requireView().findViewById(R.id.change).performClick();

        assertEquals(Globals.DM_ALWAYS, Globals.getDarkMode());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra(MainActivity.P_INIT_DARK_MODE, false));
        // The new activity is built from the restart intent, as the system would build it. Its
        // configuration must then report night mode.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                restarted.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The dialog in the new activity preselects the stored choice.
        assertTrue(((RadioButton) open(restarted).requireView().findViewById(R.id.always)).isChecked());
    }

    @Test
    public void cancelClosesWithoutStoring() {
        MainActivity activity = AppRun.start();
        DarkModeSettings settings = open(activity);
        settings.requireView().findViewById(R.id.never).performClick();
        settings.requireView().findViewById(R.id.cancel).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dark_mode"));
        assertEquals(Globals.DM_SYSTEM, Globals.getDarkMode());
        // Not finishing means that Cancel does not restart the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storedModeSelectsTheNightMode() {
        // Each row pairs a stored value with the night mode it must produce. DM_NEVER_RESTART
        // follows the system, just as DM_SYSTEM does.
        int[][] storedToNightMode = {
                {Globals.DM_ALWAYS, AppCompatDelegate.MODE_NIGHT_YES},
                {Globals.DM_NEVER, AppCompatDelegate.MODE_NIGHT_NO},
                {Globals.DM_NEVER_RESTART, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM},
                {Globals.DM_SYSTEM, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM},
        };
        for (int[] pair : storedToNightMode) {
            // Each row stores its value and applies it before reading the default, so no row
            // depends on the one before it.
            Globals.setDarkMode(pair[0]);
            NumberApplication.initDarkMode();
            assertEquals(pair[1], AppCompatDelegate.getDefaultNightMode());
        }
    }
}
