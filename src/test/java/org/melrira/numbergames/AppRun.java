package org.melrira.numbergames;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.melrira.numbergames.main.MainActivity;
import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.fragments.GameBaseFragment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app in tests as a user does: start it, pick a menu entry, wait for the screen.
 */
public final class AppRun {
    private AppRun() {
    }

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds; games are made on a background thread. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Clicks the main menu entry at index and returns the screen it opens. */
    public static Fragment open(MainActivity activity, int index) {
        LinearLayout menu = activity.findViewById(R.id.menu);
        menu.getChildAt(index).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        return shown(activity);
    }

    /** Opens the game at index and waits until its game has been made or loaded. */
    @SuppressWarnings("unchecked")
    public static <F extends GameBaseFragment<?, ?>> F play(MainActivity activity, int index) {
        F game = (F) open(activity, index);
        waitFor(() -> game.gameData != null);
        return game;
    }

    /** Waits until the game write thread has stored all that it was handed: pausing it waits for its queue. */
    public static void written() {
        ShadowLooper writer = writer();
        writer.pause();
        writer.unPause();
    }

    /** The looper of the game write thread. */
    public static ShadowLooper writer() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread() == Globals.getGameWriteThread()) {
                return shadowOf(looper);
            }
        }
        throw new AssertionError("the game write thread runs no looper");
    }

    /** Runs what is due on the main looper within the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The message of the dialog shown last, which is then closed with its button. */
    public static String answerDialog(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        String message = String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /**
     * Whether a snack bar with the text comes up within 3 s, as the one shown before gives way.
     * It is then let time out, so that none is left over for what follows.
     */
    public static boolean snackbarShows(MainActivity activity, String text) {
        ViewGroup bars = activity.findViewById(R.id.message);
        boolean shown = false;
        for (int step = 0; step < 30 && !shown; step++) {
            idleFor(100);
            for (int i = 0; i < bars.getChildCount(); i++) {
                TextView bar = bars.getChildAt(i).findViewById(com.google.android.material.R.id.snackbar_text);
                shown |= text.equals(String.valueOf(bar.getText()));
            }
        }
        for (int step = 0; step < 50 && bars.getChildCount() > 0; step++) {
            idleFor(100);
        }
        return shown && bars.getChildCount() == 0;
    }

    /**
     * Drags one view onto another as Android delivers it: the touch that starts the drag, the
     * drop on the target, then the end of the drag with the drop's result.
     */
    public static void drag(View from, View to) {
        from.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        to.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
        boolean result = to.dispatchDragEvent(DragEventBuilder.newBuilder()
                .setAction(DragEvent.ACTION_DROP).setLocalState(from).build());
        from.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED)
                .setLocalState(from).setResult(result).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment);
    }
}
