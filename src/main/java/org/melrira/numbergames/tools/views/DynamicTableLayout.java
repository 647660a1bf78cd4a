/*
 * Lays children out as a grid of equal cells. onMeasure measures every child and takes the widest
 * plus its widgetSpacing as the cell width and the tallest plus lineSpacing as the row height. It
 * then works out how many columns fit the padded width and how many rows are needed. These values
 * are kept in fields that onLayout reads, so layout relies on a prior measure pass; children are
 * placed left to right, wrapping after numColumns.
 */
package org.melrira.numbergames.tools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fill number of view[tile]s in line, what is can fit in view size.
 * Fill lines, untill all views are placed
 */
public class DynamicTableLayout extends ViewGroup {
    public DynamicTableLayout(Context context) {
        super(context);
    }

    public DynamicTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int lineHeight;
    private int numColumns;
    private int numRows;
    private int columnWidth;



    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        int childIndex = 0;
        final int childCount = getChildCount();
        // GONE children are not skipped and still take a cell.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            int spacing = 0;
            if (lp instanceof LayoutParams) {
                spacing = ((LayoutParams) lp).widgetSpacing;
            }
            child.layout(xpos,
                    ypos,
                    xpos+childw,
                    ypos+childh);

            childIndex++;
            // When numColumns is 0 this holds after every child, so each child starts a new line.
            // Otherwise a single row packs children by their own width plus spacing, while several
            // rows step by columnWidth so the columns line up.
            if(childIndex >= numColumns) {
                xpos = getPaddingLeft();
                ypos += lineHeight;
                childIndex = 0;
            } else
                xpos += numRows == 1 ? childw + spacing : columnWidth;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthUsed = widthSize - getPaddingLeft() - getPaddingRight();
        int heightUsed = heightSize - getPaddingTop() - getPaddingBottom();

        final int count = getChildCount();

        // Children are capped to the padded height only under AT_MOST; otherwise their height is
        // unconstrained.
        int childHeightMeasureSpec = heightMode == MeasureSpec.AT_MOST
                ? MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthUsed, MeasureSpec.AT_MOST);

        int maxHeight = 0, maxWidth = 0;
        for(int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            //ignore visibility
            int lineSpace = 0;
            int widgetSpace = 0;

            if(lp instanceof LayoutParams) {
                lineSpace = ((LayoutParams) lp).lineSpacing;
                widgetSpace = ((LayoutParams) lp).widgetSpacing;
            }

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lineSpace);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + widgetSpace);

        }
        lineHeight = maxHeight;

        // maxWidth is 0 when there are no children, leaving no grid; the content height is then
        // just the padding.
        if(maxWidth == 0) {
            numColumns = 0;
            columnWidth = 0;
            numRows = 0;
        } else {
            // Example: a padded width of 500 and a cell of 120 give 4 columns; 10 children need 2
            // full rows plus 1 for the remainder, so 3 rows. A cell wider than the space gives 0
            // columns, which is counted as one row.
            numColumns = widthUsed / maxWidth;
            numRows = numColumns != 0 ?
                    count / numColumns + (count % numColumns == 0 ? 0 : 1) :
                    1;
            columnWidth = maxWidth;
        }

        int targetHeight = maxHeight * numRows + getPaddingTop() + getPaddingBottom();
        int finalWidth = widthSize;
        int finalHeight;
        // Content height is used when unconstrained or when it fits under an AT_MOST limit.
        // Otherwise the height is the spec size.
        if(heightMode == MeasureSpec.UNSPECIFIED || (heightMode == MeasureSpec.AT_MOST && targetHeight < heightSize))
            finalHeight = targetHeight;
        else {
            finalHeight = heightSize;
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int lineSpacing;
        public final int widgetSpacing;

        public LayoutParams(int widgetSpacing, int lineSpacing) {
            // Base width and height are 0; this layout reads only the two spacings.
            super(0, 0);
            this.widgetSpacing = widgetSpacing;
            this.lineSpacing = lineSpacing;
        }
    }

}
