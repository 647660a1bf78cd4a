/*
 * Binds the number_cell layout, whose root is a single TextView exposed both through getRoot and
 * as the solution field. There are no children to look up, so bind only checks the root for null
 * and casts it.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.melrira.numbergames.R;

public final class NumberCellBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView solution;

    private NumberCellBinding(
            TextView rootView,
            TextView solution
    ) {
        this.rootView = rootView;
        this.solution = solution;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static NumberCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NumberCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.number_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NumberCellBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView" before any cast is
        // tried.
        Objects.requireNonNull(rootView, "rootView");

        // solution and rootView are the same object, and a root that is not a TextView fails here
        // with ClassCastException.
        TextView solution = (TextView) rootView;

        return new NumberCellBinding(
                (TextView) rootView,
                solution);
    }
}
