/*
 * Callback run when a dragged view is dropped onto a target view.
 */
package org.melrira.numbergames.tools.events;

import android.view.View;

public interface OnDropHandler {
    void onDrop(View draggedView, View targetView);
}
