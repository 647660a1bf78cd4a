/*
 * Binds the ad_wgc layout, whose ConstraintLayout root holds an icon, a title and a description.
 * bind requires all three children and throws a NullPointerException naming the first missing id.
 * inflate creates the tree unattached and passes it to bind.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class AdWgcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under its layout id.
   */
  @NonNull
  public final ConstraintLayout adwgc;

  @NonNull
  public final TextView menuDesc;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuTitle;

  private AdWgcBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adwgc,
      @NonNull TextView menuDesc, @NonNull ImageView menuIcon, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.adwgc = adwgc;
    this.menuDesc = menuDesc;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches to parent only afterwards, so bind always gets the layout
   * root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AdWgcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_wgc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWgcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // adwgc needs no lookup because it is the root itself. A root of another type throws
      // ClassCastException here.
      ConstraintLayout adwgc = (ConstraintLayout) rootView;

      // Storing id before each lookup lets the code after the block name the child that broke out.
      // For example, a missing menuIcon after menuDesc was found yields the menuIcon name.
      id = R.id.menuDesc;
      TextView menuDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuDesc == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      TextView menuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new AdWgcBinding((ConstraintLayout) rootView, adwgc, menuDesc, menuIcon, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
