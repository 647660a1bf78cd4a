/*
 * Adapts one View to ViewSelectionItem; hiding uses GONE, so a hidden view takes no layout space.
 */
package org.melrira.numbergames.tools.views;

import android.view.View;

class ViewSelectionHandler extends ViewSelectionItem {
    private final View view;

    public ViewSelectionHandler(int id, View view) {
        super(id);
        this.view = view;
    }

    @Override
    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
