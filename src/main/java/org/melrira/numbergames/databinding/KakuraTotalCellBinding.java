/*
 * Binds the kakura_total_cell layout, a ConstraintLayout root holding two TextViews,
 * horizontalTotal and verticalTotal. The inflate overloads load the layout and pass it to bind,
 * which looks up both children by id and returns an instance only when both exist.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class KakuraTotalCellBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView horizontalTotal;

    public final TextView verticalTotal;

    private KakuraTotalCellBinding(
            ConstraintLayout rootView,
            TextView horizontalTotal,
            TextView verticalTotal
    ) {
        this.rootView = rootView;
        this.horizontalTotal = horizontalTotal;
        this.verticalTotal = verticalTotal;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static KakuraTotalCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The view is inflated against parent
     * without being attached, so it gets the parent's layout params, and is then added with
     * addView.
     */
    public static KakuraTotalCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kakura_total_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static KakuraTotalCellBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in the order horizontalTotal, then verticalTotal. The first null exits the
        // block with id set to that view's id, so if only verticalTotal is absent, the message
        // names verticalTotal.
        missingId: {
            id = R.id.horizontalTotal;
            TextView horizontalTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalTotal == null) {
                break missingId;
            }
            id = R.id.verticalTotal;
            TextView verticalTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (verticalTotal == null) {
                break missingId;
            }

            // A root of another type raises ClassCastException here, even though both children
            // were found.
            return new KakuraTotalCellBinding(
                    (ConstraintLayout) rootView,
                    horizontalTotal,
                    verticalTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
