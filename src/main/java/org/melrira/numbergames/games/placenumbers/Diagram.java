package org.melrira.numbergames.games.placenumbers;

import android.view.View;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.data.Word;
import org.melrira.numbergames.tools.data.WordPosition;
import org.melrira.numbergames.tools.views.MatrixDiagramBase;
import org.melrira.numbergames.tools.views.MatrixLayout;

/**
 * Holds the diagram logic
 */
public class Diagram extends MatrixDiagramBase<GameData> {
    /**
     * Constructor
     * @param layoutHandler who handles the layout
     */
    public Diagram(MatrixLayout layoutHandler) {
        super(layoutHandler);
    }

    private void markHorizontal(int x, int y,  int len) {
        for (int step=0; step<len; step++) setHintCell(x+step,y);
    }

    private void markVertical(int x, int y,  int len) {
        for (int step=0; step<len; step++) setHintCell(x,y+step);
    }

    /**
     * Put the solution into the diagram
     * @param words all placed words
     */
    public void fillWord(Iterable<WordPosition> words) {
        // Sets each word's letters as solutions and marks its cells as hint cells.
        for (WordPosition word : words) {
            setSolutions(word,word.getTextChar());
            setHintCell(word);
        }
    }

    /**
     * Mark cells that needs be a hint
     * @param x the x-column
     * @param y the y-row
     * @param len the number of cells to fill
     * @param orientation the orientation to do it
     */
    public void mark(int x, int y, int len, int orientation) {
        // Every orientation other than horizontal is treated as vertical.
        if (orientation==Word.DIR_HORIZONTAL) markHorizontal(x,y,len);
        else markVertical(x,y,len);
    }

    /**
     * Fill this cell dependent on the data
     * @param data the data behind the board
     * @param layout the layout view
     * @param x the x-column
     * @param y the y-row
     */
    @Override
    public void fillCellLayout(GameData data, View layout, int x, int y) {
        // The background depends only on whether this cell's solution is '\0'.
        setCellBackground(x,y,data.getSolutionAt(x,y)!='\0');
    }

    /**
     * Get the guessed value of the cell
     * @param data the board data
     * @param x x-column
     * @param y y-row
     * @return the guessed value (or "" if not guessed)
     */
    @Override
    public String getGuessedValue(GameData data, int x, int y) {
        GuessedCellData thisResult=data.getGuessedByPos(x,y);
        // A cell with no guess shows as an empty string.
        return thisResult!=null?String.valueOf(thisResult.getLetter()):"";
    }

    /**
     * Get the layout resource id of the wanted cell
     * @param data the data behind the board
     * @param x x-column
     * @param y y-row
     * @return resource id of the layout
     */
    @Override
    public int getCellLayout(GameData data, int x, int y) {
        // Every cell uses the same layout, whatever its position or data.
        return R.layout.number_cell;
    }
}
