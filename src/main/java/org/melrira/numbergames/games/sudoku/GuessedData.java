/*
 * Stores the player's guesses as a matrix of nullable digits, plus one bit mask per row, per
 * column and per sub-square recording which digits are placed there, so a conflict check is a
 * single AND instead of a scan. Every change must go through set, which moves the digit's bits
 * along with the cell. Masks and matrix are written to JSON together, and a loaded object uses the
 * stored masks as they are. getHint combines the masks with the solution to pick a random empty
 * cell whose answer could still be placed.
 */
package org.melrira.numbergames.games.sudoku;

import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.data.JSONTool;
import org.melrira.numbergames.tools.data.Matrix;
import org.melrira.numbergames.tools.data.MatrixPosition;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.exceptions.GameDataException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GuessedData extends Matrix<Integer> {
    // Set for each row
    private final int[] rowSet;
    // Set for each column
    private final int[] colSet;
    // Set for each subcell

    private final int[][] subCellSet;
    private final int subCellSize;
    private final static String JF_COL_SET = "colSet";
    private final static String JF_ROW_SET = "rowSet";
    private final static String JF_SUB_SET = "subSet";
    private final static String JF_DATA = "data";

    // add the new value to the sets
    private void addToSet(PositionInterface aPos, int aVal) {
        // Digit v sets bit v, so bit 0 stays unused; e.g. 5 at (4,7) with sub-square size 3 sets
        // bit 32 in rowSet[7], colSet[4] and subCellSet[2][1].
        int bit = (1 << aVal);
        rowSet[aPos.getY()] |= bit;
        colSet[aPos.getX()] |= bit;
        int[] boxRow = subCellSet[aPos.getY() / subCellSize];
        boxRow[aPos.getX() / subCellSize] |= bit;
    }

    private boolean canHint(PositionInterface aPos, SolutionData aSd) {
        // A hint is offered only for an empty cell whose solution digit is not already guessed in
        // its row, column or sub-square.
        if (data[aPos.getY()][aPos.getX()] == null) {
            Integer o = aSd.get(aPos);
            return o != null && !isSet(aPos, o);
        }
        return false;
    }

    // Find the number of possible hints
    private int getNumberOfCanHint(SolutionData aSd) {
        int count = 0;
        for (MatrixPosition<Integer> p : this) {
            if (canHint(p, aSd)) count++;
        }
        return count;
    }

    private boolean isSet(PositionInterface aPos, int aNr) {
        int bit = (1 << aNr);
        if ((rowSet[aPos.getY()] & bit) > 0) return true;
        if ((colSet[aPos.getX()] & bit) > 0) return true;
        return ((subCellSet[aPos.getY() / subCellSize][aPos.getX() / subCellSize] & bit) > 0);
    }

    // Remove the old value from the sets
    private void removeFromSet(PositionInterface aPos, int aVal) {
        // The bit is cleared outright, so this relies on each digit appearing at most once per
        // row, column and sub-square, which GameData.setGuessed enforces.
        int mask = ~(1 << aVal);
        rowSet[aPos.getY()] &= mask;
        colSet[aPos.getX()] &= mask;
        int[] boxRow = subCellSet[aPos.getY() / subCellSize];
        boxRow[aPos.getX() / subCellSize] &= mask;
    }

    public GuessedData(JSONObject aJO, int aWidth, int aHeight, int aSubCellSize) throws GameDataException, JSONException {
        super(JSONTool.readA2Integer(aJO.getJSONArray(JF_DATA), aWidth, aHeight));
        rowSet = JSONTool.readA1Int(aJO.getJSONArray(JF_ROW_SET), aHeight);
        colSet = JSONTool.readA1Int(aJO.getJSONArray(JF_COL_SET), aWidth);
        subCellSize = aSubCellSize;
        // Masks are read as stored, not rebuilt from the data; width and height are divided by the
        // sub-square size, so a 9 by 9 grid with size 3 reads a 3 by 3 mask array.
        subCellSet = JSONTool.readA2int(aJO.getJSONArray(JF_SUB_SET), aWidth / subCellSize, aHeight / subCellSize);
    }

    public GuessedData(int aWidth, int aHeight, int aSubCellSize) {
        super(aWidth, aHeight, Integer.class);
        subCellSize = aSubCellSize;
        rowSet = new int[aHeight];
        colSet = new int[aWidth];
        subCellSet = new int[aHeight / aSubCellSize][aWidth / aSubCellSize];
    }

    public void checkData() throws GameDataException {
        for (MatrixPosition<Integer> p : this) {
            if (p.getValue() != null &&
                    (p.getValue() < 1 || p.getValue() > 9))
                throw new GameDataException("Guess value at " + p.getX() + "," + p.getY() + " is invalid " + p.getValue());
        }
    }

    public boolean colHas(int aX, int aNr) {
        int bit = (1 << aNr);
        return (colSet[aX] & bit) > 0;
    }

    public PositionInterface getHint(SolutionData aSd) {
        int count = getNumberOfCanHint(aSd);
        if (count == 0) return null;
        // The chosen hintable cell is found by a second walk in the same order used for counting;
        // with 4 candidates and chosen = 2 the third matching cell is returned.
        int chosen = Globals.getRandom().nextInt(count);
        // Search the randomly chosen hint position
        int index = 0;
        for (MatrixPosition<Integer> p : this) {
            if (canHint(p, aSd)) {
                if (index == chosen) return p;
                else index++;
            }
        }
        // Never reached
        return null;
    }

    public boolean isComplete() {
        for (MatrixPosition<Integer> v : this) {
            if (v.getValue()==null) return false;
        }
        return true;
    }

    public boolean rowHas(int aY, int aNr) {
        int bit = (1 << aNr);
        return (rowSet[aY] & bit) > 0;
    }

    public boolean subCellHas(int aX, int aY, int aNr) {
        int bit = (1 << aNr);
        return (subCellSet[aY / subCellSize][aX / subCellSize] & bit) > 0;
    }

    public JSONObject writeData() throws JSONException {
        JSONObject aJO = new JSONObject();
        aJO.put(JF_DATA, JSONTool.writeA2Integer(data));
        aJO.put(JF_ROW_SET, new JSONArray(rowSet));
        aJO.put(JF_COL_SET, new JSONArray(colSet));
        aJO.put(JF_SUB_SET, new JSONArray(subCellSet));
        return aJO;
    }

    @Override
    public void set(PositionInterface aPos, Integer aVal) {
        // The old digit's bits are removed before storing, so overwriting 3 with 8 leaves no stale
        // 3 and adds 8 to the masks.
        Integer i = data[aPos.getY()][aPos.getX()];
        if (i != null) removeFromSet(aPos, i);
        super.set(aPos, aVal);
        if (aVal != null) addToSet(aPos, aVal);
    }

}
