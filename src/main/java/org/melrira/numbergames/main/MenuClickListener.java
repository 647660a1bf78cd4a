/*
 * Dispatches a view click to one of four static handlers, chosen by the route number fixed at
 * construction. The stored target is cast to that handler's class. Routes 0, 1 and 2 go to the
 * main menu ad handler, the hint handler and the help close handler. Every other value, negative
 * ones included, goes to the number keyboard key handler.
 */
package org.melrira.numbergames.main;

import android.view.View;

import org.melrira.numbergames.tools.fragments.GameBaseFragment;
import org.melrira.numbergames.tools.fragments.SimpleHelpFragment;
import org.melrira.numbergames.tools.views.NumberKeyboard;

/**
 * Forwards a click to a static handler of the target, chosen by the route index
 */

public final class MenuClickListener implements View.OnClickListener {
    public final int route;
    public final Object target;

    public MenuClickListener(final Object target, final int route) {
        this.route  = route;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The cast happens only when the click arrives, so a target that does not match its route
        // throws ClassCastException at click time, not in the constructor.
        switch (route) {
            case 0:
                MainMenuFragment.forwardAdClick((MainMenuFragment)target,v);
                break;

            case 1:
                GameBaseFragment.onHintClicked((GameBaseFragment)target, v);
                break;

            case 2:
                SimpleHelpFragment.onCloseClicked((SimpleHelpFragment)target, v);
                break;

            default:
                NumberKeyboard.dispatchKeyPressed((NumberKeyboard)target, v);
                break;
        }
    }
}
