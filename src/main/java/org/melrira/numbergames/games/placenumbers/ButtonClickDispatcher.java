/*
 * Routes a button click to one of two private fragment handlers, chosen by the action code given
 * at construction.
 */
package org.melrira.numbergames.games.placenumbers;

import android.view.View;

public final class ButtonClickDispatcher implements View.OnClickListener {
  public final int action;
  public final PlaceNumberFragment fragment;

  public ButtonClickDispatcher(PlaceNumberFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Action 0 cancels the direction question; any other value removes the checked words.
    switch(this.action) {
      case 0:
        PlaceNumberFragment.dispatchCancelPlaceYnClick(this.fragment, view);
        return;
    }

    PlaceNumberFragment.dispatchRemoveWordClick(this.fragment, view);
  }
}
