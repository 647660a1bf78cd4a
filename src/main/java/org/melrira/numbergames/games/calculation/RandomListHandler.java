/*
 * Builds the pool area as one draggable text cell per pool entry in a FlowLayout, with each cell's
 * root tagged with its pool index. A drop on a pool cell is routed by the dragged view's tag. A
 * FormulaPartPosition tag means the piece comes back from the formula and goes to dropBack; an
 * Integer tag means a move inside the pool and goes to moveRandom. Subclasses supply these two
 * callbacks, and the cell texts change only when the callback returns true.
 */
package org.melrira.numbergames.games.calculation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.melrira.numbergames.databinding.CalculateItemBinding;
import org.melrira.numbergames.tools.views.FlowLayout;
import org.melrira.numbergames.tools.views.ViewHandler;
import org.melrira.numbergames.tools.views.ViewTool;

abstract class RandomListHandler extends ViewHandler<FlowLayout> {
    /**
     * Text views indexed by pool position; makeHandler rebuilds them.
     */
    private TextView views[];
    private boolean enableEvents = true;

    public TextView getViewByPos(int pos) {
        return views[pos];
    }

    private boolean canDrag(View view) {
        // Empty pool cells have empty text, so they cannot be dragged.
        return view instanceof TextView && enableEvents && (((TextView) view).getText().length() > 0);
    }

    // Eingesetzt in die Drop-Methode von Views, ein Drop im Random-Bereich oder eigentlich
    // alles, was nicht ein Formula-Bereich ist
    private void dropHandler(View view, View target) {
        if (view instanceof TextView && target instanceof TextView && enableEvents) {
            TextView srcView = (TextView) view;
            TextView destView = (TextView) target;
            Object tag = view.getTag();
            // The target must be a pool cell, meaning it carries an Integer tag; otherwise nothing
            // changes.
            Integer pos = getPositionByView(target);
            if (pos != null) {
                if (tag instanceof FormulaPartPosition) {
                    // von Formula --> Random
                    if (dropBack((FormulaPartPosition) tag, pos)) {
                        destView.setText(srcView.getText());
                        srcView.setText("");
                    }
                } else if (tag instanceof Integer) {
                    //  Random --> Random
                    if (moveRandom((Integer) tag, pos)) {
                        destView.setText(srcView.getText());
                        srcView.setText("");
                    }
                }
            }
        }
        // Runs whether the drop was accepted, refused or ignored, so the dragged view ends up
        // visible in every case.
        view.setVisibility(View.VISIBLE);
    }

    private static Integer getPositionByView(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            return (Integer) tag;
        } else {
            return null;
        }
    }

    public abstract boolean moveRandom(int fromPos, int toPos);

    public abstract boolean dropBack(FormulaPartPosition formulaPos, int destPos);


    public void makeHandler(CalculationValue<?>[] items) {
        LayoutInflater li = getLayoutInflater();
        FlowLayout.LayoutParams lpara = new FlowLayout.LayoutParams(10, 10);

        @SuppressWarnings("ConstantConditions")
        View.OnTouchListener touchListener = ViewTool.makeOnTouchListener(view -> canDrag(view));
        @SuppressWarnings("ConstantConditions")
        View.OnDragListener dragListener = ViewTool.makeOnDragListener((view, target) -> dropHandler(view, target));

        views = new TextView[items.length];
        // Clears the old cells so a repeated call rebuilds the pool instead of appending to it.
        getView().removeAllViews();

        int cnt = 0;
        for (CalculationValue<?> item : items) {
            CalculateItemBinding binding = CalculateItemBinding.inflate(li, getView(), false);
            if (item != null) {
                binding.solution.setText(item.toString());
            }

            binding.getRoot().setOnTouchListener(touchListener);
            binding.getRoot().setOnDragListener(dragListener);
            getView().addView(binding.getRoot(), lpara);
            // The tag equals the index in items and views, and getPositionByView returns it as the
            // pool position.
            binding.getRoot().setTag(cnt);

            views[cnt++] = binding.solution;
        }
    }

    public RandomListHandler(FlowLayout l) {
        super(l);
    }


    /**
     * While this is false, drags and drops are ignored, but dropped views are still made visible.
     */
    public void setEnableEvents(boolean enable) {
        // setzt Events an/aus
        enableEvents = enable;
    }
}
