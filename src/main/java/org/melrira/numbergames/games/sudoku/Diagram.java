/*
 * Renders a Sudoku grid into a matrix of cell views. Each cell gets a background drawable chosen
 * by its place inside a sub-square, digits are shown as single characters, and cells flagged fixed
 * in the game data get their solution text recolored. setSubCellSize must be called before any
 * background is computed, because the field starts at zero and the modulo in getBackground would
 * then throw ArithmeticException.
 */
package org.melrira.numbergames.games.sudoku;

import android.view.View;
import android.widget.TextView;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.data.MatrixPosition;
import org.melrira.numbergames.tools.data.Position;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.views.MatrixDiagramBase;
import org.melrira.numbergames.tools.views.MatrixLayout;

public class Diagram extends MatrixDiagramBase<GameData> {
    private int subCellSize;

    public void fillWithSolution(Iterable<MatrixPosition<Integer>> aSolution) {
        for (MatrixPosition<Integer> p : aSolution) {
            if (p.getValue() != null) {
                // Adding 0x30 turns 1 to 9 into the characters '1' to '9'; null cells are left
                // untouched.
                setSolutions(p, (char) (p.getValue() + 0x30));
            }
        }
    }

    @Override
    public int getBackground(int aX, int aY) {
        // A cell in the last column of its sub-square gets a right border; with size 3, x = 2
        // gives 2 % 3 == 2, and if y = 5 as well (5 % 3 == 2) the corner drawable is used.
        if (aX % subCellSize == subCellSize - 1) {
            return (aY % subCellSize == subCellSize - 1) ? R.drawable.sudoku_square_ot : R.drawable.sudoku_square_lt;
        } else if (aY % subCellSize == subCellSize - 1) {
            return R.drawable.sudoku_square_bt;
        } else {
            return R.drawable.sudoku_square;
        }
    }

    @Override
    public int getBackgroundGuessed(int aX, int aY) {
        return getBackground(aX, aY);
    }

    public Diagram(MatrixLayout aMatrixLayout) {
        super(aMatrixLayout);
    }

    @Override
    public void fillCellLayout(GameData aGd, View aView, int aX, int aY) {
        // Standard
        aView.setBackgroundResource(getBackground(aX, aY));
        Position pos = new Position(aX, aY);
        // Fixed
        if (aGd.getIsFixedAt(pos)) setFixedCells(pos);
    }

    @Override
    public int getCellLayout(GameData aGd, int aX, int aY) {
        return R.layout.number_cell;
    }

    @Override
    public String getGuessedValue(GameData aGd, int aX, int aY) {
        Integer fg = aGd.getGuessed(new Position(aX, aY));
        // Empty cells show as an empty string; a guess of 7 becomes "7".
        return fg != null ? String.valueOf((char) (fg + '0')) : "";
    }

    public void setFixedCells(PositionInterface aPos) {
        TextView aTv = getCell(aPos.getX(), aPos.getY()).findViewById(R.id.solution);
        aTv.setTextColor(getColor(R.color.sudoku_fixed));
    }

    public void setSubCellSize(int aSubCellSize) {
        subCellSize = aSubCellSize;
    }

}
