/*
 * A ViewGroup that places its children in a grid of equal cells, with the grid size taken from XML
 * attributes or set by setLayoutSize. onMeasure divides the space inside the padding by the column
 * and row counts and forces every child to exactly that cell size; onLayout then positions each
 * child by its column and row. With swapCoordinates set, columns run down and rows run across.
 */
package org.melrira.numbergames.tools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class MatrixLayout extends ViewGroup {

	private static final String NS = "http://schemas.android.com/apk/org.melrira.wordgamecollection";

	/**
	 * Gives a child a fixed column and row; children without these params are placed one after
	 * another.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams{
		public int col;
		public int row;

		public LayoutParams(int col, int row){
			// The width and height of zero have no effect, because onMeasure forces each child to
			// the cell size.
			super(0, 0);
			this.col = col;
			this.row = row;
		}
	}

	private int layoutWidth = 0;
	private int layoutHeight = 0;
	private int cellWidth;
	private int cellHeight;
	private boolean swapCoordinates = false;

	public MatrixLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		// A missing attribute gives 0 columns or rows, so cells measure 0 until setLayoutSize is
		// called.
		layoutWidth = attrs.getAttributeIntValue(NS, "columns", 0);
		layoutHeight = attrs.getAttributeIntValue(NS, "rows", 0);
		swapCoordinates  = attrs.getAttributeBooleanValue(NS, "swapCoordinates", false);
	}
	public MatrixLayout(Context context){
		super(context);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int cellTop;
		int cellLeft;

		int count = getChildCount();

		int row = 0;
		// Starting col at -1 makes the first auto-placed child column 0; with 3 columns, children
		// 0 to 4 go to (0,0),(1,0),(2,0),(0,1),(1,1), and after a child with explicit params,
		// placement carries on from that child's position.
		int col = -1;

		int oldLeft = this.getPaddingLeft();
		int oldTop = this.getPaddingTop();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if(lp instanceof MatrixLayout.LayoutParams){
				col = ((MatrixLayout.LayoutParams)lp).col;
				row = ((MatrixLayout.LayoutParams)lp).row;
			}else{
				col = col + 1;
				if (col >= layoutWidth) {
					row++;
					col = 0;
				}
			}
			// When swapped, the row index moves a child horizontally and the column index moves it
			// vertically.
			if (!swapCoordinates) {
				cellLeft = cellWidth * col + oldLeft;
				cellTop = cellHeight * row + oldTop;
			} else {
				cellLeft = cellWidth * row + oldLeft;
				cellTop = cellHeight * col + oldTop;
			}
			child.layout(cellLeft, cellTop, cellLeft + cellWidth, cellTop + cellHeight);
		}
	}

	@SuppressWarnings("UnnecessaryLocalVariable")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Subtract padding from dimensions
		int w = width - getPaddingLeft() - getPaddingRight();
		int h = height - getPaddingTop() - getPaddingBottom();

		int count = getChildCount();

		if (!swapCoordinates) {
			// For example, h=900 and 9 rows gives cells 100 high; any remainder pixels are left
			// empty.
			cellHeight = layoutHeight > 0 ? h/layoutHeight : 0;
			cellWidth = layoutWidth > 0 ? w/layoutWidth : 0;
		} else {
			cellWidth = layoutHeight > 0 ? w/layoutHeight : 0;
			cellHeight = layoutWidth > 0 ? h/layoutWidth : 0;
		}
		Log.d("NGC", "On Measure:" + count + "-" + w + "," + h + "," + cellWidth + "," + cellHeight);
		// EXACTLY makes every child take the cell size whatever its own layout params ask for.
		int cellHeightMeasure = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
		int cellWidthMeasure = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.measure(cellWidthMeasure, cellHeightMeasure);
		}
		// Reports the full spec sizes whatever their mode, so the layout always claims all the
		// space it is offered.
		setMeasuredDimension(width, height);
	}
	/**
	 * The new sizes take effect on the next measure pass.
	 */
	public void setLayoutSize(int columns, int rows) {
		layoutHeight = rows;
		layoutWidth = columns;
	}
}
