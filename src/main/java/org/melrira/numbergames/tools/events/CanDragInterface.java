/*
 * Callback that decides whether a given view may be dragged.
 */
package org.melrira.numbergames.tools.events;

import android.view.View;

public interface CanDragInterface {
    boolean canDragView(View view);
}
