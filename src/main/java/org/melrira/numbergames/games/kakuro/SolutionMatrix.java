package org.melrira.numbergames.games.kakuro;

import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.data.JSONTool;
import org.melrira.numbergames.tools.data.Matrix;
import org.melrira.numbergames.tools.data.MatrixPosition;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.exceptions.GameDataException;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Solved board: one digit character per cell, '\0' for a black cell.
 */
class SolutionMatrix extends Matrix<Character> {
    /**
     * Constructor
     * @param width the width of the matrix
     * @param height the height of the matrix
     */
    public SolutionMatrix(int width, int height) {
        super(width,height,Character.class);
    }

    /**
     * Read the data from the JSON Array
     * @param array the array holding the data
     * @param width the width of the matrix
     * @param height the height of the matrix
     * @throws GameDataException on program errors
     * @throws JSONException on file-format errors
     */
    public SolutionMatrix(JSONArray array, int width, int height) throws GameDataException, JSONException {
        super(JSONTool.readA2Character(array, width, height));
    }

    /**
     * Hintable only if the cell is unguessed, has a solution value, and both the horizontal and
     * vertical uniqueness checks fail. '7'-'0' gives the digit 7.
     */
    private boolean canHint(MatrixPosition<Character> position, GuessedMatrix guessedMatrix) {
        if (guessedMatrix.get(position)==null && position.getValue()!=null) { // Not guessed yet
            // Not unique in horizontal and not unique in vertical
            if (!guessedMatrix.checkUniqueHorizontal(position,position.getValue()-'0',this))
                return !guessedMatrix.checkUniqueVertical(position,position.getValue()-'0',this);
        }
        return false;
    }

    /**
     * Fills the object with data
     * @param data the initial board
     * @throws GameDataException on size-mismatch
     */
    public void fillSolution(char[][] data) throws GameDataException {
        if (data.length!=getHeight())
            throw new GameDataException("Solution has an incorrect number of rows:"+getHeight()+" expected but"+data.length+" found");
        // Tested after the row count, so a zero-height matrix is rejected here before data[0] is
        // read.
        if (data.length==0)
            throw new GameDataException("Solution array has 0 rows");
        // Only the first row's length is compared.
        if (data[0].length!=getWidth())
            throw new GameDataException("Solution has an incorrect number of columns:"+getWidth()+" expected but"+data[0].length+" found");
        for (int y=0; y<getHeight(); y++) {
            for (int x=0; x<getWidth(); x++) this.data[y][x] = data[y][x];
        }
    }

    /**
     * Get a single hint
     * @param guessedMatrix the current guesses
     * @return the hint (==null if nothing to hint)
     */
    public PositionInterface getHint(GuessedMatrix guessedMatrix) {
        // Count the positions that can be hinted
        int count=0;
        // First pass counts the hintable cells. The second pass returns the count-th of them,
        // giving each an equal chance; both passes must skip the same cells.
        for (MatrixPosition<Character> pos : this) {
            if (pos.getValue()!=null && pos.getValue()!='\0')
                if (canHint(pos,guessedMatrix)) count++;
        }
        if (count==0) return null;

        // Now in the range [0, count-1].
        count=Globals.getRandom().nextInt(count);
        for (MatrixPosition<Character> pos : this) {
            if (pos.getValue() == null || pos.getValue() == '\0') continue;
            if (canHint(pos,guessedMatrix)) {
                if (count==0) {
                    return pos;
                }
                count--;
            }
        }
        return null; // Nothing in this puzzle
    }

    /**
     * Get the start of the number associated with this position
     * @param self this position
     * @return the start (since we didn't store this)
     */
    public int getHorizontalStartCell(PositionInterface self) {
        // Walks left to the first black cell; the run starts one cell to its right, or at 0 when
        // no black cell is found. Example: ['\0','3','5'] with self at x=2 returns 1.
        int selfX=self.getX();
        int selfY=self.getY();
        while(selfX>=0 && data[selfY][selfX]!='\0') selfX--;
        return selfX+1;
    }

    /**
     * Get the start of the number associated with this position
     * @param self this position
     * @return the start (since we didn't store this)
     */
    public int getVerticalStartCell(PositionInterface self) {
        // Same as getHorizontalStartCell, walking up the column.
        int selfX=self.getX();
        int selfY=self.getY();
        while(selfY>=0 && data[selfY][selfX]!='\0') selfY--;
        return selfY+1;
    }

    /**
     * Convert the data to a JSON Array
     * @return the data array
     */
    public JSONArray writeData() {
        return JSONTool.writeA2Character(data);
    }
}
