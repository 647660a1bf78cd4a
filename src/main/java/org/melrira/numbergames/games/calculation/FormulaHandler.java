package org.melrira.numbergames.games.calculation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.melrira.numbergames.R;
import org.melrira.numbergames.databinding.GameCalculationBinding;
import org.melrira.numbergames.tools.views.ViewTool;

/**
 * All formula operators for the update.
 */
abstract class FormulaHandler {

    /** number positions. */
    private final TextView[] numberViews = new TextView[9];

    /** Operator views. */
    private final TextView[] operatorViews = new TextView[4];

    /** Drag listener. */
    private final View.OnDragListener dragListener;

    /** Touch listener. */
    private final View.OnTouchListener touchListener;

    /** false=disable drag'n drop. */
    private boolean enableEvents = true;

    /** Main activity. */
    private final Context context;

    /** Layout binding. */
    private final GameCalculationBinding binding;

    public FormulaHandler(Context context, GameCalculationBinding binding) {
        this.binding = binding;
        // Both listeners route to this instance. A drop ends in dropHandler, and a touch starts a
        // drag only if canDrag allows it.
        dragListener = ViewTool.makeOnDragListener(this::dropHandler);
        touchListener = ViewTool.makeOnTouchListener(this::canDrag);
        this.context = context;
    }

    /**
     * Check if touched view can drag.
     *
     * @param view view handler
     * @return true if a drag event should be started
     */
    private boolean canDrag(View view) {
        // Only filled slots can be dragged, and only while events are enabled. An empty slot has
        // nothing to move.
        return (view instanceof TextView) &&
                // edit during a running game
                enableEvents &&
                // current number
                (((TextView) view).getText().length() > 0);
    }

    /**
     * Get position by view.
     *
     * @param view view handler
     * @return null =it's not valid view
     */
    private static FormulaPartPosition getPositionByView(View view) {
        // Views tagged by setEvents return their slot. Any other view, including fn9, gives null.
        Object posObject = view.getTag();
        if (posObject instanceof FormulaPartPosition) {
            return (FormulaPartPosition) posObject;
        }
        return null;
    }

    /**
     * Add drag listener to view.
     *
     * @param view view handler
     * @param type 1=numbers,2=operators
     * @param pos  position of view (0=first, 8=last)
     */
    private void setEvents(TextView view, int type, int pos) {
        // Type 1 stores into numberViews (pos 0-8); any other type stores into operatorViews (pos
        // 0-3). A pos outside these ranges throws.
        view.setOnDragListener(dragListener);
        view.setOnTouchListener(touchListener);
        view.setTag(new FormulaPartPosition(type, pos));
        // remind view
        if (type == 1) {
            numberViews[pos] = view;
        } else {
            operatorViews[pos] = view;
        }
    }

    /**
     * Update secure of the formula (calculated logic can't be destroyed. Move number to field etc).
     *
     * @param fromView source
     * @param toView   target
     */
    public void dropHandler(View fromView, View toView) {
        // The source tag decides the path. An Integer tag is an index in the random number list; a
        // FormulaPartPosition is another formula slot. If the target is not a formula slot, null
        // is passed as the target. The text moves only on handleDrop true or handleMove false.
        if ((fromView instanceof TextView) && (toView instanceof TextView) && enableEvents) {
            Object from = fromView.getTag();
            FormulaPartPosition to = getPositionByView(toView);
            TextView fromTextView = (TextView) fromView;
            TextView toTextView = (TextView) toView;
            if (from instanceof Integer) {
                // from = number array
                if (handleDrop((Integer) from, to)) {
                    toTextView.setText(fromTextView.getText());
                    fromTextView.setText("");
                }
            } else if (from instanceof FormulaPartPosition) {
                // from = old view
                if (!handleMove((FormulaPartPosition) from, to)) {
                    toTextView.setText(fromTextView.getText());
                    fromTextView.setText("");
                }
            }
        }
        // The source view is made visible again whatever the outcome, including rejected or
        // ignored drops.
        fromView.setVisibility(View.VISIBLE);
    }

    /**
     * Handle move of an item from number array to formula.
     *
     * @param numberPos source number
     * @param pos       target
     * @return true if move is correct
     */
    public abstract boolean handleDrop(int numberPos, FormulaPartPosition pos);

    /**
     * Handle move inside formula.
     *
     * @param oldPos old pos (source)
     * @param newPos new pos (target)
     * @return false if move is correct
     */
    public abstract boolean handleMove(FormulaPartPosition oldPos, FormulaPartPosition newPos);

    /**
     * Fill formula.
     *
     * @param numbers   number entries
     * @param operators operator entries
     */
    public void fill(NumberValue[] numbers, OperatorValue[] operators) {
        // fill formula
        for (int i = 0; i < numberViews.length; i++) {
            // Expects at least 9 numbers and 4 operators. A null entry shows an empty slot.
            NumberValue data = numbers[i];
            numberViews[i].setText(data == null ? "" : data.getValue().toString());
        }
        for (int i = 0; i < operatorViews.length; i++) {
            OperatorValue data = operators[i];
            operatorViews[i].setText(data == null ? "" : data.getValue().toString());
        }
    }

    /**
     * Set enabled status.
     *
     * @param enable true =enable
     */
    public void setEnableEvents(boolean enable) {
        enableEvents = enable;
    }

    /**
     * Set the status of the result.
     *
     * @param row    0-3
     * @param status status
     */
    public void setResultStatus(int row, int status) {
        int backgroundId;
        int textId;
        // CHECK_OK and any unknown status get the correct styling.
        if (status == CheckResult.CHECK_INCOMPLETE) {
            backgroundId = R.drawable.calculate_number;
            textId = R.color.calculationFormText;
        } else if (status == CheckResult.CHECK_WRONG) {
            backgroundId = R.drawable.calculation_incorrect;
            textId = R.color.calculationTextIC;
        } else {
            backgroundId = R.drawable.calculation_correct;
            textId = R.color.calculationTextIC;
        }
        // Each row's result is every second number view from index 2. For example, row 0 is index
        // 2, row 1 is index 4, and row 3 is index 8 (fn9).
        TextView view = numberViews[2 + row * 2];
        view.setBackgroundResource(backgroundId);
        view.setTextColor(ContextCompat.getColor(context, textId));
    }

    /**
     * Init formula field.
     */
    public void make() {
        // fill numbers (type 1)
        int pos = 0;
        setEvents(binding.fn1, 1, pos++);
        setEvents(binding.fn2, 1, pos++);
        setEvents(binding.fn3, 1, pos++);
        setEvents(binding.fn4, 1, pos++);
        setEvents(binding.fn5, 1, pos++);
        setEvents(binding.fn6, 1, pos++);
        setEvents(binding.fn7, 1, pos++);
        setEvents(binding.fn8, 1, pos++);
        // After eight increments pos is 8. fn9 is stored without listeners or tag, so it can be
        // neither dragged nor dropped onto.
        numberViews[pos] = binding.fn9;

        // fill operators (type 2)
        pos = 0;
        setEvents(binding.op1, 2, pos++);
        setEvents(binding.op2, 2, pos++);
        setEvents(binding.op3, 2, pos++);
        // No increment here; op4 is operator index 3.
        setEvents(binding.op4, 2, pos);
    }

    /**
     * Get view for a number position.
     *
     * @param pos position
     * @return view
     */
    public TextView getNumberViewByPos(int pos) {
        return numberViews[pos];
    }

    /**
     * Get view for a operator position.
     *
     * @param pos position
     * @return view
     */
    public TextView getOperatorViewByPos(int pos) {
        return operatorViews[pos];
    }

}
