/*
 * Binds the simple help layout, a LinearLayout root with a close button and a TextView for plain
 * help text. Both children are required, and bind throws a NullPointerException naming the first
 * one it cannot find. inflate builds the tree unattached before calling bind.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class FragmentSimpleHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView helpText;

  private FragmentSimpleHelpBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull TextView helpText) {
    this.rootView = rootView;
    this.close = close;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: inflates with no parent and attaches nothing.
   */
  @NonNull
  public static FragmentSimpleHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches the root to parent only after inflating and only when asked. parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static FragmentSimpleHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simple_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleHelpBinding bind(@NonNull View rootView) {
    int id;
    // close is checked first, so with both views missing the message names close. With only
    // helpText missing, it names helpText.
    missingId: {
      id = R.id.close;
      Button close = (Button) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new FragmentSimpleHelpBinding((LinearLayout) rootView, close, helpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
