/*
 * Stores the player's guesses as a grid of Integers accessed as data[y][x], where null means an
 * empty cell. Each query walks one run of cells from a start position towards the right or bottom
 * edge. It stops at that edge or at the first cell whose solution is '\0', which ends the run.
 */
package org.melrira.numbergames.games.kakuro;

import org.melrira.numbergames.tools.data.JSONTool;
import org.melrira.numbergames.tools.data.Matrix;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.exceptions.GameDataException;
import org.json.JSONArray;
import org.json.JSONException;

class GuessedMatrix extends Matrix<Integer> {

	public GuessedMatrix(final int width, final int height) {
		super(width, height, Integer.class);
	}

	/**
	 * Scans the row's run from its start, skipping the asked cell, and returns true as soon as
	 * another cell holds value; reaching the run's end returns false. Example: for a run of 3,
	 * empty, 5, asking for 5 at the empty cell gives true.
	 */
	public boolean checkUniqueHorizontal(final PositionInterface position, final int value, final SolutionMatrix solution) {
		int x = solution.getHorizontalStartCell(position);
		final int y = position.getY();
		while (x < getWidth()) {
			if (x != position.getX()) {
				final Integer guessedInt = data[y][x];
				final char solutionChar = solution.get(x, y);
				if (solutionChar == '\0') return false;
				else {
					if ((guessedInt != null) && (guessedInt == value)) return true;
				}
			}
			x++;
		}
		return false;
	}

	public boolean checkUniqueVertical(final PositionInterface position, final int value, final SolutionMatrix solution) {
		int y = solution.getVerticalStartCell(position);
		final int x = position.getX();
		while (y < getHeight()) {
			if (y != position.getY()) {
				final Integer guessedInt = data[y][x];
				final char solutionChar = solution.get(x, y);
				if (solutionChar == '\0') return false;
				else {
					if ((guessedInt != null) && (guessedInt == value)) return true;
				}
			}
			y++;
		}
		return false;
	}

	/**
	 * Sums the run that starts at x; any empty cell returns -1 at once, so only a fully guessed
	 * run yields its real sum.
	 */
	public int getTotalHorizontalFrom(int x, final int y, final SolutionMatrix solution) {
		int total = 0;
		final int width = getWidth();
		while (x < width) {

			if (solution.get(x, y) == '\0') break;
			if (data[y][x] == null) return -1;
			total += data[y][x];
			x++;
		}
		return total;
	}

	public int getTotalVerticalFrom(final int x, int y, final SolutionMatrix solution) {
		int total = 0;
		final int height = getHeight();
		while (y < height) {

			if (solution.get(x, y) == '\0') break;
			if (data[y][x] == null) return -1;
			total += data[y][x];
			y++;
		}
		return total;
	}

	/**
	 * True when any cell of the run that starts at x holds a guess.
	 */
	public boolean hasHorizontalValue(int x, final int y, final SolutionMatrix solution) {
		final int width = getWidth();
		while (x < width) {

			if (solution.get(x, y) == '\0') break;
			if (data[y][x] != null) return true;
			x++;
		}
		return false;
	}

	public boolean hasVerticalValue(final int x, int y, final SolutionMatrix solution) {
		final int height = getHeight();
		while (y < height) {

			if (solution.get(x, y) == '\0') break;
			if (data[y][x] != null) return true;
			y++;
		}
		return false;
	}

	public JSONArray writeData() {
		return JSONTool.writeA2Integer(data);
	}

	/**
	 * Rebuilds the guesses from the JSON rows produced by writeData.
	 */
	public GuessedMatrix(final JSONArray row, final int width, final int height) throws GameDataException, JSONException {
		super(JSONTool.readA2Integer(row, width, height));
	}
}
