/*
 * Base entry that holds the id ViewSelection compares to decide visibility.
 */
package org.melrira.numbergames.tools.views;

abstract class ViewSelectionItem {
    private final int tag;

    public ViewSelectionItem(int id){
        this.tag = id;
    }

    public int getTag(){
        return tag;
    }

    public abstract void setVisible(boolean visible);
}
