/*
 * Builds a grid of cell views inside a MatrixLayout from game data, with subclasses choosing each
 * cell's layout, filling it and giving its guessed value. makeCWWidgets must run first: it
 * allocates the cells and solutions arrays, indexed [y][x], that every later cell, solution and
 * hint method reads. Hint cells are tracked in a list so their hint drawable can be undone, either
 * all at once or one cell at a time when a solution is set or cleared. Clicks and long clicks on
 * cells reach the DiagramBaseEvents listener with the cell's Position tag, but only while events
 * are enabled.
 */
package org.melrira.numbergames.tools.views;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.nio.CharBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.melrira.numbergames.R;
import org.melrira.numbergames.main.RoutingClickListener;
import org.melrira.numbergames.tools.data.GameDataBase;
import org.melrira.numbergames.tools.data.Position;
import org.melrira.numbergames.tools.data.PositionInterface;

import tasks.DelayedResetRunnable;

public abstract class MatrixDiagramBase<D extends GameDataBase> extends ViewHandler<MatrixLayout> {

	private boolean autoHeight = false;
	private DiagramBaseEvents events;
	/**
	 * Positions currently painted with the hint drawable; duplicates are kept, and tryResetHint
	 * removes only the first match.
	 */
	private final List<PositionInterface> hintCells = new LinkedList<>();
	private boolean enableEvents = true;

	/**
	 * descent minus the negative ascent gives the full line height, in pixels, of a default
	 * TextPaint.
	 */
	private static float getFontHeight() {
		Paint.FontMetrics fm = new TextPaint().getFontMetrics();
		return fm.descent - fm.ascent;
	}

	private void handleCellClick(View item) {
		if (events != null && enableEvents){
			events.onClickDiagramCell((Position) item.getTag());
		}
	}

	public abstract void fillCellLayout(D item, View newItem, int x, int y);
	public abstract int getCellLayout(D item, int x, int y);
	public abstract String getGuessedValue(D gameData, int x, int y);

	private final int blackBgColor = getColor(R.color.square_background_black);

	private final Drawable letterBoxBgHint = getDrawable(R.drawable.square_hint);

    private View[][] cells;
	private TextView[][] solutions;

	public MatrixDiagramBase(MatrixLayout view) {
		super(view);
	}

	/**
	 * Only drops the list entry; callers have already set the cell's background themselves.
	 */
	private void tryResetHint(int x, int y) {
		if (!hintCells.isEmpty()) {
			ListIterator<PositionInterface> myIterator = hintCells.listIterator();
			while (myIterator.hasNext()) {
				PositionInterface item = myIterator.next();
				if (item.isPosition(x, y)) {
					myIterator.remove();
					return;
				}
			}
		}
	}

	public View getCell(int x, int y) {
		return cells[y][x];
	}
	public int getBackground(int x, int y) {
		return R.drawable.square;
	}

	public int getBackgroundGuessed(int x, int y) {
		return R.drawable.square_guessed;
	}

    public void makeCWWidgets(int columns, int rows, D gameData) {
        getView().setLayoutSize(columns, rows);
        getView().removeAllViews();
        // With autoHeight, for example heightPixels 1920 and 9 rows gives 1920/9=213, then
        // 213*4/10=85, never below the font height; rows of zero would divide by zero.
        int hh = Math.round(getFontHeight());
        if (autoHeight) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            hh = dm.heightPixels / rows * 4 / 10;
            if (hh < Math.round(getFontHeight())) {
                hh = Math.round(getFontHeight());
            }
        }

        LayoutInflater inflater = getLayoutInflater();
        // Both arrays are replaced on every call, matching the views just removed.
        solutions = new TextView[rows][columns];
        cells = new View[rows][columns];

        View.OnLongClickListener lcl = item -> {
            if (events != null && enableEvents){
                return events.onLongClickDiagramCell((Position) item.getTag());
            }
            return false;
        };

        View.OnClickListener  ncl = new RoutingClickListener(this, 3);

        MatrixLayout layout = getView();
        // With no inflater, both arrays stay filled with nulls.
        if (inflater != null) {
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    View newItem = inflater.inflate(getCellLayout(gameData, x, y),
                            layout, false);
                    cells[y][x] = newItem;
                    fillCellLayout(gameData, newItem, x, y);
                    // The Position tag is what click handlers pass to the events listener.
                    newItem.setTag(new Position(x, y));
                    newItem.setOnClickListener(ncl);
                    newItem.setOnLongClickListener(lcl);
                    layout.addView(newItem);
                    // A cell layout without R.id.solution leaves null here; setSolutions skips
                    // such cells.
                    TextView solution = newItem.findViewById(R.id.solution);
                    solutions[y][x] = solution;
                    if (solution != null) {
                        String value = getGuessedValue(gameData, x, y);
                        // An empty guessed value keeps the layout's own background and no minimum
                        // height.
                        if (!value.isEmpty()) {
                            solution.setText(value);
                            solution.setMinHeight(hh);
                            newItem.setBackgroundResource(getBackgroundGuessed(x, y));
                        }
                    }
                }
            }
        }
    }

    public void resetHintCells() {
		if (!hintCells.isEmpty()) {
			for (PositionInterface item : hintCells) {
				int bResource = getBackground(item.getX(), item.getY());
				// A cell that already shows a solution gets the guessed background back, otherwise
				// the plain one.
				if (solutions[item.getY()][item.getX()].getText().length() > 0) {
					bResource = getBackgroundGuessed(item.getX(), item.getY());
				}
				cells[item.getY()][item.getX()].setBackgroundResource(bResource);
			}
			// Cleared after the loop, because removing entries during the for-each would throw
			// ConcurrentModificationException.
			hintCells.clear();
		}
	}
	public void resetHintDelayed(int delay) {
		// The runnable is queued on the layout and runs on the UI thread after delay milliseconds.
		getView().postDelayed(new DelayedResetRunnable(this, 1), delay);
	}
	public void resetSolution(PositionInterface item) {
		int x = item.getX();
		int y = item.getY();
		solutions[y][x].setText("");
		cells[y][x].setBackgroundResource(getBackground(x, y));
		tryResetHint(x, y);
	}

	public void setAutoHeight(boolean autoHeight) {
		this.autoHeight = autoHeight;
	}

	public void setCellBackground(int x, int y, boolean show) {
		if (show) {
			cells[y][x].setBackgroundResource(getBackground(x, y));
		} else {
			// Hiding paints a solid color, which replaces any drawable background.
			cells[y][x].setBackgroundColor(blackBgColor);

		}
	}

	public void setEnableEvents(boolean enableEvents) {
		this.enableEvents = enableEvents;
	}

	public void setEvents(DiagramBaseEvents events) {
		this.events = events;
	}

	public void setHintCell(int x, int y) {
		cells[y][x].setBackground(letterBoxBgHint);
		hintCells.add(new Position(x, y));
	}

	public void setSolutions(PositionInterface item, char letter) {
		setSolutions(item.getX(), item.getY(), letter);
	}

	public void setSolutions(int x, int y, char letter) {
		TextView item = solutions[y][x];
		if (item != null) {
			// A '\0' letter only clears the text; the background and any hint stay as they are.
			if (letter != '\0') {
				// CharBuffer wraps the one-char array as a CharSequence for setText.
				item.setText(CharBuffer.wrap(new char[]{letter}));
				cells[y][x].setBackgroundResource(getBackgroundGuessed(x, y));
				tryResetHint(x, y);
			} else {
				item.setText("");
			}
		}
	}

	public void setHintCell(PositionInterface item) {
		setHintCell(item.getX(), item.getY());
	}

	// Entry point for RoutingClickListener dispatch
	public static void dispatchCellClick(MatrixDiagramBase target, View item) {
		target.handleCellClick(item);
	}
}
