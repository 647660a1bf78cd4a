/*
 * Base for a main-menu entry: subclasses supply the title, description and fragment class.
 * makeView inflates a bound row into the container, fills it in and wires up clicks. A click
 * briefly highlights the row and passes the item's id and fragment class to the MainMenuEvents set
 * with setEvents.
 */
package org.melrira.numbergames.tools.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.melrira.numbergames.R;
import org.melrira.numbergames.databinding.MainGameMenuBinding;

/**
 * Selected game menu item event handling
 */
public abstract class MainMenuItem {
    private final int id;
    private MainMenuEvents events;

    public MainMenuItem(int id) {
        this.id = id;
    }

    public void setEvents(MainMenuEvents evt) {
        this.events = evt;
    }

    public int getIconResource() {
        // -1 means no icon; makeView then leaves the layout's image as it is.
        return -1;
    }

    public abstract int getGameTitle();
    public abstract int getGameDescription();
    public abstract Class<?> getFragmentClass();

    public void afterMakeView(Context context, MainGameMenuBinding binding) {}

    public void makeView(LayoutInflater inflater, ViewGroup container) {
        MainGameMenuBinding binding = MainGameMenuBinding.inflate(inflater, container, true);
        ConstraintLayout layout = binding.getRoot();
        layout.setTag(this);
        layout.setId(View.generateViewId());
        binding.menuTitle.setText(getGameTitle());
        int icon = getIconResource();
        if(icon != -1)
            binding.menuIcon.setImageResource(icon);
        binding.menuDesc.setText(getGameDescription());
        // Hook for subclasses, called after the standard fields are filled.
        afterMakeView(container.getContext(), binding);

        layout.setOnClickListener(v -> handleItemClick(this, v));

    }

    public static void applyDefaultBackground(View v) {
        v.setBackgroundResource(R.color.menu_bg_color);
    }

    public static void handleItemClick(MainMenuItem item, View v) {
        // Clicks are ignored until setEvents has supplied a listener. The selected color is reset
        // to menu_bg_color after 1000 ms.
        if(item.events != null) {
            v.setBackgroundResource(R.color.menu_bg_selected_color);
            v.postDelayed(() -> applyDefaultBackground(v), 1000);
            item.events.onLaunch(item.id, item.getFragmentClass());
        }
    }

}
