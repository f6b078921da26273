/*
 * An Activity subclass with no lifecycle code of its own, holding only public fields that nothing
 * in this class reads or assigns, so each stays null until code outside the class sets it.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities;

import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.tracking.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.identitylib.tracking.LoginFlowPythiaTracking;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.helpers.PythiaReaderHelper;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.base.common.location.LocationManager;
import android.app.Activity;

/** Stand-in for the SDK's LoginActivity (not in the repo). */
public class LoginActivity extends Activity {
    public LocationManager mLocationManager;
    public AffiliateModel mAffiliateModel;
    public ReaderAffiliateHelper mReaderAffiliateHelper;
    public Analytics mAnalyticsTracker;
    public CrashTracker mCrashTracker;
    public IdentityPreferencesManager mIdentityPreferencesManager;
    public PaxStoneMigrationPreferencesManager mPaxStoneMigrationPreferencesManager;
    public ReaderConfigurationModel mReaderConfigurationModel;
    public IdentityModel mIdentityModel;
    public RemoteConfig mRemoteConfiguration;
    public PythiaReaderHelper mPythiaReaderHelper;
    public PermissionUtils mPermissionUtils;
    public UrlUtils mUrlUtils;
    public IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    public AuthManager mAuthManager;
    public LoginFlowPythiaTracking mLoginFlowPythiaTracking;
    public RegisterSerialNumberTracking mRegisterSerialNumberTracking;
    public ConfigProvider mConfigProvider;
    public CancelConsentUnauthenticatedUseCase mCancelConsentUnauthenticatedUseCase;
    public rpcReaderManager mRpcReaderManager;
    public ReaderPreferencesManager mReaderPreferencesManager;
    public LoginIntentProvider mLoginIntentProvider;
}
