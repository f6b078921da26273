package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import h7.b_2;

import p7.a_2;

/**
 * Fills the six dependency fields of an existing ReceiptPresenter by direct field writes. This
 * requires those fields to be visible from this package.
 */
public final class ReceiptPresenter_MembersInjector implements b_2<ReceiptPresenter> {
    private final a_2<AffiliateModel> mAffiliateModelProvider;
    private final a_2<IdentityModel> mIdentityModelProvider;
    private final a_2<CrashTracker> mCrashTrackerProvider;
    private final a_2<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider;
    private final a_2<Analytics> mAnalyticsProvider;
    private final a_2<ConfigProvider> mConfigProvider;

    public ReceiptPresenter_MembersInjector(
            a_2<AffiliateModel> mAffiliateModelProvider,
            a_2<IdentityModel> mIdentityModelProvider,
            a_2<CrashTracker> mCrashTrackerProvider,
            a_2<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider,
            a_2<Analytics> mAnalyticsProvider,
            a_2<ConfigProvider> mConfigProvider) {
        this.mAffiliateModelProvider = mAffiliateModelProvider;
        this.mIdentityModelProvider = mIdentityModelProvider;
        this.mCrashTrackerProvider = mCrashTrackerProvider;
        this.mAutoReceiptFeatureFlagProvider = mAutoReceiptFeatureFlagProvider;
        this.mAnalyticsProvider = mAnalyticsProvider;
        this.mConfigProvider = mConfigProvider;
    }

    /**
     * Calls get() once on every source and assigns in a fixed order. Calling it again on the same
     * instance replaces all six fields.
     */
    @Override
    public void injectMembers(ReceiptPresenter instance) {
        injectMAffiliateModel(instance, mAffiliateModelProvider.get());
        injectMIdentityModel(instance, mIdentityModelProvider.get());
        injectMCrashTracker(instance, mCrashTrackerProvider.get());
        injectMAutoReceiptFeatureFlag(instance, mAutoReceiptFeatureFlagProvider.get());
        injectMAnalytics(instance, mAnalyticsProvider.get());
        injectMConfigProvider(instance, mConfigProvider.get());
    }

    /**
     * Returns the b_2 interface type, not the concrete class. Callers depend only on
     * injectMembers.
     */
    public static b_2<ReceiptPresenter> create(a_2<AffiliateModel> mAffiliateModelProvider,
            a_2<IdentityModel> mIdentityModelProvider,
            a_2<CrashTracker> mCrashTrackerProvider,
            a_2<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider,
            a_2<Analytics> mAnalyticsProvider, a_2<ConfigProvider> mConfigProvider) {
        return new ReceiptPresenter_MembersInjector(mAffiliateModelProvider, mIdentityModelProvider, mCrashTrackerProvider, mAutoReceiptFeatureFlagProvider, mAnalyticsProvider, mConfigProvider);
    }

    /**
     * The static setters do no null check. A null value is stored as given, and the setters can be
     * used without an injector instance.
     */
    public static void injectMAffiliateModel(ReceiptPresenter instance,
            AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMIdentityModel(ReceiptPresenter instance,
            IdentityModel mIdentityModel) {
        instance.mIdentityModel = mIdentityModel;
    }

    public static void injectMCrashTracker(ReceiptPresenter instance, CrashTracker mCrashTracker) {
        instance.mCrashTracker = mCrashTracker;
    }

    public static void injectMAutoReceiptFeatureFlag(ReceiptPresenter instance,
            AutoReceiptFeatureFlag mAutoReceiptFeatureFlag) {
        instance.mAutoReceiptFeatureFlag = mAutoReceiptFeatureFlag;
    }

    public static void injectMAnalytics(ReceiptPresenter instance, Analytics mAnalytics) {
        instance.mAnalytics = mAnalytics;
    }

    public static void injectMConfigProvider(ReceiptPresenter instance,
            ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }
}
