/*
 * Each static method writes one dependency straight into a LoginActivity's public field, the way
 * Dagger's generated inject methods do, with no null check. Unlike a Dagger-generated injector,
 * this class does not implement MembersInjector and has no create or injectMembers method, so a
 * caller must invoke every inject method it needs itself. Any field it skips stays null.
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
/** Stand-in for the generated members injector of LoginActivity (not in the repo): only the injection methods the graph calls. */
public final class LoginActivity_MembersInjector {
    public static void injectMLocationManager(LoginActivity instance, LocationManager mLocationManager) {
        instance.mLocationManager = mLocationManager;
    }

    public static void injectMAffiliateModel(LoginActivity instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMReaderAffiliateHelper(LoginActivity instance, ReaderAffiliateHelper mReaderAffiliateHelper) {
        instance.mReaderAffiliateHelper = mReaderAffiliateHelper;
    }

    public static void injectMAnalyticsTracker(LoginActivity instance, Analytics mAnalyticsTracker) {
        instance.mAnalyticsTracker = mAnalyticsTracker;
    }

    public static void injectMCrashTracker(LoginActivity instance, CrashTracker mCrashTracker) {
        instance.mCrashTracker = mCrashTracker;
    }

    public static void injectMIdentityPreferencesManager(LoginActivity instance, IdentityPreferencesManager mIdentityPreferencesManager) {
        instance.mIdentityPreferencesManager = mIdentityPreferencesManager;
    }

    public static void injectMPaxStoneMigrationPreferencesManager(LoginActivity instance, PaxStoneMigrationPreferencesManager mPaxStoneMigrationPreferencesManager) {
        instance.mPaxStoneMigrationPreferencesManager = mPaxStoneMigrationPreferencesManager;
    }

    public static void injectMReaderConfigurationModel(LoginActivity instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }

    public static void injectMIdentityModel(LoginActivity instance, IdentityModel mIdentityModel) {
        instance.mIdentityModel = mIdentityModel;
    }

    public static void injectMRemoteConfiguration(LoginActivity instance, RemoteConfig mRemoteConfiguration) {
        instance.mRemoteConfiguration = mRemoteConfiguration;
    }

    public static void injectMPythiaReaderHelper(LoginActivity instance, PythiaReaderHelper mPythiaReaderHelper) {
        instance.mPythiaReaderHelper = mPythiaReaderHelper;
    }

    public static void injectMPermissionUtils(LoginActivity instance, PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMUrlUtils(LoginActivity instance, UrlUtils mUrlUtils) {
        instance.mUrlUtils = mUrlUtils;
    }

    public static void injectMIdentityAuthLoginToggle(LoginActivity instance, IdentityAuthLoginToggle mIdentityAuthLoginToggle) {
        instance.mIdentityAuthLoginToggle = mIdentityAuthLoginToggle;
    }

    public static void injectMAuthManager(LoginActivity instance, AuthManager mAuthManager) {
        instance.mAuthManager = mAuthManager;
    }

    public static void injectMLoginFlowPythiaTracking(LoginActivity instance, LoginFlowPythiaTracking mLoginFlowPythiaTracking) {
        instance.mLoginFlowPythiaTracking = mLoginFlowPythiaTracking;
    }

    public static void injectMRegisterSerialNumberTracking(LoginActivity instance, RegisterSerialNumberTracking mRegisterSerialNumberTracking) {
        instance.mRegisterSerialNumberTracking = mRegisterSerialNumberTracking;
    }

    public static void injectMConfigProvider(LoginActivity instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMCancelConsentUnauthenticatedUseCase(LoginActivity instance, CancelConsentUnauthenticatedUseCase mCancelConsentUnauthenticatedUseCase) {
        instance.mCancelConsentUnauthenticatedUseCase = mCancelConsentUnauthenticatedUseCase;
    }

    public static void injectMRpcReaderManager(LoginActivity instance, rpcReaderManager mRpcReaderManager) {
        instance.mRpcReaderManager = mRpcReaderManager;
    }

    public static void injectMReaderPreferencesManager(LoginActivity instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }

    public static void injectMLoginIntentProvider(LoginActivity instance, LoginIntentProvider mLoginIntentProvider) {
        instance.mLoginIntentProvider = mLoginIntentProvider;
    }
}
