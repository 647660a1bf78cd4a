/*
 * Describes the sudoku entry of the main menu: it supplies the title, description and icon
 * resources, names SudokuFragment as the fragment to open, and passes the item type to the base
 * class.
 */
package org.melrira.numbergames.games.sudoku;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.views.GameMainMenuItem;

/**
 * Description of the game.
 */
public class SudokuInformation extends GameMainMenuItem {

    /**
     * Constructor.
     *
     * @param type type of the entry
     */
    public SudokuInformation(int type) {
        super(type);
    }

    @Override
    public Class<?> getFragmentClass() {
        return SudokuFragment.class;
    }

    @Override
    public int getGameDescription() {
        return R.string.menu_sudoku_desc;
    }

    @Override
    public int getGameTitle() {
        return R.string.menu_sudoku;
    }

    @Override
    public int getIconResource() {
        return R.drawable.game_icon_sudoku;
    }
}
