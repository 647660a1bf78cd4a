/*
 * Describes the main-menu entry for the external community link, giving its title, description and
 * icon resources and passing the item type to the base class.
 */
package org.melrira.numbergames.main;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.views.GameMainMenuItem;

/**
 * Menu item for the facebook branch.
 */
class FacebookMenuItem extends GameMainMenuItem {
    /**
     * Constructor.
     *  @param type type of the entry
     */
    public FacebookMenuItem(int type) {
        super(type);
    }

    @Override
    public Class<?> getFragmentClass() {
        // No fragment class: the main menu acts on this entry by its item type and opens a link
        // instead of starting a game.
        return null;
    }

    @Override
    public int getGameDescription() {
        return R.string.menu_facebook_desc;
    }

    @Override
    public int getGameTitle() {
        return R.string.menu_facebook;
    }

    @Override
    public int getIconResource() {
        return R.drawable.facebook;
    }
}
