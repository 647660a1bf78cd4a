/*
 * Groups views under integer ids so that one id can be shown while every other view is hidden with
 * GONE; several views can share an id and then show together.
 */
package org.melrira.numbergames.tools.views;

import android.view.View;

import java.util.Collection;
import java.util.LinkedList;

public class ViewSelection {
    private final Collection<ViewSelectionItem> items = new LinkedList<>();

    public void add(int id, View view) {
        ViewSelectionItem item = new ViewSelectionHandler(id, view);
        items.add(item);
    }

    public void setVisible(int id) {
        for (ViewSelectionItem item : items) {
            item.setVisible(item.getTag() == id);
        }
    }

}
