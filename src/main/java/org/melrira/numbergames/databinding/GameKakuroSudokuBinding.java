/*
 * Holds typed references to the views of the game_kakuro_sudoku layout: two MatrixLayout views,
 * nine TextViews, the nested button panel, and two optional views. Either inflate overload
 * inflates that layout and passes its root to bind, which finds each child by ID in a fixed order
 * and fails on the first required one that is absent. The button panel is bound through
 * IncludeButtonsBinding.bind and kept as its own binding. All fields are final and set once; ad
 * and guidelineLeft may be null, and the other fields are non-null after a successful bind.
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
import org.melrira.numbergames.tools.views.MatrixLayout;

public final class GameKakuroSudokuBinding implements ViewBinding {
    /**
     * The layout's top view, exposed only through getRoot as the ViewBinding interface requires.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * May be null, since bind looks it up without a presence check; test it before use.
     */
    @androidx.annotation.Nullable
    public final FrameLayout ad;

    /**
     * Required and cast to the app's MatrixLayout, so a view with this ID of another type fails
     * bind with a ClassCastException.
     */
    @androidx.annotation.NonNull
    public final MatrixLayout diagram;

    /**
     * Nullable like ad: bind stores the lookup result as is.
     */
    @androidx.annotation.Nullable
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;

    @androidx.annotation.NonNull
    public final TextView k1;

    @androidx.annotation.NonNull
    public final TextView k2;

    @androidx.annotation.NonNull
    public final TextView k3;

    @androidx.annotation.NonNull
    public final TextView k4;

    @androidx.annotation.NonNull
    public final TextView k5;

    @androidx.annotation.NonNull
    public final TextView k6;

    @androidx.annotation.NonNull
    public final TextView k7;

    @androidx.annotation.NonNull
    public final TextView k8;

    @androidx.annotation.NonNull
    public final TextView k9;

    /**
     * A second required MatrixLayout, checked after the nine TextViews.
     */
    @androidx.annotation.NonNull
    public final MatrixLayout keyboard;

    /**
     * Binding for the included button panel, giving field access to its buttons.
     */
    @androidx.annotation.NonNull
    public final org.melrira.numbergames.databinding.IncludeButtonsBinding matrixButtons;

    /**
     * Private so that instances come only from bind, which has already checked each required view;
     * the arguments are stored unchecked.
     */
    private GameKakuroSudokuBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.Nullable FrameLayout ad,
            @androidx.annotation.NonNull MatrixLayout diagram,
            @androidx.annotation.Nullable Guideline guidelineLeft, @androidx.annotation.NonNull TextView k1,
            @androidx.annotation.NonNull TextView k2, @androidx.annotation.NonNull TextView k3,
            @androidx.annotation.NonNull TextView k4, @androidx.annotation.NonNull TextView k5,
            @androidx.annotation.NonNull TextView k6, @androidx.annotation.NonNull TextView k7,
            @androidx.annotation.NonNull TextView k8, @androidx.annotation.NonNull TextView k9,
            @androidx.annotation.NonNull MatrixLayout keyboard,
            @androidx.annotation.NonNull IncludeButtonsBinding matrixButtons) {
        this.rootView = rootView;
        this.ad = ad;
        this.diagram = diagram;
        this.guidelineLeft = guidelineLeft;
        this.k1 = k1;
        this.k2 = k2;
        this.k3 = k3;
        this.k4 = k4;
        this.k5 = k5;
        this.k6 = k6;
        this.k7 = k7;
        this.k8 = k8;
        this.k9 = k9;
        this.keyboard = keyboard;
        this.matrixButtons = matrixButtons;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static GameKakuroSudokuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GameKakuroSudokuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, because with true the inflater returns the parent, and bind would
        // then search and cast the wrong view; the parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.game_kakuro_sudoku, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static GameKakuroSudokuBinding bind(@androidx.annotation.NonNull View rootView) {
        // Records the ID of the required view being looked up, so the error after the block can
        // name it.
        int id;
        // A failed required lookup breaks out of this block to the throw below; only a full pass
        // reaches the return inside it.
        missingId: {
            // Optional view: not present in every layout variant
            FrameLayout ad = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad);
            // Checks run in field order, so with diagram present and k3 absent, id holds R.id.k3
            // when the block is left, and k4 onward are never looked up.
            id = R.id.diagram;
            MatrixLayout diagram = (MatrixLayout) ViewBindings.findChildViewById(rootView, id);
            if (diagram == null) {
                break missingId;
            }
            // Optional view: not present in every layout variant
            Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);
            id = R.id.k1;
            TextView k1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (k1 == null) {
                break missingId;
            }
            id = R.id.k2;
            TextView k2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (k2 == null) {
                break missingId;
            }
            id = R.id.k3;
            TextView k3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (k3 == null) {
                break missingId;
            }
            id = R.id.k4;
            TextView k4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (k4 == null) {
                break missingId;
            }
            id = R.id.k5;
            TextView k5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (k5 == null) {
                break missingId;
            }
            id = R.id.k6;
            TextView k6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (k6 == null) {
                break missingId;
            }
            id = R.id.k7;
            TextView k7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (k7 == null) {
                break missingId;
            }
            id = R.id.k8;
            TextView k8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (k8 == null) {
                break missingId;
            }
            id = R.id.k9;
            TextView k9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (k9 == null) {
                break missingId;
            }
            id = R.id.keyboard;
            MatrixLayout keyboard = (MatrixLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }
            id = R.id.matrixButtons;
            // Looked up as a plain View, because the included panel's root is passed on to
            // IncludeButtonsBinding.bind.
            View matrixButtons = ViewBindings.findChildViewById(rootView, id);
            if (matrixButtons == null) {
                break missingId;
            }
            // May throw its own NullPointerException for a button missing inside the panel, which
            // propagates from this method.
            IncludeButtonsBinding binding_matrixButtons = IncludeButtonsBinding.bind(matrixButtons);
            // The cast requires rootView itself to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown here.
            return new GameKakuroSudokuBinding((ConstraintLayout) rootView, ad, diagram, guidelineLeft, k1, k2, k3, k4, k5, k6, k7, k8, k9, keyboard, binding_matrixButtons);
        }
        // getResourceName gives the full package:type/entry name, so the message shows the ID by
        // name rather than as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
