/*
 * Holds the complete answer grid as a matrix of Integers, built either from a JSON array or by
 * copying a generated int array, and written back as a JSON array. checkData rejects any empty
 * cell or any value outside 1 to 9, so once it passes every cell can be unboxed.
 */
package org.melrira.numbergames.games.sudoku;

import org.melrira.numbergames.tools.data.JSONTool;
import org.melrira.numbergames.tools.data.Matrix;
import org.melrira.numbergames.tools.data.MatrixPosition;
import org.melrira.numbergames.tools.exceptions.GameDataException;
import org.json.JSONArray;
import org.json.JSONException;

class SolutionData extends Matrix<Integer> {
    public SolutionData(JSONArray aJA, int aWidth, int aHeight) throws GameDataException, JSONException {
        super(JSONTool.readA2Integer(aJA, aWidth, aHeight));
    }

    public SolutionData(int[][] aSolution, int aWidth, int aHeight) {
        super(aWidth, aHeight, Integer.class);
        for (int y = 0; y < aHeight; y++) {
            for (int x = 0; x < aWidth; x++) {
                // Values are boxed one by one; the source must have at least aHeight rows of
                // aWidth columns.
                data[y][x] = aSolution[y][x];
            }
        }
    }

    public void checkData() throws GameDataException {
        for (MatrixPosition<Integer> p : this) {
            if (p.getValue() == null)
                throw new GameDataException("Solution value at " + p.getX() + "," + p.getY() + " is null ");
            if (p.getValue() < 1 || p.getValue() > 9)
                throw new GameDataException("Solution value at " + p.getX() + "," + p.getY() + " is invalid " + p.getValue());
        }
    }

    public JSONArray writeData() {
        return JSONTool.writeA2Integer(data);
    }

}
