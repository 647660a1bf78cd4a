/*
 * Binds the place_number_word_item layout, whose only view is a root TextView, returned by getRoot
 * and also stored in the text field. The inflate methods load the layout and call bind, which
 * checks the root for null and casts it, with no child lookups.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.melrira.numbergames.R;

public final class PlaceNumberWordItemBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView text;

    private PlaceNumberWordItemBinding(
            TextView rootView,
            TextView text
    ) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static PlaceNumberWordItemBinding inflate(LayoutInflater inflater) {
        // No parent is used, so nothing is attached and no container layout params are applied.
        return inflate(inflater, null, false);
    }

    public static PlaceNumberWordItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.place_number_word_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlaceNumberWordItemBinding bind(View rootView) {
        // A null root is rejected with a NullPointerException whose message is "rootView".
        Objects.requireNonNull(rootView, "rootView");

        // text is the same object as the root; a root that is not a TextView fails with
        // ClassCastException.
        TextView text = (TextView) rootView;

        return new PlaceNumberWordItemBinding(
                (TextView) rootView,
                text);
    }
}
