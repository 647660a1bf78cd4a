/*
 * Holds typed references to the views of the include_number_keyboard layout: a LinearLayout root
 * and nine TextViews with ids k1 through k9. Callers either inflate the layout through one of the
 * two inflate methods, which hand the result to bind, or call bind on a view that is already
 * inflated. Bind looks up each child by id and builds an instance only when all nine are found, so
 * every public field is non-null on any instance.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class IncludeNumberKeyboardBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView k1;

    public final TextView k2;

    public final TextView k3;

    public final TextView k4;

    public final TextView k5;

    public final TextView k6;

    public final TextView k7;

    public final TextView k8;

    public final TextView k9;

    /**
     * This is not a separate child: bind assigns it the root view itself, so this field and
     * getRoot() return the same LinearLayout.
     */
    public final LinearLayout keyboard;

    private IncludeNumberKeyboardBinding(
            LinearLayout rootView,
            TextView k1,
            TextView k2,
            TextView k3,
            TextView k4,
            TextView k5,
            TextView k6,
            TextView k7,
            TextView k8,
            TextView k9,
            LinearLayout keyboard
    ) {
        this.rootView = rootView;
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
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludeNumberKeyboardBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is attached nowhere and the caller must add it
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static IncludeNumberKeyboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here even when attachToParent is true lets the parent supply layout params
        // during inflation, while the add happens explicitly below. Precondition: parent must be
        // non-null whenever attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.include_number_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludeNumberKeyboardBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block with id still holding the id that failed. For
        // example, if k1 through k4 are found but k5 is absent, id equals R.id.k5 after the break,
        // and k6 through k9 are never looked up.
        missingId: {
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

            // The root is cast rather than looked up, so a root that is not a LinearLayout fails
            // with ClassCastException rather than the missing-view error.
            LinearLayout keyboard = (LinearLayout) rootView;

            return new IncludeNumberKeyboardBinding(
                    (LinearLayout) rootView,
                    k1,
                    k2,
                    k3,
                    k4,
                    k5,
                    k6,
                    k7,
                    k8,
                    k9,
                    keyboard
            );
        }
        // Turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
