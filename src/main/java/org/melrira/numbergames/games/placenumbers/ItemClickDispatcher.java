/*
 * Routes a click by action code: 0 treats target as the word list handler and selects the clicked
 * item, while any other code treats target as the fragment and places horizontally.
 */
package org.melrira.numbergames.games.placenumbers;

import android.view.View;

public final class ItemClickDispatcher implements View.OnClickListener {
  public final int action;
  public final Object target;

  public ItemClickDispatcher(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch(this.action) {
      case 0:
        ((WordListViewHandler)this.target).onClickItem(view);
        return;
    }

    PlaceNumberFragment.dispatchPlaceHorizontalClick((PlaceNumberFragment)this.target, view);
  }
}
