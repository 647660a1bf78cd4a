/*
 * Lays children out in lines like wrapped text. Each visible child goes right after the previous
 * one plus its widgetSpacing, and moves to a new line when it would pass the right padding.
 * onMeasure counts lines the same way and stores the tallest child plus lineSpacing as a single
 * line height. onLayout reuses that height, so every line is equally tall and layout depends on a
 * prior measure pass. GONE children are skipped in both passes.
 */
package org.melrira.numbergames.tools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int lineHeight;

    @Override
    public boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Any LayoutParams is accepted; children without this class's LayoutParams get no spacing.
        return true;
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Default spacing: 1 pixel between widgets and 1 extra pixel per line.
        return new LayoutParams(1, 1);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        final int myWidth = r - l;

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                final int childw = child.getMeasuredWidth();
                final int childh = child.getMeasuredHeight();
                // Same wrap test as onMeasure, shifted by the left padding, so lines break at the
                // same children.
                if (xpos + childw > myWidth - getPaddingRight()) {
                    xpos = getPaddingLeft();
                    ypos += lineHeight;
                }

                child.layout(xpos,
                        ypos,
                        xpos+childw,
                        ypos+childh);
                if(lp instanceof LayoutParams)
                    xpos += childw + ((LayoutParams) lp).widgetSpacing;
                else
                    xpos += childw;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec)
    {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthUsed = widthSize - getPaddingLeft() - getPaddingRight();
        int heightUsed = heightSize - getPaddingTop() - getPaddingBottom();

        final int count = getChildCount();
        int lineHeight = 0;

        // xpos counts from the content edge, so it is compared with widthUsed, which already
        // excludes padding.
        int xpos = 0;

        int childHeightMeasureSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.AT_MOST);

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthUsed, MeasureSpec.AT_MOST);
        // Starts at 1, so even with no children one line is counted, of height 0 in that case.
        int maxLines = 1;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int lineSpacing = 0;
                int widthSpacing = 0;
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if(lp instanceof LayoutParams) {
                    lineSpacing = ((LayoutParams) lp).lineSpacing;
                    widthSpacing = ((LayoutParams) lp).widgetSpacing;
                }
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

                final int childw = child.getMeasuredWidth();
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lineSpacing);


                if (xpos + childw > widthUsed) {
                    xpos = childw + widthSpacing;
                    maxLines++;
                } else
                    xpos += childw + widthSpacing;
            }
        }
        this.lineHeight = lineHeight;

        // The reported width is the spec size, padding included.
        int finalWidth = widthSize;
        int finalHeight;
        // For example, 3 lines of height 50 with top and bottom padding of 8 give 166.
        int targetHeight = maxLines * lineHeight + getPaddingTop() + getPaddingBottom();
        // Content height is used when unconstrained or when it fits under an AT_MOST limit.
        // Otherwise the height is the spec size.
        if (heightMode == MeasureSpec.UNSPECIFIED || (heightMode == MeasureSpec.AT_MOST && targetHeight < heightSize))
            finalHeight = targetHeight;
        else {
            finalHeight = heightSize;
        }

        setMeasuredDimension(finalWidth, finalHeight);

    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Argument order is widgetSpacing then lineSpacing; base width and height are 0.
         */
        public LayoutParams(int widgetSpacing, int lineSpacing) {
            super(0, 0);
            this.widgetSpacing = widgetSpacing;
            this.lineSpacing = lineSpacing;
        }

        public final int lineSpacing;
        public final int widgetSpacing;
    }
}
