/*
 * Builds ReceiptPresenter objects for javax.inject consumers in two stages: the constructor
 * receives one value from each of the first six providers, then six fields are assigned from the
 * second six providers through the static setters of ReceiptPresenter_MembersInjector. The twelve
 * providers are fixed at construction, and each get() call asks every one of them for a value
 * exactly once. The two groups cover the same six types but are held separately, so callers decide
 * whether the constructor and the fields receive values from the same source.
 */
package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

public final class ReceiptPresenter_Factory implements Provider<ReceiptPresenter> {
    /**
     * Providers for the constructor arguments, in the same order as the ReceiptPresenter
     * constructor parameters that newInstance passes them to.
     */
    private final Provider<AffiliateModel> affiliateModelProvider;
    private final Provider<IdentityModel> identityModelProvider;
    private final Provider<CrashTracker> crashTrackerProvider;
    private final Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<ConfigProvider> configProvider;
    /**
     * Providers for the field-injected values; each one feeds the field of the matching name
     * through the corresponding injector method in get().
     */
    private final Provider<AffiliateModel> mAffiliateModelProvider;
    private final Provider<IdentityModel> mIdentityModelProvider;
    private final Provider<CrashTracker> mCrashTrackerProvider;
    private final Provider<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider;
    private final Provider<Analytics> mAnalyticsProvider;
    private final Provider<ConfigProvider> mConfigProvider;

    public ReceiptPresenter_Factory(
            Provider<AffiliateModel> affiliateModelProvider,
            Provider<IdentityModel> identityModelProvider,
            Provider<CrashTracker> crashTrackerProvider,
            Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider,
            Provider<Analytics> analyticsProvider,
            Provider<ConfigProvider> configProvider,
            Provider<AffiliateModel> mAffiliateModelProvider,
            Provider<IdentityModel> mIdentityModelProvider,
            Provider<CrashTracker> mCrashTrackerProvider,
            Provider<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider,
            Provider<Analytics> mAnalyticsProvider,
            Provider<ConfigProvider> mConfigProvider) {
        // No null check is made here, so a null provider only surfaces as a NullPointerException
        // on the first get() call.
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
        // Construction comes first so that an instance exists to receive the fields; while the
        // ReceiptPresenter constructor runs, the six fields below have not yet been set by this
        // factory.
        ReceiptPresenter instance = newInstance(affiliateModelProvider.get(), identityModelProvider.get(), crashTrackerProvider.get(), autoReceiptFeatureFlagProvider.get(), analyticsProvider.get(), configProvider.get());
        // These six assignments follow the same order as
        // ReceiptPresenter_MembersInjector.injectMembers, but call the static setters directly
        // instead of building an injector object.
        ReceiptPresenter_MembersInjector.injectMAffiliateModel(instance, mAffiliateModelProvider.get());
        ReceiptPresenter_MembersInjector.injectMIdentityModel(instance, mIdentityModelProvider.get());
        ReceiptPresenter_MembersInjector.injectMCrashTracker(instance, mCrashTrackerProvider.get());
        ReceiptPresenter_MembersInjector.injectMAutoReceiptFeatureFlag(instance, mAutoReceiptFeatureFlagProvider.get());
        ReceiptPresenter_MembersInjector.injectMAnalytics(instance, mAnalyticsProvider.get());
        ReceiptPresenter_MembersInjector.injectMConfigProvider(instance, mConfigProvider.get());
        // The returned object has all twelve provider values applied, and nothing is kept here, so
        // each call yields a new ReceiptPresenter.
        return instance;
    }

    /**
     * Equivalent to the constructor, and the parameter order must match exactly: the providers
     * come in same-typed pairs, so swapping, say, affiliateModelProvider and
     * mAffiliateModelProvider compiles without error but routes values to the wrong stage.
     */
    public static ReceiptPresenter_Factory create(
            Provider<AffiliateModel> affiliateModelProvider,
            Provider<IdentityModel> identityModelProvider,
            Provider<CrashTracker> crashTrackerProvider,
            Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider,
            Provider<Analytics> analyticsProvider,
            Provider<ConfigProvider> configProvider,
            Provider<AffiliateModel> mAffiliateModelProvider,
            Provider<IdentityModel> mIdentityModelProvider,
            Provider<CrashTracker> mCrashTrackerProvider,
            Provider<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider,
            Provider<Analytics> mAnalyticsProvider,
            Provider<ConfigProvider> mConfigProvider) {
        return new ReceiptPresenter_Factory(affiliateModelProvider, identityModelProvider, crashTrackerProvider, autoReceiptFeatureFlagProvider, analyticsProvider, configProvider, mAffiliateModelProvider, mIdentityModelProvider, mCrashTrackerProvider, mAutoReceiptFeatureFlagProvider, mAnalyticsProvider, mConfigProvider);
    }

    /**
     * Performs only the constructor stage, so a caller using it alone gets an instance whose
     * injected fields have not been set by this class.
     */
    public static ReceiptPresenter newInstance(AffiliateModel affiliateModel,
            IdentityModel identityModel, CrashTracker crashTracker,
            AutoReceiptFeatureFlag autoReceiptFeatureFlag, Analytics analytics,
            ConfigProvider configProvider) {
        return new ReceiptPresenter(affiliateModel, identityModel, crashTracker, autoReceiptFeatureFlag, analytics, configProvider);
    }
}
