/*
 * Dialog fragment that shows one help text with a close button. newInstance stores the text in the
 * arguments bundle, onCreate reads it back, and onCreateView puts it into the layout's text view.
 * Keeping the text in the arguments lets it survive when the framework recreates the fragment.
 */
package org.melrira.numbergames.tools.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.melrira.numbergames.R;

public class SimpleHelpFragment extends DialogFragment {

    /**
     * The framework recreates fragments through this no-argument constructor, so the text must go
     * through the arguments, not constructor parameters.
     */
    public SimpleHelpFragment() {
        // Required empty public constructor
    }

    private static final String ARG_HELP_TEXT = "help_text";
    private String helpText;

    public static SimpleHelpFragment newInstance(String helpText) {
        SimpleHelpFragment fragment = new SimpleHelpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HELP_TEXT, helpText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as after direct construction, helpText stays null and the text view
        // shows nothing.
        if (getArguments() != null) {
            helpText = getArguments().getString(ARG_HELP_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_simple_help, container, false);
        Button close = view.findViewById(R.id.close);
        close.setOnClickListener(v -> dismiss());
        TextView helpText = view.findViewById(R.id.helpText);
        helpText.setText(this.helpText);

        return view;
    }

    /**
     * Static entry point for MenuClickListener: the close button was clicked.
     */
    public static void onCloseClicked(SimpleHelpFragment fragment, View view) {
        fragment.dismiss();
    }
}
