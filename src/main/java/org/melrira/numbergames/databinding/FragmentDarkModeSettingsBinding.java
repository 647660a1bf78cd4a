/*
 * Binds the dark-mode settings layout: a title, a radio group, always, never and system radio
 * buttons, and change and cancel buttons, all under a LinearLayout root. All seven children are
 * required. bind looks them up in field order and throws a NullPointerException naming the first
 * id it cannot find. inflate builds the tree unattached and hands it to bind.
 */
package org.melrira.numbergames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;

public final class FragmentDarkModeSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton always;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button change;

  @NonNull
  public final RadioGroup darkMode;

  @NonNull
  public final RadioButton never;

  @NonNull
  public final RadioButton system;

  @NonNull
  public final TextView title;

  private FragmentDarkModeSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton always, @NonNull Button cancel, @NonNull Button change,
      @NonNull RadioGroup darkMode, @NonNull RadioButton never, @NonNull RadioButton system,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.always = always;
    this.cancel = cancel;
    this.change = change;
    this.darkMode = darkMode;
    this.never = never;
    this.system = system;
    this.title = title;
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
  public static FragmentDarkModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so bind receives the layout root, then adds it to parent if asked. parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentDarkModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dark_mode_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDarkModeSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the id of the failing child. For
    // example, if system is missing, always through never have been found and the message names
    // system.
    missingId: {
      id = R.id.always;
      RadioButton always = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (always == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change;
      Button change = (Button) ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.darkMode;
      RadioGroup darkMode = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.never;
      RadioButton never = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (never == null) {
        break missingId;
      }

      id = R.id.system;
      RadioButton system = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException.
      return new FragmentDarkModeSettingsBinding((LinearLayout) rootView, always, cancel, change,
          darkMode, never, system, title);
    }
    // The resource name of the missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
