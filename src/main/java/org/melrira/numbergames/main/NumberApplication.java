package org.melrira.numbergames.main;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import org.melrira.numbergames.ads.EventLogger;
import org.melrira.numbergames.settings.Globals;

/**
 * The main application.
 */
public class NumberApplication extends Application {

    /**
     * Set/Initialize the selected dark mode. Set the dark mode globally to the selected mode or follow
     * system behavior.
     */
    public static void initDarkMode() {
        // The stored setting is DM_ALWAYS for dark and DM_NEVER for light; any other value follows
        // the system.
        int selected = Globals.getDarkMode();
        switch (selected) {
            case Globals.DM_ALWAYS:
                selected = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            case Globals.DM_NEVER:
                selected = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            default:
                // Auto
                selected = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                break;

        }
        // Only modes -1 to 3 are accepted, and delegates are updated only when the mode actually
        // changes.
        AppCompatDelegate.setDefaultNightMode(selected);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EventLogger.init(this);

        // Must come before initDarkMode, which reads the mode from Globals.
        Globals.init(this);

        NumberApplication.initDarkMode();
    }
}
