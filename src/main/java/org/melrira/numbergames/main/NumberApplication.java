package org.melrira.numbergames.main;

import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;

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
        // The stored setting is 1 for dark and 2 for light; any other value follows the system.
        int selected = Globals.getDarkMode();
        switch (selected) {
            case 1:
                selected = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            case 2:
                selected = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            default:
                // Auto
                selected = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                break;

        }
        // Only modes -1 to 3 are accepted, and delegates are updated only when the mode actually
        // changes.
        if (selected != -1 && selected != 0 && selected != 1 && selected != 2 && selected != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (AppCompatDelegate.sDefaultNightMode != selected) {
            AppCompatDelegate.sDefaultNightMode = selected;
            // let all active delegates apply the new mode
            synchronized (AppCompatDelegate.sActivityDelegatesLock) {
                // Iterates under the lock so the delegate list is not changed meanwhile. Cleared
                // references are skipped.
                for (WeakReference<AppCompatDelegate> reference : AppCompatDelegate.sActivityDelegates) {
                    AppCompatDelegate delegate = reference.get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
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
