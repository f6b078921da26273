package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import p7.a_2;

/**
 * Builds a ReceiptPresenter in two phases: constructor arguments first, then six field
 * assignments. The two phases read from separate sources of the same six types, so the constructor
 * and the fields may get different instances.
 */
public final class ReceiptPresenter_Factory implements a_2<ReceiptPresenter> {
    private final a_2<AffiliateModel> affiliateModelProvider;
    private final a_2<IdentityModel> identityModelProvider;
    private final a_2<CrashTracker> crashTrackerProvider;
    private final a_2<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider;
    private final a_2<Analytics> analyticsProvider;
    private final a_2<ConfigProvider> configProvider;
    /**
     * The m-prefixed fields only feed the field assignments in get(). They are never passed to the
     * constructor.
     */
    private final a_2<AffiliateModel> mAffiliateModelProvider;
    private final a_2<IdentityModel> mIdentityModelProvider;
    private final a_2<CrashTracker> mCrashTrackerProvider;
    private final a_2<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider;
    private final a_2<Analytics> mAnalyticsProvider;
    private final a_2<ConfigProvider> mConfigProvider;

    /**
     * Arguments are six constructor sources followed by six field sources of the same types in the
     * same order. Swapping the halves still compiles, so keep this order matched with create().
     */
    public ReceiptPresenter_Factory(
            a_2<AffiliateModel> affiliateModelProvider,
            a_2<IdentityModel> identityModelProvider,
            a_2<CrashTracker> crashTrackerProvider,
            a_2<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider,
            a_2<Analytics> analyticsProvider,
            a_2<ConfigProvider> configProvider,
            a_2<AffiliateModel> mAffiliateModelProvider,
            a_2<IdentityModel> mIdentityModelProvider,
            a_2<CrashTracker> mCrashTrackerProvider,
            a_2<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider,
            a_2<Analytics> mAnalyticsProvider,
            a_2<ConfigProvider> mConfigProvider) {
        this.affiliateModelProvider = affiliateModelProvider;
        this.identityModelProvider = identityModelProvider;
        this.crashTrackerProvider = crashTrackerProvider;
        this.autoReceiptFeatureFlagProvider = autoReceiptFeatureFlagProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.mAffiliateModelProvider = mAffiliateModelProvider;
        this.mIdentityModelProvider = mIdentityModelProvider;
        this.mCrashTrackerProvider = mCrashTrackerProvider;
        this.mAutoReceiptFeatureFlagProvider = mAutoReceiptFeatureFlagProvider;
        this.mAnalyticsProvider = mAnalyticsProvider;
        this.mConfigProvider = mConfigProvider;
    }

    @Override
    public ReceiptPresenter get() {
        // Each call to get() builds a new presenter and calls get() once on every one of the
        // twelve sources.
        ReceiptPresenter instance = newInstance(affiliateModelProvider.get(), identityModelProvider.get(), crashTrackerProvider.get(), autoReceiptFeatureFlagProvider.get(), analyticsProvider.get(), configProvider.get());
        // Field assignment runs after the constructor returns. Any value the constructor stored in
        // these fields is replaced here.
        ReceiptPresenter_MembersInjector.injectMAffiliateModel(instance, mAffiliateModelProvider.get());
        ReceiptPresenter_MembersInjector.injectMIdentityModel(instance, mIdentityModelProvider.get());
        ReceiptPresenter_MembersInjector.injectMCrashTracker(instance, mCrashTrackerProvider.get());
        ReceiptPresenter_MembersInjector.injectMAutoReceiptFeatureFlag(instance, mAutoReceiptFeatureFlagProvider.get());
        ReceiptPresenter_MembersInjector.injectMAnalytics(instance, mAnalyticsProvider.get());
        ReceiptPresenter_MembersInjector.injectMConfigProvider(instance, mConfigProvider.get());
        return instance;
    }

    /**
     * Only stores the sources. Nothing is fetched or built until get() is called.
     */
    public static ReceiptPresenter_Factory create(
            a_2<AffiliateModel> affiliateModelProvider,
            a_2<IdentityModel> identityModelProvider,
            a_2<CrashTracker> crashTrackerProvider,
            a_2<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider,
            a_2<Analytics> analyticsProvider,
            a_2<ConfigProvider> configProvider,
            a_2<AffiliateModel> mAffiliateModelProvider,
            a_2<IdentityModel> mIdentityModelProvider,
            a_2<CrashTracker> mCrashTrackerProvider,
            a_2<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider,
            a_2<Analytics> mAnalyticsProvider,
            a_2<ConfigProvider> mConfigProvider) {
        return new ReceiptPresenter_Factory(affiliateModelProvider, identityModelProvider, crashTrackerProvider, autoReceiptFeatureFlagProvider, analyticsProvider, configProvider, mAffiliateModelProvider, mIdentityModelProvider, mCrashTrackerProvider, mAutoReceiptFeatureFlagProvider, mAnalyticsProvider, mConfigProvider);
    }

    /**
     * Runs the constructor only. A caller using this directly must set the six fields itself, for
     * example through ReceiptPresenter_MembersInjector.
     */
    public static ReceiptPresenter newInstance(AffiliateModel affiliateModel,
            IdentityModel identityModel, CrashTracker crashTracker,
            AutoReceiptFeatureFlag autoReceiptFeatureFlag, Analytics analytics,
            ConfigProvider configProvider) {
        return new ReceiptPresenter(affiliateModel, identityModel, crashTracker, autoReceiptFeatureFlag, analytics, configProvider);
    }
}
