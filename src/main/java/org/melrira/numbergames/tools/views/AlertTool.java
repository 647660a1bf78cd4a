/*
 * Static helpers that build and show AppCompat alert dialogs from string resources, doing nothing
 * when the activity is null or finishing. The simpleMessage variants show a title, a message and
 * one positive button; with cancelApp, cancelling the dialog finishes the activity. The Fragment
 * overloads look up the host activity and always pass false for cancelApp. confirm shows a yes/no
 * dialog that cannot be dismissed by touching outside it.
 */
package org.melrira.numbergames.tools.views;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.melrira.numbergames.R;

public class AlertTool {
    private AlertTool() {}

    private static void show(Activity activity, AlertDialog.Builder builder) {
        if(activity != null && !activity.isFinishing()) {
            AlertDialog dlg = builder.create();
            // Only dialogs shown through here (confirm) block outside touches; simpleMessage calls
            // show() on the builder's dialog directly, keeping the default.
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
        }
    }

    private static AlertDialog.Builder makeAlert(Activity activity, int titleID, int positiveTextID, DialogInterface.OnClickListener positive, boolean cancelApp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titleID);
        builder.setPositiveButton(positiveTextID, positive);
        if(cancelApp)
            builder.setOnCancelListener(dialogInterface -> activity.finish());
        return builder;
    }

    public static void simpleMessage(Fragment fragment, int titleID, int textResID, int positiveTextID, DialogInterface.OnClickListener positive) {
       // getActivity() is null when the fragment is not attached, and then no dialog is shown.
       FragmentActivity act = fragment.getActivity();
       if(act != null)
           simpleMessage(act, titleID, textResID, positiveTextID, positive, false);
    }

    public static void simpleMessage(Fragment fragment, int titleID, CharSequence text, int positiveTextID, DialogInterface.OnClickListener positive) {
        FragmentActivity act = fragment.getActivity();
        if(act != null)
            simpleMessage(act, titleID, text, positiveTextID, positive, false);
    }

    private static void simpleMessage(Activity activity, int titleID, int textResID, int positiveTextID, DialogInterface.OnClickListener positive, boolean cancelApp) {
        if(activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = makeAlert(activity, titleID, positiveTextID, positive, cancelApp);
            builder.setMessage(textResID);
            builder.create().show();
        }
    }

    public static void simpleMessage(Activity activity, int titleID, CharSequence text, int positiveTextID, DialogInterface.OnClickListener positive, boolean cancelApp) {
        if(activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = makeAlert(activity, titleID, positiveTextID, positive, cancelApp);
            builder.setMessage(text);
            builder.create().show();
        }
    }

    public static void confirm(Activity activity, int titleResID, int textResID, DialogInterface.OnClickListener yes) {
        if(activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(titleResID);
            builder.setMessage(textResID);
            builder.setPositiveButton(R.string.label_gen_yes, yes);
            // A null listener makes No simply dismiss the dialog.
            builder.setNegativeButton(R.string.label_gen_no, null);
            show(activity, builder);
        }
    }
}
