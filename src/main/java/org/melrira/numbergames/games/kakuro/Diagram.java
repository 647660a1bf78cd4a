/*
 * Draws a Kakuro board onto a matrix layout and keeps each clue's color in step with the player's
 * guesses. The base class builds each cell's view with the layout from getCellLayout and the
 * contents from fillCellLayout. Clue cells use the totals layout and all other cells use the
 * number layout. After that, fillTotals and the single-clue setters color a clue's sum as neutral,
 * correct or incorrect, and fillCells writes solution characters into cells.
 */
package org.melrira.numbergames.games.kakuro;

import android.view.View;
import android.widget.TextView;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.data.MatrixPosition;
import org.melrira.numbergames.tools.views.MatrixDiagramBase;
import org.melrira.numbergames.tools.views.MatrixLayout;

public class Diagram extends MatrixDiagramBase<GameData> {
	public Diagram(final MatrixLayout matrixLayout) {
		super(matrixLayout);
	}

	/**
	 * Writes each non-empty character into its cell; null and '\0' entries are skipped, so blocked
	 * cells stay blank.
	 */
	public void fillCells(final Iterable<MatrixPosition<Character>> solutions) {

		for (final MatrixPosition<Character> mp : solutions) {
			final Character c = mp.getValue();
			if ((c != null) && (c != '\0')) setSolutions(mp, c);
		}

	}

	/**
	 * Clue (x, y) governs the across run that starts one cell to its right and the down run that
	 * starts one cell below it. Only clues whose run already holds a guess are recolored; all
	 * others keep their current color.
	 */
	public void fillTotals(final GameData gameData) {
		for (int y = 0; y < gameData.getHeight(); y++)
			for (int x = 0; x < gameData.getWidth(); x++) {
				if (gameData.mustCheckHorizontalValues(x, y)) setTotalHorizontalColor(x, y,
						 gameData.checkTotalHorizontal(x + 1, y));
				if (gameData.mustCheckVerticalValues(x, y)) setTotalVerticalColor(x, y,
								gameData.checkTotalVertical(x, y + 1));
			}
	}

	/**
	 * The null guard lets this be called on a cell whose view has no across-total text; the color
	 * is then left as it is.
	 */
	public void resetTotalHorizontalColor(final int x, final int y) {
		final View cell = getCell(x, y);
		final TextView tf = cell.findViewById(R.id.horizontalTotal);
		if (tf != null) tf.setTextColor(getColor(R.color.kakuro_nothing_total_fg));
	}

	public void resetTotalVerticalColor(final int x, final int y) {
		final View cell = getCell(x, y);
		final TextView tf = cell.findViewById(R.id.verticalTotal);
		if (tf != null) tf.setTextColor(getColor(R.color.kakuro_nothing_total_fg));
	}

	public void setTotalHorizontalColor(final int x, final int y, final boolean correct) {
		final View cell = getCell(x, y);
		final TextView tf = cell.findViewById(R.id.horizontalTotal);
		if (tf != null) tf.setTextColor(getColor(correct ? R.color.kakuro_correct_total_fg
				: R.color.kakuro_incorrect_total_fg));
	}

	public void setTotalVerticalColor(final int x, final int y, final boolean correct) {
		final View cell = getCell(x, y);
		final TextView tf = cell.findViewById(R.id.verticalTotal);
		if (tf != null) tf.setTextColor(getColor(correct ? R.color.kakuro_correct_total_fg
				: R.color.kakuro_incorrect_total_fg));
	}

	@Override
	public void fillCellLayout(final GameData gameData, final View v, final int x, final int y) {

		// A total of -1 means no clue in that direction, so that text view keeps its layout
		// default. A cell with no clue gets a background chosen by whether its solution is
		// something other than '\0', which marks a blocked cell.
		if (gameData.hasTotals(x, y)) {
			final int totVertical = gameData.getTotalVerticalAt(x, y);
			final TextView tvVertical = v.findViewById(R.id.verticalTotal);
			if (totVertical != -1) tvVertical.setText(String.valueOf(totVertical));
			final int totHorizontal = gameData.getTotalsHorizontalAt(x, y);
			final TextView tvHorizontal = v.findViewById(R.id.horizontalTotal);
			if (totHorizontal != -1) tvHorizontal.setText(String.valueOf(totHorizontal));
		} else setCellBackground(x, y, gameData.getSolutionAt(x, y) != '\0');

	}

	@Override
	public int getCellLayout(final GameData data, final int x, final int y) {
		if (data.hasTotals(x, y)) return R.layout.kakura_total_cell;
		else
			return R.layout.number_cell;
	}

	@Override
	public String getGuessedValue(final GameData data, final int x, final int y) {
		// Guesses are stored as ints, so 7 becomes the character '7' by adding '0'; null is an
		// empty cell and shows as an empty string.
		final Integer g = data.getGuessedAt(x, y);
		if (g == null) return "";
		else return String.valueOf((char) (g + '0'));
	}

}
