package org.melrira.numbergames.tools.views;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import org.melrira.numbergames.R;
import org.melrira.numbergames.databinding.MainGameMenuBinding;
import org.melrira.numbergames.settings.Globals;

/**
 * Base class, what inheritors - game menu items.
 * If game has saved state - then game if 'in progress' mark
 * must be visible
 */
public abstract class GameMainMenuItem extends MainMenuItem {
    public GameMainMenuItem(int id) {
        super(id);
    }

    @Override
    public void afterMakeView(Context context, MainGameMenuBinding binding) {
        Class<?> cls = getFragmentClass();
        Drawable d = null;
        // A saved game stored under the fragment class's canonical name marks the game as in
        // progress.
        if(cls != null && Globals.getDb().hasGame(cls.getCanonicalName())) {
           d = ContextCompat.getDrawable(context, R.drawable.game_run);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here: twice the
            // indicator dimension on each side.
            int pixels = context.getResources().getDimensionPixelOffset(R.dimen.main_run_indicator) * 2;
            if(d != null)
                d.setBounds(0, 0, pixels, pixels);
        }
        // A null drawable clears any indicator left from earlier.
        binding.menuTitle.setCompoundDrawables(null, null, d, null);
    }
}
