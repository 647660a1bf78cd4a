/*
 * A dialog fragment that shows a help string, passed in its arguments under "help_text", above a
 * close button that dismisses the dialog.
 */
package org.melrira.numbergames.tools.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import org.melrira.numbergames.databinding.FragmentSimpleHelpBinding;

public class SimpleHelpFragment extends DialogFragment {
    private static final String ARG_HELP_TEXT = "help_text";

    private String helpText;

    /**
     * The framework needs this empty constructor to recreate the fragment, which is why the text
     * travels in the arguments.
     */
    public SimpleHelpFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments helpText stays null, and setText then shows an empty text.
        if (getArguments() != null) {
            helpText = getArguments().getString(ARG_HELP_TEXT);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned root itself.
        FragmentSimpleHelpBinding binding = FragmentSimpleHelpBinding.inflate(inflater, container, false);

        binding.close.setOnClickListener(view -> dismiss());

        binding.helpText.setText(helpText);

        return binding.getRoot();
    }
}
