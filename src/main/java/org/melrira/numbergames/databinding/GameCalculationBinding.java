/*
 * Holds typed references to the views of the game_calculation layout, so callers reach them as
 * fields instead of looking each one up by ID. Either inflate overload inflates that layout and
 * passes its root to bind. bind finds every child by ID, stops at the first required one that is
 * absent, and otherwise builds the instance through the private constructor. The nested button
 * panel is bound by IncludeButtonsBinding.bind and kept as its own binding object. All fields are
 * final and set once; ad and guidelineLeft may be null, and the other fields are non-null after a
 * successful bind.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.views.FlowLayout;

public final class GameCalculationBinding implements ViewBinding {
    /**
     * The layout's top view; it is private and reachable only through getRoot, which the
     * ViewBinding interface requires.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * May be null, because bind looks it up without a presence check, so code using it must test
     * for null first.
     */
    @androidx.annotation.Nullable
    public final FrameLayout ad;

    @androidx.annotation.NonNull
    public final TextView eq1;

    @androidx.annotation.NonNull
    public final TextView eq2;

    @androidx.annotation.NonNull
    public final TextView eq3;

    @androidx.annotation.NonNull
    public final TextView eq4;

    @androidx.annotation.NonNull
    public final TextView fn1;

    @androidx.annotation.NonNull
    public final TextView fn2;

    @androidx.annotation.NonNull
    public final TextView fn3;

    @androidx.annotation.NonNull
    public final TextView fn4;

    @androidx.annotation.NonNull
    public final TextView fn5;

    @androidx.annotation.NonNull
    public final TextView fn6;

    @androidx.annotation.NonNull
    public final TextView fn7;

    @androidx.annotation.NonNull
    public final TextView fn8;

    @androidx.annotation.NonNull
    public final TextView fn9;

    @androidx.annotation.NonNull
    public final TextView formulaTitle;

    /**
     * Nullable for the same reason as ad: bind stores whatever the lookup returned, including
     * null.
     */
    @androidx.annotation.Nullable
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;

    /**
     * Stored as the panel's own binding rather than as a plain View, so its buttons are reached as
     * fields of this object.
     */
    @androidx.annotation.NonNull
    public final org.melrira.numbergames.databinding.IncludeButtonsBinding matrixButtons;

    @androidx.annotation.NonNull
    public final TextView numberTitle;

    /**
     * A FlowLayout from the app's own views package; bind casts the found view to it.
     */
    @androidx.annotation.NonNull
    public final org.melrira.numbergames.tools.views.FlowLayout numbers;

    @androidx.annotation.NonNull
    public final TextView op1;

    @androidx.annotation.NonNull
    public final TextView op2;

    @androidx.annotation.NonNull
    public final TextView op3;

    @androidx.annotation.NonNull
    public final TextView op4;

    /**
     * Private so that instances come only from bind, which has already checked every required
     * view; the constructor stores its arguments without checking them again.
     */
    private GameCalculationBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.Nullable FrameLayout ad, @androidx.annotation.NonNull TextView eq1,
            @androidx.annotation.NonNull TextView eq2, @androidx.annotation.NonNull TextView eq3,
            @androidx.annotation.NonNull TextView eq4, @androidx.annotation.NonNull TextView fn1,
            @androidx.annotation.NonNull TextView fn2, @androidx.annotation.NonNull TextView fn3,
            @androidx.annotation.NonNull TextView fn4, @androidx.annotation.NonNull TextView fn5,
            @androidx.annotation.NonNull TextView fn6, @androidx.annotation.NonNull TextView fn7,
            @androidx.annotation.NonNull TextView fn8, @androidx.annotation.NonNull TextView fn9,
            @androidx.annotation.NonNull TextView formulaTitle,
            @androidx.annotation.Nullable Guideline guidelineLeft,
            @androidx.annotation.NonNull IncludeButtonsBinding matrixButtons,
            @androidx.annotation.NonNull TextView numberTitle,
            @androidx.annotation.NonNull FlowLayout numbers, @androidx.annotation.NonNull TextView op1,
            @androidx.annotation.NonNull TextView op2, @androidx.annotation.NonNull TextView op3,
            @androidx.annotation.NonNull TextView op4) {
        this.rootView = rootView;
        this.ad = ad;
        this.eq1 = eq1;
        this.eq2 = eq2;
        this.eq3 = eq3;
        this.eq4 = eq4;
        this.fn1 = fn1;
        this.fn2 = fn2;
        this.fn3 = fn3;
        this.fn4 = fn4;
        this.fn5 = fn5;
        this.fn6 = fn6;
        this.fn7 = fn7;
        this.fn8 = fn8;
        this.fn9 = fn9;
        this.formulaTitle = formulaTitle;
        this.guidelineLeft = guidelineLeft;
        this.matrixButtons = matrixButtons;
        this.numberTitle = numberTitle;
        this.numbers = numbers;
        this.op1 = op1;
        this.op2 = op2;
        this.op3 = op3;
        this.op4 = op4;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static GameCalculationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GameCalculationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, because with true the inflater would return the parent instead
        // of the layout's root, and bind would then search and cast the wrong view. The parent is
        // still used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.game_calculation, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static GameCalculationBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID of the required view being looked up, so that when a lookup fails the error
        // can name that exact view.
        int id;
        // Each failed required lookup breaks out of this labeled block, skipping the return and
        // falling through to the throw below; a successful pass returns from inside it.
        missingId: {
            // Optional view: not present in every layout variant
            FrameLayout ad = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad);
            // Required views are checked in field order, so the first absent one is the one
            // reported: with eq1 to eq4 present and fn1 absent, id holds R.id.fn1 when the block
            // is left.
            id = R.id.eq1;
            TextView eq1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eq1 == null) {
                break missingId;
            }
            id = R.id.eq2;
            TextView eq2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eq2 == null) {
                break missingId;
            }
            id = R.id.eq3;
            TextView eq3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eq3 == null) {
                break missingId;
            }
            id = R.id.eq4;
            TextView eq4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eq4 == null) {
                break missingId;
            }
            id = R.id.fn1;
            TextView fn1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fn1 == null) {
                break missingId;
            }
            id = R.id.fn2;
            TextView fn2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fn2 == null) {
                break missingId;
            }
            id = R.id.fn3;
            TextView fn3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fn3 == null) {
                break missingId;
            }
            id = R.id.fn4;
            TextView fn4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fn4 == null) {
                break missingId;
            }
            id = R.id.fn5;
            TextView fn5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fn5 == null) {
                break missingId;
            }
            id = R.id.fn6;
            TextView fn6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fn6 == null) {
                break missingId;
            }
            id = R.id.fn7;
            TextView fn7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fn7 == null) {
                break missingId;
            }
            id = R.id.fn8;
            TextView fn8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fn8 == null) {
                break missingId;
            }
            id = R.id.fn9;
            TextView fn9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fn9 == null) {
                break missingId;
            }
            id = R.id.formulaTitle;
            TextView formulaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (formulaTitle == null) {
                break missingId;
            }
            // Optional view: not present in every layout variant
            Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);
            id = R.id.matrixButtons;
            // Looked up as a plain View because the included panel's root is handed on to
            // IncludeButtonsBinding.bind instead of being cast here.
            View matrixButtons = ViewBindings.findChildViewById(rootView, id);
            if (matrixButtons == null) {
                break missingId;
            }
            // Can throw its own NullPointerException naming a button missing inside the panel;
            // that exception leaves this method unchanged.
            IncludeButtonsBinding binding_matrixButtons = IncludeButtonsBinding.bind(matrixButtons);
            id = R.id.numberTitle;
            TextView numberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numberTitle == null) {
                break missingId;
            }
            id = R.id.numbers;
            // A view with this ID that is not a FlowLayout fails here with a ClassCastException,
            // not with the missing-view error.
            FlowLayout numbers = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (numbers == null) {
                break missingId;
            }
            id = R.id.op1;
            TextView op1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (op1 == null) {
                break missingId;
            }
            id = R.id.op2;
            TextView op2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (op2 == null) {
                break missingId;
            }
            id = R.id.op3;
            TextView op3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (op3 == null) {
                break missingId;
            }
            id = R.id.op4;
            TextView op4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (op4 == null) {
                break missingId;
            }
            // The cast requires rootView itself to be a ConstraintLayout; rootView is never looked
            // up by ID, only its children are.
            return new GameCalculationBinding((ConstraintLayout) rootView, ad, eq1, eq2, eq3, eq4, fn1, fn2, fn3, fn4, fn5, fn6, fn7, fn8, fn9, formulaTitle, guidelineLeft, binding_matrixButtons, numberTitle, numbers, op1, op2, op3, op4);
        }
        // getResourceName returns the full package:type/entry form, so the message names the ID
        // instead of printing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a caller that wants to handle a missing view must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
