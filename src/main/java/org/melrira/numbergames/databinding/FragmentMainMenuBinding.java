/*
 * Binds the main menu layout, in which the menu LinearLayout is required and the ad container is
 * optional. The root is kept as a plain View, so bind takes any root type without a cast.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class FragmentMainMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the layout has no view with the ad id; callers must check before use.
   */
  @Nullable
  public final FrameLayout ad;

  @NonNull
  public final LinearLayout menu;

  private FragmentMainMenuBinding(@NonNull View rootView, @Nullable FrameLayout ad,
      @NonNull LinearLayout menu) {
    this.rootView = rootView;
    this.ad = ad;
    this.menu = menu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMenuBinding bind(@NonNull View rootView) {
    int id;
    // The ad lookup never breaks out; only the menu lookup can. So the exception, when thrown,
    // always names the menu id.
    missingId: {
      // The ad container is optional in this layout.
      FrameLayout ad = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad);

      id = R.id.menu;
      LinearLayout menu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast to a layout type.
      return new FragmentMainMenuBinding(rootView, ad, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
