/*
 * Main menu entry for the number placement game: it supplies the fragment class to open, the
 * title, description and icon resources, and passes the menu id to the base item.
 */
package org.melrira.numbergames.games.placenumbers;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.views.GameMainMenuItem;

public class PlaceNumbersInformation extends GameMainMenuItem
{
    public PlaceNumbersInformation(int menuId)
    {
        super(menuId);
    }

    @Override
    public Class<?> getFragmentClass()
    {
        return PlaceNumberFragment.class;
    }

    @Override
    public int getGameDescription()
    {
        return R.string.menu_place_number_desc;
    }

    @Override
    public int getGameTitle()
    {
        return R.string.menu_place_number;
    }

    @Override
    public int getIconResource()
    {
        return R.drawable.game_icon_place_numbers;
    }
}
