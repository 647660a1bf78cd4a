/*
 * Packs a target object and a kind number into one Runnable, so that a caller can post a single
 * object to a view's message queue and later have run() cast the target according to kind and act
 * on it.
 */
package org.melrira.numbergames.tools.views;

import android.view.View;

import hints.PendingToggle;

// Runs one of several posted tasks, selected by kind
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainMenuItem.applyDefaultBackground((View)this.target);
                break;
            // Kind 1 is what ViewTool posts at the end of a failed drag, to show the dragged view
            // again.
            case 1:
                ViewTool.makeVisible((View)this.target);
                break;
            // Any kind other than 0 or 1 comes here, so the target must then be a PendingToggle,
            // or the cast throws ClassCastException.
            default:
                PendingToggle toggle = (PendingToggle)this.target;
                toggle.holder.primary.setState(toggle.state);
                toggle.holder.secondary.setState(toggle.state);
                break;
        }
    }
}
