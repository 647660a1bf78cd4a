/*
 * Generates a random puzzle. Each row gets runs of two to four random digits from '0' to '8',
 * separated by one or two empty cells and sometimes preceded by a short gap. Filled cells with no
 * filled neighbour are then removed. Every horizontal and vertical run of two or more cells
 * becomes a number to place, and the numbers are sorted and wrapped in a GameData. updateEvent
 * reports progress once per row.
 */
package org.melrira.numbergames.games.placenumbers;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.data.GameDataMaker;
import org.melrira.numbergames.tools.data.Word;

class Maker extends GameDataMaker<GameData> {

	private final int width;
	private final int height;
	
	/**
	 * Clears each filled cell that has no filled neighbour in the four directions, since it can
	 * belong to no run. One pass is enough: a cleared cell had no filled neighbours, so clearing
	 * it cannot isolate another cell.
	 */
	private static void cleanOneCell(char[][] arr) {
		final int maxY = arr.length;
		for (int i=0; i<maxY; i++) {
			final int maxX = arr[i].length;
			for (int j=0; j<maxX; j++) {
				if (arr[i][j] == 0) continue;
				if (i > 0) { 
					if (arr[i-1][j] != 0) continue;
				}
				if (j > 0) {
					if (arr[i][j-1] != 0) continue;
				}
				if (i+1 < maxY) {
					if (arr[i+1][j] != 0) continue;
				}
				if (j+1 < maxX) {
					if (arr[i][j+1] != 0) continue;
				}
				arr[i][j] = 0;
			}
		}
	}

	/**
	 * Each run of two or more filled cells in a row becomes a horizontal word starting at
	 * lastX. A run touching the right edge is closed after the inner loop.
	 */
	private LinkedList<UsedWord> findNumbersHorizontal(char[][] arr) {
		LinkedList<UsedWord> ret = new LinkedList<UsedWord>();
		StringBuilder sb = new StringBuilder();
		int lastX = 0;
		for (int y=0; y<height; y++) {
			sb.setLength(0);
			for (int x=0; x<width; x++) {
				char currChar = arr[y][x];
				if (currChar == 0) {
					if (sb.length() <= 0) continue;
					// A single filled cell between gaps is dropped, because only runs of two or
					// more cells become numbers.
					if (sb.length() > 1) {
						ret.add(new UsedWord(sb.toString(), lastX, y, Word.DIR_HORIZONTAL));
					}
					sb.setLength(0);
					continue;
				}
				if (sb.length() == 0) {
					lastX = x;
				}
				sb.append(currChar);
			}
			if (sb.length() > 1) {
				ret.add(new UsedWord(sb.toString(), lastX, y, Word.DIR_HORIZONTAL));
			}
		}
		return ret;
	}
	/**
	 * Same as findNumbersHorizontal, but vertical words down each column, appended to lNums.
	 */
	private void findVerticalNumbers(Collection<UsedWord> lNums, char[][] arr) {
		StringBuilder sb = new StringBuilder();
		int lastY = 0;
		for (int x=0; x<width; x++) {
			sb.setLength(0);
			for (int y=0; y<height; y++) {
				char currChar = arr[y][x];
				if (currChar == 0) {
					if (sb.length() <= 0) continue;
					if (sb.length() > 1) {
						lNums.add(new UsedWord(sb.toString(), x, lastY, Word.DIR_VERTICAL));
					}
					sb.setLength(0);
					continue;
				}
				if (sb.length() == 0) {
					lastY = y;
				}
				sb.append(currChar);
			}
			if (sb.length() > 1) {
				lNums.add(new UsedWord(sb.toString(), x, lastY, Word.DIR_VERTICAL));
			}
		}
	}
	@Override
	public GameData makeData() {
		char sol[][] = new char[height][width];
		for (int y=0; y<height; y++) {
			// Rows may start with a few empty cells
			int x = Globals.getRandom().nextInt(3) <= 1 ? Globals.getRandom().nextInt(4) : 0;
			updateEvent(y * 100 / height);
			while (x < width) {
				int count = Globals.getRandom().nextInt(3) + 2;
				// nextInt(9)+'0' gives the characters '0'..'8'. A run cut off at the right edge
				// can leave one cell, which cleanOneCell removes unless it has a vertical
				// neighbour.
				while ((x < width) && (count > 0)) { sol[y][x] = (char) (Globals.getRandom().nextInt(9) + '0'); x++; count--; }
				count = Globals.getRandom().nextInt(2) + 1;
				while ((x < width) && (count > 0)) { sol[y][x] = 0; x++; count--; }
			}
			
		}
		cleanOneCell(sol);
		// Collect the horizontal and vertical numbers
		LinkedList<UsedWord> lNums = findNumbersHorizontal(sol);
		findVerticalNumbers(lNums, sol);
		// Shortest first, equal lengths in text order
		Collections.sort(lNums, (a, b) -> {
				final int compLen = a.getText().length() - b.getText().length();
				if (compLen == 0) return a.getText().compareTo(b.getText());
				return compLen;
		});
		// The same solution array is handed on to GameData, which starts with no filled cells.
		return new GameData(width, height, sol, lNums);
	}
	public Maker(int width, int height) {
		super();
		this.width = width;
		this.height = height;
	}

}
