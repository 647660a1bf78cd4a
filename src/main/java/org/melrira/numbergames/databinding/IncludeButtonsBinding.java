/*
 * Holds typed references to the include_buttons panel: four buttons found by ID and the
 * LinearLayout that is the panel's root. inflate builds the panel on its own, while the three game
 * bindings call bind directly on the panel found inside their own layouts. bind checks the buttons
 * in order and throws on the first missing one.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class IncludeButtonsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final Button buttonCheck;

    @androidx.annotation.NonNull
    public final Button buttonHint;

    @androidx.annotation.NonNull
    public final Button buttonIGiveUp;

    @androidx.annotation.NonNull
    public final Button buttonNewGame;

    /**
     * Not looked up by ID: bind assigns the root itself, so it is the same object that getRoot
     * returns.
     */
    @androidx.annotation.NonNull
    public final LinearLayout matrixButtonBox;

    private IncludeButtonsBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull Button buttonCheck, @androidx.annotation.NonNull Button buttonHint,
            @androidx.annotation.NonNull Button buttonIGiveUp,
            @androidx.annotation.NonNull Button buttonNewGame,
            @androidx.annotation.NonNull LinearLayout matrixButtonBox) {
        this.rootView = rootView;
        this.buttonCheck = buttonCheck;
        this.buttonHint = buttonHint;
        this.buttonIGiveUp = buttonIGiveUp;
        this.buttonNewGame = buttonNewGame;
        this.matrixButtonBox = matrixButtonBox;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static IncludeButtonsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static IncludeButtonsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the inflater returns the panel's root and not the parent, which
        // bind then casts to LinearLayout.
        View root = inflater.inflate(R.layout.include_buttons, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static IncludeButtonsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID of the button being looked up, so the error after the block can report
        // which one is missing.
        int id;
        missingId: {
            id = R.id.buttonCheck;
            Button buttonCheck = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonCheck == null) {
                break missingId;
            }
            id = R.id.buttonHint;
            Button buttonHint = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonHint == null) {
                break missingId;
            }
            id = R.id.buttonIGiveUp;
            Button buttonIGiveUp = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonIGiveUp == null) {
                break missingId;
            }
            id = R.id.buttonNewGame;
            Button buttonNewGame = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonNewGame == null) {
                break missingId;
            }
            // Needs no null check, because rootView is non-null; a root that is not a LinearLayout
            // fails this cast with a ClassCastException.
            LinearLayout matrixButtonBox = (LinearLayout) rootView;
            return new IncludeButtonsBinding((LinearLayout) rootView, buttonCheck, buttonHint, buttonIGiveUp, buttonNewGame, matrixButtonBox);
        }
        // Reached only through a break; getResourceName turns id into its full package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
