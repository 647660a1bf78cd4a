/*
 * A dialog that lets the user pick a dark mode: follow the system, always dark or never dark.
 * onCreateView inflates the layout, wires both buttons through routed click listeners and checks
 * the radio button that matches the stored mode. Applying a choice stores it in Globals, then
 * finishes the hosting activity and starts a fresh MainActivity so the new mode takes effect. The
 * static applyChange and cancelDialog entry points let the listeners reach the private handlers.
 */
package org.melrira.numbergames.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import org.melrira.numbergames.databinding.FragmentDarkModeSettingsBinding;
import org.melrira.numbergames.main.MainActivity;
import org.melrira.numbergames.main.RoutingClickListener;

import listeners.NewGameClickListener;

public class DarkModeSettings extends DialogFragment {

    private FragmentDarkModeSettingsBinding binding = null;

    private void doCancel(View v) {
        this.dismiss();
    }

    private void doChange(View v) {
        // Maps the radio choice to the stored mode.
        int dm = binding.always.isChecked() ? Globals.DM_ALWAYS
                : (binding.never.isChecked() ? Globals.DM_NEVER : Globals.DM_SYSTEM);
        Globals.setDarkMode(dm);
        // restart
        Activity act = this.getActivity();
        // The mode is saved before the restart so the new MainActivity reads it. The activity is
        // finished before the new one starts, and the extra flags the new instance as a dark mode
        // restart. Without an activity, only the preference is written.
        if (act != null) {
            act.finish();
            Intent intent = new Intent(act,MainActivity.class);
            intent.putExtra(MainActivity.P_INIT_DARK_MODE,true);
            act.startActivity(intent);
        }
        this.dismiss();
    }

    public static DarkModeSettings getInstance() {
        return new DarkModeSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDarkModeSettingsBinding.inflate(inflater, container, false);
        // The change button gets a NewGameClickListener with route 0. Cancel uses
        // RoutingClickListener route 1, which ends in cancelDialog and doCancel.
        binding.change.setOnClickListener(new NewGameClickListener(this,0));
        binding.cancel.setOnClickListener(new RoutingClickListener(this,1));
        int dm = Globals.getDarkMode();
        switch(dm) {
            case Globals.DM_ALWAYS:
                binding.always.setChecked(true);
                break;

            case Globals.DM_NEVER:
                binding.never.setChecked(true);
                break;

            // Any stored value other than DM_ALWAYS or DM_NEVER selects the system option,
            // including DM_SYSTEM itself and DM_NEVER_RESTART.
            default:
                binding.system.setChecked(true);
                break;
        }
        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        // Both the dialog and its window may be null, so each is checked before the layout is
        // changed. The window is stretched to full width, and its height follows the content.
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public static void applyChange(DarkModeSettings settings, View v) {
        settings.doChange(v);
    }

    public static void cancelDialog(DarkModeSettings settings, View v) {
        settings.doCancel(v);
    }
}
