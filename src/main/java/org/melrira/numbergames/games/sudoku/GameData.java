/*
 * Holds one Sudoku game: the grid size, the player's guesses, the full solution and a flag per
 * cell for given digits, and converts all of it to and from a JSON object. Guesses go through
 * setGuessed, which rejects a digit already present in the same row, column or sub-square before
 * storing it. Hints and completion are answered by the guess matrix, checked against the solution.
 * An instance is usable only after the array constructor or readData has filled its fields; the
 * no-argument constructor leaves the references null.
 */
package org.melrira.numbergames.games.sudoku;

import org.melrira.numbergames.tools.data.GameDataBase;
import org.melrira.numbergames.tools.data.JSONTool;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.exceptions.GameDataException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GameData extends GameDataBase {
    public static final int PC_OK = 0;
    public static final int PC_ROW = 1;
    public static final int PC_COL = 2;

    public static final int PC_SQUARE = 3;
    private final static String JF_WIDTH = "width";
    private final static String JF_HEIGHT = "height";
    private final static String JF_SOLUTION = "solution";
    private final static String JF_SUB_SIZE = "subSize";
    private final static String JF_GUESSED = "guessed";
    private final static String JF_FIXED = "fixed";

    private int width;
    private int height;
    private int subCellSize;
    private GuessedData guessed;
    private SolutionData solution;
    private boolean[][] isFixed;

    public GameData() {
    }

    public Integer getGuessed(PositionInterface aPos) {
        return guessed.get(aPos);
    }

    public PositionInterface getHint() {
        return guessed.getHint(solution);
    }

    public boolean getIsFixedAt(PositionInterface aPos) {
        // Cells are indexed row first, [y][x], like the guess matrix.
        return isFixed[aPos.getY()][aPos.getX()];
    }

    public SolutionData getSolution() {
        return solution;
    }

    public int getSolutionAt(PositionInterface aPos) {
        // Unboxes the stored Integer; readData's checkData and the array constructor both leave
        // every cell non-null.
        return solution.get(aPos);
    }

    public boolean isComplete() {
        return guessed.isComplete();
    }

    @Override
    public void readData(JSONObject aJO) throws GameDataException, JSONException {
        width = aJO.getInt(JF_WIDTH);
        height = aJO.getInt(JF_HEIGHT);
        subCellSize = aJO.getInt(JF_SUB_SIZE);
        // Only square grids are accepted; guess and solution values are then checked to lie in 1
        // to 9 before the fixed flags are read.
        if (width != height)
            throw new GameDataException(" width and height not equal " + width + "/" + height);
        guessed = new GuessedData(aJO.getJSONObject(JF_GUESSED), width, height, subCellSize);
        solution = new SolutionData(aJO.getJSONArray(JF_SOLUTION), width, height);
        guessed.checkData();
        solution.checkData();
        isFixed = JSONTool.readA2boolean(aJO.getJSONArray(JF_FIXED), width, height);
    }

    // Set the guessed value
    // inserting into sets
    // null clears the value
    public int setGuessed(PositionInterface aPos, Integer aVal) {
        // Checks run row, column, then sub-square, and the first hit is returned with nothing
        // stored; a cell given its current value again hits its own row bit. null skips the checks
        // and always clears the cell.
        if (aVal != null) {
            if (guessed.rowHas(aPos.getY(), aVal))
                return PC_ROW;
            if (guessed.colHas(aPos.getX(), aVal))
                return PC_COL;
            if (guessed.subCellHas(aPos.getX(), aPos.getY(), aVal))
                return PC_SQUARE;
        }
        guessed.set(aPos, aVal);
        return PC_OK;
    }

    public void setIsFixedAt(PositionInterface aPos, boolean aVal) {
        isFixed[aPos.getY()][aPos.getX()] = aVal;
    }

    @Override
    public void writeData(JSONObject aJO) throws JSONException {
        aJO.put(JF_WIDTH, width);
        aJO.put(JF_HEIGHT, height);
        aJO.put(JF_SUB_SIZE, subCellSize);
        aJO.put(JF_GUESSED, guessed.writeData());
        aJO.put(JF_SOLUTION, solution.writeData());
        aJO.put(JF_FIXED, new JSONArray(isFixed));
    }

    public GameData(int[][] aSolution, int aSubCellSize) {
        height = aSolution.length;
        // An empty array gives a 0 by 0 game; otherwise every row is taken to be as long as the
        // first.
        width = (height > 0) ? aSolution[0].length : 0;
        subCellSize = aSubCellSize;
        solution = new SolutionData(aSolution, width, height);
        guessed = new GuessedData(width, height, subCellSize);
        isFixed = new boolean[height][width];
    }
}
