/*
 * Checks the first screen after a plain start: the application class, the toolbar title, and the
 * six main menu entries in order, each with some description text.
 */
package org.melrira.numbergames.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsToolbarAndMainMenu() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NumberApplication);
        // setup() runs the activity through create, start and resume, so its views exist.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Number Games", String.valueOf(toolbar.getTitle()));

        LinearLayout menu = activity.findViewById(R.id.menu);
        String[] titles = {"Place numbers", "Kakuro", "Sudoku", "Calculation", "Facebook",
                "Word Game Collection"};
        // Comparing the count first makes an extra or a missing entry fail even when the listed
        // titles match.
        assertEquals(titles.length, menu.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = menu.getChildAt(i).findViewById(R.id.menuTitle);
            TextView desc = menu.getChildAt(i).findViewById(R.id.menuDesc);
            assertEquals(titles[i], title.getText().toString());
            // Only the presence of a description is checked, not its wording.
            assertTrue(desc.getText().length() > 0);
        }
    }
}
