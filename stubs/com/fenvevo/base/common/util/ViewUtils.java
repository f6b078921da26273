package com.fenvevo.base.common.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Stand-in for the SDK's view helpers (not in the repo).
 */
public final class ViewUtils {
    public static void setLabel(Activity activity, int resId, CharSequence text) {
        ((TextView) activity.findViewById(resId)).setText(text);
    }

    /** A dialog's negative button: runs the action. */
    public static void onDialogNegativeClick(Runnable action, DialogInterface dialog, int which) {
        action.run();
    }

    /** A dialog's positive button: runs the action. */
    public static void onDialogPositiveClick(Runnable action, DialogInterface dialog, int which) {
        action.run();
    }
}
