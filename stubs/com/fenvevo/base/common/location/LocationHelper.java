package com.fenvevo.base.common.location;

import android.content.DialogInterface;

/** Stand-in for the SDK's location-dialog helper (not in the repo): a button runs the caller's action. */
public final class LocationHelper {
    private LocationHelper() {
    }

    public static void onDialogPositiveClick(Runnable action, DialogInterface dialog, int which) {
        action.run();
    }

    public static void onDialogNegativeClick(Runnable action, DialogInterface dialog, int which) {
        action.run();
    }
}
