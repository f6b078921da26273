/*
 * Direct field setters as in Dagger output, but without MembersInjector, create or injectMembers.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.location.LocationManager;
/** Stand-in for the generated members injector of SSOLoginActivity (not in the repo): only the injection methods the graph calls. */
public final class SSOLoginActivity_MembersInjector {
    public static void injectLocationManager(SSOLoginActivity instance, LocationManager locationManager) {
        instance.locationManager = locationManager;
    }

    public static void injectPermissionUtils(SSOLoginActivity instance, PermissionUtils permissionUtils) {
        instance.permissionUtils = permissionUtils;
    }

    public static void injectLoginIntentProvider(SSOLoginActivity instance, LoginIntentProvider loginIntentProvider) {
        instance.loginIntentProvider = loginIntentProvider;
    }

    public static void injectViewModelFactory(SSOLoginActivity instance, SSOLoginViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
