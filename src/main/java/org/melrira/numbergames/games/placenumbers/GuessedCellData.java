/*
 * A filled cell: a fixed letter plus flags for whether a horizontal and/or a vertical placed
 * number covers it. GameData creates these when numbers are placed, clears their flags when
 * placements are taken back, and saves them as JSON objects with the keys letter, isHorizontal and
 * isVertical.
 */
package org.melrira.numbergames.games.placenumbers;

import org.melrira.numbergames.tools.data.Word;
import org.json.JSONException;
import org.json.JSONObject;

class GuessedCellData {

	private boolean isHorizontal = false;
	private boolean isVertical = false;
	private final char letter;
	public GuessedCellData(JSONObject jo) throws JSONException {
		letter = (char) jo.getInt("letter");
		isHorizontal = jo.getBoolean("isHorizontal");
		isVertical = jo.getBoolean("isVertical");
	}
	public char getLetter() {
		return letter;
	}
	public boolean isHorizontal() {
		return isHorizontal;
	}
	public boolean isVertical() {
		return isVertical;
	}
	public JSONObject makeJSON() throws JSONException {
		JSONObject ret = new JSONObject();
		ret.put("letter", letter);
		ret.put("isHorizontal", isHorizontal);
		ret.put("isVertical", isVertical);
		return ret;
	}
	// any direction but horizontal counts as vertical
	public void resetDirection(int direction) {
		if (direction == Word.DIR_HORIZONTAL) {
			isHorizontal = false;
		} else {
			isVertical = false;
		}
	}
	public void setDirection(int direction) {
		if (direction == Word.DIR_HORIZONTAL) {
			isHorizontal = true;
		} else {
			isVertical = true;
		}
	}
	/**
	 * A new cell starts with exactly one direction flag set, chosen by the same
	 * horizontal-or-else-vertical rule.
	 */
	public GuessedCellData(char letter, int direction) {
		this.letter = letter;
		setDirection(direction);
	}
}
