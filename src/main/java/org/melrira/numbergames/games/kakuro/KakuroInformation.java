/*
 * Describes Kakuro for the main menu: it supplies the fragment class that runs the game along with
 * its title, description and icon resources, and passes the menu id on to GameMainMenuItem.
 */
package org.melrira.numbergames.games.kakuro;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.views.GameMainMenuItem;

/**
 * The class KakuroInformation provides all information specific to this game
 */
public class KakuroInformation extends GameMainMenuItem {

    public KakuroInformation(final int menuId) {
        super(menuId);
    }

    @Override
    public Class<?> getFragmentClass() {
        return KakuroFragment.class;
    }

    @Override
    public int getGameDescription() {
        return R.string.menu_sum_game_desc;
    }

    @Override
    public int getGameTitle() {
        return R.string.menu_kakuro;
    }

    @Override
    public int getIconResource() {
        return R.drawable.game_icon_kakuro;
    }
}
