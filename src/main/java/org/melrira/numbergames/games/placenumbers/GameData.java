/*
 * Holds one number-placement puzzle: a solution grid of characters, where char 0 marks a non-cell,
 * a parallel grid of cells the player has filled, and the list of numbers to place.
 * canFillHorizontal and canFillVertical check a placement against the solution shape and the
 * filled letters. setText marks a number used and writes its letters into the filled grid, and
 * resetGuessed takes them back one cell and one direction at a time. getExtra finds the cross
 * numbers a placement would complete, and getHint uses it to pick a random unused number that can
 * still be placed. readData and writeData move the whole state to and from JSON.
 */
package org.melrira.numbergames.games.placenumbers;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.melrira.numbergames.tools.data.GameDataBase;
import org.melrira.numbergames.tools.data.JSONTool;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.data.Word;
import org.melrira.numbergames.tools.data.WordPosition;
import org.melrira.numbergames.tools.exceptions.GameDataException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GameData extends GameDataBase {
	/**
	 * Indexed [y][x], as is guessed; a value of 0 means the position is not part of any number.
	 */
	private char[][] solution;
	private LinkedList<UsedWord> words;
	/**
	 * A null entry is a cell the player has not filled yet.
	 */
	private GuessedCellData[][] guessed;
	private int width;
	private int height;
	public GameData() {
	}
	/**
	 * A number can be hinted only if it is unused, each of its solution cells is either empty or
	 * already holds the same letter, and at least one cell is still empty. It must also pass
	 * hasNoProblemPlacing, which finds no completed cross number without a matching unused number.
	 */
	private boolean canHintWord(UsedWord word) {
		if (word.isUsed()) return false;
		Word wd = word.getWord();
		boolean isCompleteOverlapping = true;
		for (WordPosition pos : wd) {
			GuessedCellData sg = guessed[pos.getY()][pos.getX()];
			if (sg != null) {
				if (sg.getLetter() != pos.getTextChar()) {
					return false;
				}
			} else {
				isCompleteOverlapping = false;
			}
		}
		if (isCompleteOverlapping) return false;
		return hasNoProblemPlacing(word);
	}
	/**
	 * Builds the horizontal run through (x,y) as if chAdd stood at x. It returns null if any other
	 * cell of the run is still empty, or if the run is one cell long. Example: solution cells at
	 * x=3..5 with '1' at 3 and '7' at 5; placing '4' at x=4 gives "147" starting at x=3.
	 */
	private ExtraWord getExtraHorizontalWord(int x, int y, char chAdd, Collection<Integer> exclPlaced) {
		final char[] ySol = solution[y];
		final GuessedCellData[] yGues = guessed[y];
		int startX = x;
		while (startX > 0 && ySol[startX-1] != 0) {
			startX--;
			if (yGues[startX] == null) {
				return null;
			}
		}
		int endX = x;
		while (endX < width-1 && ySol[endX+1] != 0) {
			endX++;
			if (yGues[endX] == null) {
				return null;
			}
		}
		StringBuilder sb = new StringBuilder();
		for (int i=startX; i<=endX; i++) {
			if (i == x) {
				sb.append(chAdd);
			 } else {
				sb.append(yGues[i].getLetter());
			}
		}
		if (sb.length() == 1) {
			return null;
		}
		String txt = sb.toString();
		UsedWord placedW = getUnusedUsedWord(txt, exclPlaced);
		if (placedW != null) {
			// The matched id is recorded so that a second cross number with the same text must be
			// matched by a different unused number.
			exclPlaced.add(placedW.getId());
		}
		return new ExtraWord(startX, y, txt, placedW);
	}
	/**
	 * Vertical counterpart of getExtraHorizontalWord: it walks up and down column x and returns an
	 * ExtraWord anchored at the top of the run.
	 */
	private ExtraWord getExtraVerticalWord(int x, int y, char chAdd, Collection<Integer> exclPlaced) {
		int startY = y;
		while (startY > 0 && solution[startY-1][x] != 0) {
			startY--;
			if (guessed[startY][x] == null) {
				return null;
			}
		}
		int endY = y;
		while (endY < height-1 && solution[endY+1][x] != 0) {
			endY++;
			if (guessed[endY][x] == null) {
				return null;
			}
		}
		StringBuilder sb = new StringBuilder();
		for (int i=startY; i<=endY; i++) {
			if (i == y) {
				sb.append(chAdd);
			 } else {
				sb.append(guessed[i][x].getLetter());
			}
		}
		if (sb.length() == 1) {
			return null;
		}
		String txt = sb.toString();
		UsedWord placedW = getUnusedUsedWord(txt, exclPlaced);
		if (placedW != null) {
			exclPlaced.add(placedW.getId());
		}
		return new ExtraWord(x, startY, txt, placedW);
	}
	/**
	 * Only cells still empty are checked, because an already filled cell cannot gain a new cross
	 * number. Returns null rather than an empty list when no cross number is formed.
	 */
	private List<ExtraWord> getExtraWordHorizontal(
			int x, int y,
			CharSequence word, Collection<Integer> exclPlaced) {
		List<ExtraWord> ret = null;
		GuessedCellData[] yGues = guessed[y];
		char[] ySol = solution[y];
		for (int i = x; i < width; i++) {
			// Stops at the first non-cell, which ends the solution run the number lies in.
			if (ySol[i] == '\0') break;
			GuessedCellData sgOver = yGues[i];
			if (sgOver == null) {
				ExtraWord sw = getExtraVerticalWord(i, y, word.charAt(i - x), exclPlaced);
				if (sw != null) {
					if (ret == null) ret = new LinkedList<ExtraWord>(); 
					ret.add(sw);
				}
			}
		}
		return ret;
	}
	private List<ExtraWord> getExtraWordVertical(
			int x, int y,
			CharSequence word, Collection<Integer> exclPlaced) {
		List<ExtraWord> ret = null;
		for (int i = y; i < height; i++) {
			if (solution[i][x] == '\0') break;
			GuessedCellData sgOver = guessed[i][x];
			if (sgOver == null) {
				// The index i - y gives the letter of the placed number that lands in row i.
				ExtraWord sw = getExtraHorizontalWord(x, i, word.charAt(i - y), exclPlaced);
				if (sw != null) {
					if (ret == null) ret = new LinkedList<ExtraWord>(); 
					ret.add(sw);
				}
			}
		}
		return ret;
	}
	/**
	 * Returns the first unused number in list order whose text matches and whose id is not yet in
	 * exclPlaced.
	 */
	private UsedWord getUnusedUsedWord(String txt, Collection<Integer> exclPlaced) {
		for (UsedWord curr : words) {
			if (!curr.getText().equals(txt)) continue;
			if (curr.isUsed()) continue;
			if (exclPlaced.contains(curr.getId())) continue;
			return curr;
		}
		return null;
	}
	/**
	 * Works from the number's own stored position and direction. A cross number with no matching
	 * unused number (getWord() null) blocks the placement.
	 */
	private boolean hasNoProblemPlacing(UsedWord word) {
		List<ExtraWord> lW = getExtra(
				word.getWord().getX(),
				word.getWord().getY(), 
				word.getWord().getDirection(), word);
		if (lW != null) {
			for (ExtraWord em : lW) {
				if (em.getWord() == null) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Needs width and height to be set first. A row count or row length that differs from them
	 * throws GameDataException.
	 */
	private void readGuessed(JSONArray ja) throws GameDataException, JSONException {
		final int ldf = ja.length();
		if (ldf != height) throw new GameDataException("Guessed array height invalid");
		guessed = new GuessedCellData[height][width];
		for (int i=0; i<height; i++) {
			JSONArray jaRow = ja.getJSONArray(i);
			final int jsLen = jaRow.length();
			if (jsLen != width) throw new GameDataException("Guessed array row length invalid");
			for (int j=0; j<width; j++) {
				if (jaRow.isNull(j)) {
					guessed[i][j] = null;
				} else {
					JSONObject jo = jaRow.getJSONObject(j);
					guessed[i][j] = new GuessedCellData(jo);
				}
			}
		}
	}
	private void readWords(JSONArray jas) throws JSONException {
		words = new LinkedList<UsedWord>();
		for (int i=0; i<jas.length(); i++) {
			words.add(new UsedWord(jas.getJSONObject(i)));
		}
	}
	/**
	 * A cell that is already filled keeps its letter and only gains the new direction flag, so a
	 * cell where two numbers cross carries both flags.
	 */
	private void setGuessed(WordPosition curr, int direction) {
		if (guessed[curr.getY()][curr.getX()] == null) {
			guessed[curr.getY()][curr.getX()] =
				new GuessedCellData(curr.getTextChar(), direction);
		} else {
			guessed[curr.getY()][curr.getX()].setDirection(direction);
		}
	}
	private JSONArray writeGuessedCellData() throws JSONException {
		JSONArray ret = new JSONArray();
		for (GuessedCellData[] yArr : guessed) {
			JSONArray yA = new JSONArray();
			ret.put(yA);
			for (GuessedCellData xVal : yArr) {
				if (xVal == null) {
					// JSONObject.NULL keeps empty cells in place, so readGuessed's isNull check
					// restores them as null.
					yA.put(JSONObject.NULL);
				} else {
					yA.put(xVal.makeJSON());
				}
			}
		}
		return ret;
	}
	private JSONArray writeWords() throws JSONException {
		JSONArray ja = new JSONArray();
		for (UsedWord uw : words) {
			ja.put(uw.makeJSON());
		}
		return ja;
	}
	/**
	 * Accepts the number at (x,y) only if it fits inside width, the start cell is not already
	 * covered horizontally, each covered position is a solution cell, and each filled letter
	 * matches. Example: width 6, "123" at x=4 gives maxX=6, so false.
	 */
	public boolean canFillHorizontal(int x, int y, CharSequence word) {
		int maxX = x + word.length() - 1;
		if (maxX >= width) return false;
		if (guessed[y][x] != null && guessed[y][x].isHorizontal()) return false; // Horizontal didn't used
		int i = 0;
		for (; i < word.length(); i++, x++) {
			GuessedCellData u = guessed[y][x];
			if (solution[y][x] == 0
					|| (u != null && u.getLetter() != word.charAt(i))) {
				return false;
			}
		}
		// check if next after word is empty
		if (x < width) {
			if (solution[y][x] != '\0') return false;
		}
		return true;
	}
	public boolean canFillVertical(int x, int y, CharSequence word) {
		int maxY = y + word.length() - 1;
		if (maxY >= height) return false;
		if (guessed[y][x] != null && guessed[y][x].isVertical()) return false; // Vertical didn't used
		int i = 0; 
		for (; i < word.length(); i++, y++) {
			GuessedCellData u = guessed[y][x];
			if (solution[y][x] == 0
					|| (u != null && u.getLetter() != word.charAt(i))) {
				return false;
			}
		}
		// check if next after word is empty
		if (y < height) {
			if (solution[y][x] != '\0') return false;
		}
		return true;
	}
	/**
	 * The number's own id goes into the exclusion set so it cannot count as its own cross number.
	 * Any direction other than horizontal is handled as vertical.
	 */
	public List<ExtraWord> getExtra(int x, int y, int direction, UsedWord word) {
		HashSet<Integer> hshId = new HashSet<>();
		hshId.add(word.getId());
		if (direction == Word.DIR_HORIZONTAL) {
			return getExtraWordHorizontal(x, y, word.getText(), hshId);
		}
		return getExtraWordVertical(x, y, word.getText(), hshId);
	}
	public GuessedCellData getGuessed(int x, int y) {
		return guessed[y][x];
	}
	public GuessedCellData getGuessedByPos(int x, int y) {
		return guessed[y][x];
	}
	/**
	 * Returns null, not an empty list, when no used number covers pos.
	 */
	public List<UsedWord> getGuessedWordsByPos(PositionInterface pos) {
		LinkedList<UsedWord> ret = null;
		for (UsedWord d : words) {
			if (d.isUsed() && d.hasGuessedCell(pos)) {
				if (ret == null) ret = new LinkedList<UsedWord>();
				ret.add(d);
			}
		}
		return ret;
	}
	public int getHeight() {
		return height;
	}
	/**
	 * Makes two passes: the first counts hintable numbers, and the second returns the one at a
	 * random index below that count. Example: hintable A, C, E and a random 1 return C. Both
	 * passes use canHintWord, so the state must not change between them.
	 */
	public UsedWord getHint() {
		int iHintCount = 0;
		for (UsedWord d : words) {
			// We check what word has empty cell
			if (canHintWord(d)) {
				++iHintCount;
			}
		}
		if (iHintCount == 0) return null;

		int iHintSelected = getRandom().nextInt(iHintCount);
		for (UsedWord d : words) {
			if (canHintWord(d)) {
				if (iHintSelected == 0) {
					return d;
				}
				iHintSelected--;
			}
		}
		return null;
	}
	/**
	 * Walks left until it reaches a non-cell or passes the edge, then returns the first cell of
	 * the run. Example: cells at x=1..3, starting at 3, stops at x=0 and returns 1.
	 */
	public int getHorizontalStartCell(PositionInterface startNumber) {
		int x = startNumber.getX();
		int y = startNumber.getY();
		while (true) {
			if (x < 0) return 0;
			if (solution[y][x] == 0) break;
			x--;
		}
		return x + 1;
	}
	public char getSolutionAt(int x, int y) {
		return solution[y][x];
	}
	/**
	 * Same walk as getHorizontalStartCell, but upward in column x.
	 */
	public int getVerticalStarCell(int x, int y) {
		while (true) {
			if (y < 0) return 0;
			if (solution[y][x] == 0) break;
			y--;
		}
		return y + 1;
	}
	public int getWidth() {
		return width;
	}
	public LinkedList<UsedWord> getWords() {
		return words;
	}
	/**
	 * Also true when the list of numbers is empty.
	 */
	public boolean isComplete() {
		for (UsedWord gm : words) {
			if (!gm.isUsed()) return false;
		}
		return true;
	}
	/**
	 * Counts the used numbers that overlap the given one. When that count equals the given
	 * number's text length, it returns the last such number; otherwise it returns null.
	 */
	public UsedWord isFullOverlapping(UsedWord word) {
		int iCount = 0;
		UsedWord lastUsed = null;
		for (UsedWord d : words) {
			if (!d.isUsed()) continue;
			if (word.isOverlapping(d)) {
				++iCount;
				lastUsed = d;
			}
		}
		if (iCount == word.getText().length()) return lastUsed;
		return null;
	}
	@Override
	public void readData(JSONObject jo) throws GameDataException, JSONException {
		// width and height are read first because readA2C and readGuessed size and check their
		// grids against them.
		width = jo.getInt("width");
		height = jo.getInt("height");
		solution = JSONTool.readA2C(jo.getJSONArray("solution"), width, height);
		readGuessed(jo.getJSONArray("guessed"));
		readWords(jo.getJSONArray("words"));
	}
	/**
	 * Clears the direction flag on the single cell at the given position. The cell is emptied, and
	 * true is returned, only when neither direction flag remains.
	 */
	public boolean resetGuessed(PositionInterface horWord, int direction) {
		int x = horWord.getX();
		int y = horWord.getY();
		GuessedCellData gm = guessed[y][x];
		boolean removeWord = false;
		if (gm != null) {
			gm.resetDirection(direction);
			if (!gm.isHorizontal() && !gm.isVertical()) {
				guessed[y][x] = null;
				removeWord = true;
			}
		}
		return removeWord;
	}
	public void setText(PositionInterface pos, UsedWord word, int direction) {
		// setUsed runs before the loop, so the positions and direction the loop reads are taken
		// after that call.
		word.setUsed(pos.getX(), pos.getY(), direction);
		for (WordPosition b : word) {
			setGuessed(b, word.getDirection());
		}
	}
	@Override
	public void writeData(JSONObject jo) throws JSONException {
		jo.put("width", width);
		jo.put("height", height);
		jo.put("guessed", writeGuessedCellData());
		jo.put("solution", new JSONArray(solution));
		jo.put("words", writeWords());
	}
	public GameData(int width, int height, char[][] solution,
			LinkedList<UsedWord> lM) {
		this.width = width;
		this.height = height;
		this.solution = solution;
		words = lM;
		// The solution array and list are stored as passed in; the filled grid starts with every
		// cell empty.
		guessed = new GuessedCellData[height][width];
	}
	
}
