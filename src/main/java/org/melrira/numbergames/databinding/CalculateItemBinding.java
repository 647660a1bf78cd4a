/*
 * Binds the calculate_item layout, which is a single TextView acting as both the root and the
 * solution field.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class CalculateItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView solution;

  private CalculateItemBinding(@NonNull TextView rootView, @NonNull TextView solution) {
    this.rootView = rootView;
    this.solution = solution;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calculate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculateItemBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so a null root is the only failure checked, and it is
    // reported with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // solution and rootView are the same view. A root that is not a TextView fails this cast with
    // ClassCastException.
    TextView solution = (TextView) rootView;

    return new CalculateItemBinding((TextView) rootView, solution);
  }
}
