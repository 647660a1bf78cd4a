/*
 * Holds typed references to the views of the game_place_numbers layout: the matrix, buttons, text,
 * several LinearLayout containers, a ScrollView, the nested button panel, and two optional views.
 * Either inflate overload inflates that layout and passes its root to bind. bind finds each child
 * by ID in field order and throws on the first required one that is absent, naming it. The button
 * panel is bound through IncludeButtonsBinding.bind and kept as its own binding. All fields are
 * final and set once; ad and guidelineLeft may be null, and the other fields are non-null after a
 * successful bind.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.views.MatrixLayout;

public final class GamePlaceNumbersBinding implements ViewBinding {
    /**
     * The layout's top view, reachable only through getRoot.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * The first view bind checks, so a root missing it fails before any other lookup.
     */
    @androidx.annotation.NonNull
    public final LinearLayout actionPart;

    /**
     * May be null, since bind stores the lookup result without checking it.
     */
    @androidx.annotation.Nullable
    public final FrameLayout ad;

    @androidx.annotation.NonNull
    public final Button cancelPlaceYn;

    @androidx.annotation.NonNull
    public final Button clickCancelRemove;

    @androidx.annotation.NonNull
    public final Button clickPlaceHorizontal;

    @androidx.annotation.NonNull
    public final Button clickPlaceVertical;

    @androidx.annotation.NonNull
    public final Button clickRemoveWord;

    /**
     * Nullable for the same reason as ad.
     */
    @androidx.annotation.Nullable
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;

    /**
     * Cast to the app's MatrixLayout in bind; a view with this ID of another type throws a
     * ClassCastException there.
     */
    @androidx.annotation.NonNull
    public final MatrixLayout matrix;

    /**
     * Binding for the included button panel rather than a plain View.
     */
    @androidx.annotation.NonNull
    public final org.melrira.numbergames.databinding.IncludeButtonsBinding matrixButtons;

    @androidx.annotation.NonNull
    public final LinearLayout placeQHV;

    @androidx.annotation.NonNull
    public final TextView placeQuestionHV;

    @androidx.annotation.NonNull
    public final LinearLayout removeWord;

    @androidx.annotation.NonNull
    public final LinearLayout wordList;

    /**
     * Required as a ScrollView; bind casts to that type.
     */
    @androidx.annotation.NonNull
    public final ScrollView wordListScroll;

    @androidx.annotation.NonNull
    public final LinearLayout wordRemoveSelection;

    /**
     * Private so that instances come only from bind, which has already verified each required
     * view; the constructor stores its arguments unchecked.
     */
    private GamePlaceNumbersBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull LinearLayout actionPart,
            @androidx.annotation.Nullable FrameLayout ad,
            @androidx.annotation.NonNull Button cancelPlaceYn,
            @androidx.annotation.NonNull Button clickCancelRemove,
            @androidx.annotation.NonNull Button clickPlaceHorizontal,
            @androidx.annotation.NonNull Button clickPlaceVertical,
            @androidx.annotation.NonNull Button clickRemoveWord,
            @androidx.annotation.Nullable Guideline guidelineLeft, @androidx.annotation.NonNull MatrixLayout matrix,
            @androidx.annotation.NonNull IncludeButtonsBinding matrixButtons,
            @androidx.annotation.NonNull LinearLayout placeQHV, @androidx.annotation.NonNull TextView placeQuestionHV,
            @androidx.annotation.NonNull LinearLayout removeWord,
            @androidx.annotation.NonNull LinearLayout wordList,
            @androidx.annotation.NonNull ScrollView wordListScroll,
            @androidx.annotation.NonNull LinearLayout wordRemoveSelection) {
        this.rootView = rootView;
        this.actionPart = actionPart;
        this.ad = ad;
        this.cancelPlaceYn = cancelPlaceYn;
        this.clickCancelRemove = clickCancelRemove;
        this.clickPlaceHorizontal = clickPlaceHorizontal;
        this.clickPlaceVertical = clickPlaceVertical;
        this.clickRemoveWord = clickRemoveWord;
        this.guidelineLeft = guidelineLeft;
        this.matrix = matrix;
        this.matrixButtons = matrixButtons;
        this.placeQHV = placeQHV;
        this.placeQuestionHV = placeQuestionHV;
        this.removeWord = removeWord;
        this.wordList = wordList;
        this.wordListScroll = wordListScroll;
        this.wordRemoveSelection = wordRemoveSelection;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static GamePlaceNumbersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GamePlaceNumbersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, because with true the inflater would return the parent instead of
        // the layout root, and bind would then work on the wrong view. The parent still shapes the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.game_place_numbers, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static GamePlaceNumbersBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the ID of the required view being looked up, so the error after the block reports
        // that view.
        int id;
        // A failed required lookup breaks out of this labeled block to the throw below; the return
        // inside is reached only when each required view was found.
        missingId: {
            id = R.id.actionPart;
            LinearLayout actionPart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionPart == null) {
                break missingId;
            }
            // Optional view: not present in every layout variant
            FrameLayout ad = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad);
            // For example, with actionPart present and cancelPlaceYn absent, id holds
            // R.id.cancelPlaceYn at the break and the message names that ID.
            id = R.id.cancelPlaceYn;
            Button cancelPlaceYn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelPlaceYn == null) {
                break missingId;
            }
            id = R.id.clickCancelRemove;
            Button clickCancelRemove = (Button) ViewBindings.findChildViewById(rootView, id);
            if (clickCancelRemove == null) {
                break missingId;
            }
            id = R.id.clickPlaceHorizontal;
            Button clickPlaceHorizontal = (Button) ViewBindings.findChildViewById(rootView, id);
            if (clickPlaceHorizontal == null) {
                break missingId;
            }
            id = R.id.clickPlaceVertical;
            Button clickPlaceVertical = (Button) ViewBindings.findChildViewById(rootView, id);
            if (clickPlaceVertical == null) {
                break missingId;
            }
            id = R.id.clickRemoveWord;
            Button clickRemoveWord = (Button) ViewBindings.findChildViewById(rootView, id);
            if (clickRemoveWord == null) {
                break missingId;
            }
            // Optional view: not present in every layout variant
            Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);
            id = R.id.matrix;
            MatrixLayout matrix = (MatrixLayout) ViewBindings.findChildViewById(rootView, id);
            if (matrix == null) {
                break missingId;
            }
            id = R.id.matrixButtons;
            // Found as a plain View because the included panel's root is handed to
            // IncludeButtonsBinding.bind.
            View matrixButtons = ViewBindings.findChildViewById(rootView, id);
            if (matrixButtons == null) {
                break missingId;
            }
            // Can throw its own NullPointerException for a button missing inside the panel; it
            // propagates unchanged, and the lookups after it are not reached.
            IncludeButtonsBinding binding_matrixButtons = IncludeButtonsBinding.bind(matrixButtons);
            id = R.id.placeQHV;
            LinearLayout placeQHV = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (placeQHV == null) {
                break missingId;
            }
            id = R.id.placeQuestionHV;
            TextView placeQuestionHV = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (placeQuestionHV == null) {
                break missingId;
            }
            id = R.id.removeWord;
            LinearLayout removeWord = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (removeWord == null) {
                break missingId;
            }
            id = R.id.wordList;
            LinearLayout wordList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (wordList == null) {
                break missingId;
            }
            id = R.id.wordListScroll;
            ScrollView wordListScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (wordListScroll == null) {
                break missingId;
            }
            id = R.id.wordRemoveSelection;
            LinearLayout wordRemoveSelection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (wordRemoveSelection == null) {
                break missingId;
            }
            // The cast requires rootView itself to be a ConstraintLayout, or it throws a
            // ClassCastException.
            return new GamePlaceNumbersBinding((ConstraintLayout) rootView, actionPart, ad, cancelPlaceYn, clickCancelRemove, clickPlaceHorizontal, clickPlaceVertical, clickRemoveWord, guidelineLeft, matrix, binding_matrixButtons, placeQHV, placeQuestionHV, removeWord, wordList, wordListScroll, wordRemoveSelection);
        }
        // getResourceName yields the full package:type/entry name, so the message names the ID
        // instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
