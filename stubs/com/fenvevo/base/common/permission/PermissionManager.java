package com.fenvevo.base.common.permission;

import android.app.Activity;

/**
 * Stand-in for the card-payment SDK's permission manager (not in the repo): only the member the
 * POS calls when the explanation dialog's continue button is pressed.
 */
public class PermissionManager {
    public static void c(PermissionManager manager, Activity activity, int requestCode) {
        // the SDK's permission request is not in the repo
    }
}
