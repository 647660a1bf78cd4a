/*
 * Dispatches a view click to one of four static handlers, chosen by the route number fixed at
 * construction. Route 0 goes to help back, 1 to closing the dark mode dialog and 2 to showing a
 * solution. Any other value goes to a matrix cell click. DarkModeSettings, for example, builds
 * this listener with route 1 so that its cancel button reaches cancelDialog.
 */
package org.melrira.numbergames.main;

import android.view.View;

import org.melrira.numbergames.settings.DarkModeSettings;
import org.melrira.numbergames.tools.fragments.GameBaseFragment;
import org.melrira.numbergames.tools.views.MatrixDiagramBase;

/**
 * Forwards a click to a static handler of the target, chosen by the route index
 */

public final class RoutingClickListener implements View.OnClickListener {
    public final int route;
    public final Object target;

    public RoutingClickListener(final Object target, final int route) {
        this.route  = route;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The target is cast only here, so a route paired with a target of the wrong class fails
        // with ClassCastException when clicked.
        switch(route) {
            case 0:
                HelpFragment.forwardBackClick((HelpFragment)target,v);
                break;

            case 1:
                DarkModeSettings.cancelDialog((DarkModeSettings)target,v);
                break;

            case 2:
                GameBaseFragment.onShowSolutionClicked((GameBaseFragment)target, v);
                break;

            default:
                MatrixDiagramBase.dispatchCellClick((MatrixDiagramBase)target, v);
                break;
        }
    }
}
