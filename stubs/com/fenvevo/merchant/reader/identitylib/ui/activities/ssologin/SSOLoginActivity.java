/*
 * Carries only its four injected fields and overrides no Activity callback.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.location.LocationManager;
import android.app.Activity;

/** Stand-in for the SDK's SSOLoginActivity (not in the repo). */
public class SSOLoginActivity extends Activity {
    public LocationManager locationManager;
    public PermissionUtils permissionUtils;
    public LoginIntentProvider loginIntentProvider;
    public SSOLoginViewModel.Factory viewModelFactory;
}
