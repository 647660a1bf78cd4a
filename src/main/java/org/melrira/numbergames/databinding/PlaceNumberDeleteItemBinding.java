/*
 * Binds the place_number_delete_item layout, whose root is a single CheckBox exposed both by
 * getRoot and as the selection field. Both inflate overloads end in bind, which needs no child
 * lookup and only null-checks and casts the root.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.melrira.numbergames.R;

public final class PlaceNumberDeleteItemBinding implements ViewBinding {

    private final CheckBox rootView;

    public final CheckBox selection;

    private PlaceNumberDeleteItemBinding(
            CheckBox rootView,
            CheckBox selection
    ) {
        this.rootView = rootView;
        this.selection = selection;
    }

    @Override
    public CheckBox getRoot() {
        return rootView;
    }

    public static PlaceNumberDeleteItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. Inflation uses parent only for layout
     * params, and the view is then added explicitly.
     */
    public static PlaceNumberDeleteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.place_number_delete_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlaceNumberDeleteItemBinding bind(View rootView) {
        // A null root fails here with the message "rootView", not with a missing-view error.
        Objects.requireNonNull(rootView, "rootView");

        // The root itself is the checkbox, so a root of any other type throws ClassCastException.
        CheckBox selection = (CheckBox) rootView;

        return new PlaceNumberDeleteItemBinding(
                (CheckBox) rootView,
                selection);
    }
}
