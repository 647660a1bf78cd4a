/*
 * Holds one Kakuro puzzle: its size, the solution grid, the player's guesses and the clue sums,
 * and answers rule checks for the fragment. The clue arrays are indexed [y][x] and use -1 for no
 * clue. A clue at (x, y) governs the across run starting at (x+1, y) and the down run starting at
 * (x, y+1). Run scans go to GuessedMatrix, with the solution grid marking where each run ends, and
 * the whole state round-trips through JSON via readData and writeData.
 */
package org.melrira.numbergames.games.kakuro;

import org.melrira.numbergames.tools.data.GameDataBase;
import org.melrira.numbergames.tools.data.JSONTool;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.exceptions.GameDataException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data of the Kakuro game.
 */
class GameData extends GameDataBase {
	static private final String JF_WIDTH = "width";
	static private final String JF_HEIGHT = "height";
	static private final String JF_SOLUTION = "solution";
	static private final String JF_TOTAL_VERTICAL = "totalVertical";
	static private final String JF_TOTAL_HORIZONTAL = "totalHorizontal";
	static private final String JF_GUESSED = "guessed";
	private SolutionMatrix solution;

	private int width, height;
	private GuessedMatrix guessed;
	private int[][] totalsVertical;
	private int[][] totalsHorizontal;

	/**
	 * Takes the first cell of a run and compares its guessed sum with the clue just left of it.
	 * While any cell of the run is empty the sum is -1, so an unfinished run fails. Example: a
	 * clue of 10 at (2,3) with guesses 4 at (3,3) and 6 at (4,3) gives 10, so the result is true.
	 */
	public boolean checkTotalHorizontal(final int x, final int y) {
		if (x == 0) return false;
		return guessed.getTotalHorizontalFrom(x, y, solution) == totalsHorizontal[y][x - 1];
	}

	/**
	 * Down counterpart: the clue sits one row above the run's first cell.
	 */
	public boolean checkTotalVertical(final int x, final int y) {
		if (x == 0) return false;
		return guessed.getTotalVerticalFrom(x, y, solution) == totalsVertical[y - 1][x];
	}

	/**
	 * Returns true when another cell of the position's across run already holds value, meaning the
	 * value would repeat in that run.
	 */
	public boolean checkUniqueHorizontal(final PositionInterface position, final int value) {
		return guessed.checkUniqueHorizontal(position, value, solution);
	}

	public boolean checkUniqueVertical(final PositionInterface position, final int value) {
		return guessed.checkUniqueVertical(position, value, solution);
	}

	public Integer getGuessedAt(final int x, final int y) {
		return guessed.get(x, y);
	}

	public int getHeight() {
		return height;
	}

	public PositionInterface getHint() {
		return solution.getHint(guessed);
	}

	public int getHorizontalStartCell(final PositionInterface position) {
		return solution.getHorizontalStartCell(position);
	}

	public SolutionMatrix getSolution() {
		return solution;
	}

	public char getSolutionAt(final int x, final int y) {
		return solution.get(x, y);
	}

	public char getSolutionAt(final PositionInterface position) {
		return solution.get(position);
	}

	public int getTotalsHorizontalAt(final int x, final int y) {
		return totalsHorizontal[y][x];
	}

	public int getTotalVerticalAt(final int x, final int y) {
		return totalsVertical[y][x];
	}

	public int getVerticalStartCell(final PositionInterface position) {
		return solution.getVerticalStartCell(position);
	}

	public int getWidth() {
		return width;
	}

	/**
	 * True when at least one direction has a clue other than -1.
	 */
	public boolean hasTotals(final int x, final int y) {
		return (totalsHorizontal[y][x] != -1) || (totalsVertical[y][x] != -1);
	}

	/**
	 * The puzzle counts as finished once every clued run sums to its clue; guessed digits are not
	 * compared with the solution cell by cell. The scan stops at the first mismatch.
	 */
	public boolean isGameFinished() {
		for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) {
			if ((totalsHorizontal[y][x] > -1) && !checkTotalHorizontal(x + 1, y)) return false;
			if ((totalsVertical[y][x] != -1) && !checkTotalVertical(x, y + 1)) return false;
		}
		return true;
	}

	/**
	 * True only when (x, y) carries an across clue and at least one cell of its run holds a guess;
	 * this decides between neutral and checked coloring.
	 */
	public boolean mustCheckHorizontalValues(final int x, final int y) {
		if (totalsHorizontal[y][x] != -1) return guessed.hasHorizontalValue(x + 1, y, solution);
		else
			return false;
	}

	public boolean mustCheckVerticalValues(final int x, final int y) {
		if (totalsVertical[y][x] != -1) return guessed.hasVerticalValue(x, y + 1, solution);
		else
			return false;
	}

	@Override
	public void readData(final JSONObject json) throws GameDataException, JSONException {
		// Width and height are read first because the matrix readers below size their grids from
		// them.
		width = json.getInt(JF_WIDTH);
		height = json.getInt(JF_HEIGHT);
		solution = new SolutionMatrix(json.getJSONArray(JF_SOLUTION), width, height);
		guessed = new GuessedMatrix(json.getJSONArray(JF_GUESSED), width, height);
		totalsVertical = JSONTool.readA2int(json.getJSONArray(JF_TOTAL_VERTICAL), width, height);
		totalsHorizontal = JSONTool.readA2int(json.getJSONArray(JF_TOTAL_HORIZONTAL), width, height);
	}

	public void setGuessed(final PositionInterface position, final Integer value) {
		guessed.set(position, value);
	}

	@Override
	public void writeData(final JSONObject json) throws JSONException {
		json.put(JF_WIDTH, width);
		json.put(JF_HEIGHT, height);
		json.put(JF_GUESSED, guessed.writeData());
		json.put(JF_SOLUTION, solution.writeData());
		json.put(JF_TOTAL_HORIZONTAL, new JSONArray(totalsHorizontal));
		json.put(JF_TOTAL_VERTICAL, new JSONArray(totalsVertical));
	}

	/**
	 * Empty instance for loading; its fields stay unset until readData fills them.
	 */
	public GameData() {}

	public GameData(final int width, final int height, final char[][] solution, final int[][] totalsHorizontal,
			final int[][] totalsVertical) throws GameDataException {
		this.width = width;
		this.height = height;
		this.solution = new SolutionMatrix(width, height);
		this.solution.fillSolution(solution);
		this.totalsHorizontal = totalsHorizontal;
		this.totalsVertical = totalsVertical;
		// A new game starts with no guesses.
		this.guessed = new GuessedMatrix(width, height);
	}

}
