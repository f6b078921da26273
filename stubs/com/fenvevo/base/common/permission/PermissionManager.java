package com.fenvevo.base.common.permission;

import com.fenvevo.merchant.reader.platform.NotificationPermissionSDK;
import com.fenvevo.base.common.config.ConfigProvider;
import android.app.Activity;

/**
 * Stand-in for the card-payment SDK's permission manager (not in the repo): only the member the
 * POS calls when the explanation dialog's continue button is pressed.
 */
public class PermissionManager implements PermissionUtils {
    public static void c(PermissionManager manager, Activity activity, int requestCode) {
        // the SDK's permission request is not in the repo
    }

    public PermissionManager(PermissionDialogHelper permissionDialogHelper, PermissionPreferenceStorage permissionPreferenceStorage, AppPermissionSettings appPermissionSettings, ConfigProvider configProvider, NotificationPermissionSDK notificationPermissionSDK) {
    }
}
