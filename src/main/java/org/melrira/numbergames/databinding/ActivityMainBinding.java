/*
 * Binds the main activity layout to typed fields: inflate builds the view tree, and bind looks up
 * each child by id. The ad container may be absent and is then null. Every other child is
 * required, and the first one missing stops binding with a NullPointerException that names its
 * resource.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no view with the ad id; callers must check before use.
   */
  @Nullable
  public final FrameLayout ad;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final CoordinatorLayout message;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout waitPart;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @Nullable FrameLayout ad,
      @NonNull FrameLayout mainFragment, @NonNull CoordinatorLayout message,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull LinearLayout waitPart) {
    this.rootView = rootView;
    this.ad = ad;
    this.mainFragment = mainFragment;
    this.message = message;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.waitPart = waitPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind always runs on the new layout root. When attachToParent is
   * true, the root is then added to parent, which must not be null in that case.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id, so a break leaves id naming the view that was not
    // found. For example, if progressBar is missing, mainFragment and message have already passed,
    // and the error names the progressBar id.
    missingId: {
      // The ad container is optional in this layout.
      FrameLayout ad = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad);

      id = R.id.mainFragment;
      FrameLayout mainFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.message;
      CoordinatorLayout message = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waitPart;
      LinearLayout waitPart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitPart == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, ad, mainFragment, message,
          progressBar, toolbar, waitPart);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
