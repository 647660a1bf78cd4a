/*
 * Describes the calculation game for the main menu: the fragment to open, its title, description
 * and icon, with the given priority handed to the base menu item.
 */
package org.melrira.numbergames.games.calculation;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.views.GameMainMenuItem;

/**
 * Meta data.
 */
public class CalculationInformation extends GameMainMenuItem {

    /**
     * Init.
     *
     * @param priority priority from main
     */
    public CalculationInformation(int priority) {
        super(priority);
    }

    @Override
    public Class<?> getFragmentClass() {
        return CalculationFragment.class;
    }

    @Override
    public int getGameDescription() {
        return R.string.menu_calculation_desc;
    }

    @Override
    public int getGameTitle() {
        return R.string.menu_calculation;
    }

    @Override
    public int getIconResource() {
        return R.drawable.calculation;
    }
}
