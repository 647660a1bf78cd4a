package listeners;

import android.view.View;

import org.melrira.numbergames.settings.DarkModeSettings;

/**
 * Forwards a click to a static handler of the target, chosen by the route index
 */
public final class NewGameClickListener implements View.OnClickListener {
    /**
     * Route 0 applies the dark mode change.
     */
    public final int route;
    public final Object target;

    public NewGameClickListener(final Object target, final int route) {
        this.route  = route;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (route) {
            case 0:
                DarkModeSettings.applyChange((DarkModeSettings)target, v);
                break;
        }
    }
}
