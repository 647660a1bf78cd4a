/*
 * Binds the main_game_menu layout, whose ConstraintLayout root holds two TextViews, menuTitle and
 * menuDesc, and an ImageView, menuIcon. Inflation goes through the inflate overloads into bind.
 * Bind returns an instance only after all three children are found, so menuDesc, menuIcon and
 * menuTitle are non-null on any instance.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class MainGameMenuBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView menuDesc;

    public final ImageView menuIcon;

    public final TextView menuTitle;

    private MainGameMenuBinding(
            ConstraintLayout rootView,
            TextView menuDesc,
            ImageView menuIcon,
            TextView menuTitle
    ) {
        this.rootView = rootView;
        this.menuDesc = menuDesc;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainGameMenuBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static MainGameMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_game_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainGameMenuBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in the order menuDesc, menuIcon, menuTitle, and the first null exits the
        // block with id set to that view's id. If menuIcon is missing, menuTitle is never looked
        // up and the exception names menuIcon.
        missingId: {
            id = R.id.menuDesc;
            TextView menuDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (menuDesc == null) {
                break missingId;
            }
            id = R.id.menuIcon;
            // The cast assumes the view with this id is an ImageView. A view of another type
            // causes ClassCastException rather than the missing-view error.
            ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }
            id = R.id.menuTitle;
            TextView menuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (menuTitle == null) {
                break missingId;
            }

            return new MainGameMenuBinding(
                    (ConstraintLayout) rootView,
                    menuDesc,
                    menuIcon,
                    menuTitle);
        }
        // Converts the id of the failed lookup into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
