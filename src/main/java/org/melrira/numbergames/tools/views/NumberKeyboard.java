/*
 * Wraps a MatrixLayout whose children act as keys, and lets at most one key be selected at a time.
 * The selected character is the first character of that key's text, or '\0' when no key is
 * selected.
 */
package org.melrira.numbergames.tools.views;

import android.view.View;
import android.widget.TextView;

import org.melrira.numbergames.R;
import org.melrira.numbergames.main.MenuClickListener;

public class NumberKeyboard extends ViewHandler<MatrixLayout> {

	private char selectedChar = '\0';
	private TextView selectedView;

	public NumberKeyboard(MatrixLayout layout) {
		super(layout);
		int viewCount = layout.getChildCount();
		// One listener is shared by the children present at this point; keys added later get none.
		MenuClickListener listener = new MenuClickListener(this, 3);
		for (int i = 0; i < viewCount; i++) {
			View key = layout.getChildAt(i);
			key.setOnClickListener(listener);
		}

	}

	private void keyPressed(View keyView) {
		if (keyView instanceof TextView) {
			if (selectedView != null) {
				selectedView.setBackgroundResource(R.drawable.square);
			}
			// Tapping the selected key again deselects it; its background was already reset above.
			if (keyView == selectedView) {
				selectedChar = '\0';
				selectedView = null;
			} else {
				selectedView = (TextView) keyView;
				selectedView.setBackgroundResource(R.drawable.square_selected);
				// A key with empty text would make charAt(0) throw.
				selectedChar = selectedView.getText().charAt(0);
			}
		}
	}

	public char getSelectedChar() {
		return selectedChar;
	}

	// Entry point for MenuClickListener dispatch
	public static void dispatchKeyPressed(NumberKeyboard numberKeyboard, View view) {
		numberKeyboard.keyPressed(view);
	}

}
