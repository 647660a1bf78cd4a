/*
 * Binds the help layout, a LinearLayout root holding a close button and a WebView for the help
 * page. bind requires both children and throws a NullPointerException carrying the missing id's
 * resource name. inflate builds the tree unattached and then calls bind.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final WebView helpHtml;

  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull WebView helpHtml) {
    this.rootView = rootView;
    this.close = close;
    this.helpHtml = helpHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent only when attachToParent is true. parent
   * must be non-null in that case.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    // close is looked up before helpHtml, so when both are missing the error names close.
    missingId: {
      id = R.id.close;
      Button close = (Button) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.helpHtml;
      WebView helpHtml = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (helpHtml == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other types throw ClassCastException.
      return new FragmentHelpBinding((LinearLayout) rootView, close, helpHtml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
