/*
 * Assigns six dependency fields on an already constructed ReceiptPresenter, following Dagger's
 * MembersInjector contract. The instance keeps one provider per field, and injectMembers asks each
 * one for a value and hands it to the matching static setter, which writes the package-visible
 * field directly. ReceiptPresenter_Factory also calls these static setters with values it has
 * already fetched, so both paths share the same assignment code.
 */
package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptPresenter_MembersInjector implements MembersInjector<ReceiptPresenter> {
    /**
     * One provider per injected field, each named after the field it fills; they are stored as
     * given and not read until injectMembers runs.
     */
    private final Provider<AffiliateModel> mAffiliateModelProvider;
    private final Provider<IdentityModel> mIdentityModelProvider;
    private final Provider<CrashTracker> mCrashTrackerProvider;
    private final Provider<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider;
    private final Provider<Analytics> mAnalyticsProvider;
    private final Provider<ConfigProvider> mConfigProvider;

    public ReceiptPresenter_MembersInjector(
            Provider<AffiliateModel> mAffiliateModelProvider,
            Provider<IdentityModel> mIdentityModelProvider,
            Provider<CrashTracker> mCrashTrackerProvider,
            Provider<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider,
            Provider<Analytics> mAnalyticsProvider,
            Provider<ConfigProvider> mConfigProvider) {
        this.mAffiliateModelProvider = mAffiliateModelProvider;
        this.mIdentityModelProvider = mIdentityModelProvider;
        this.mCrashTrackerProvider = mCrashTrackerProvider;
        this.mAutoReceiptFeatureFlagProvider = mAutoReceiptFeatureFlagProvider;
        this.mAnalyticsProvider = mAnalyticsProvider;
        this.mConfigProvider = mConfigProvider;
    }

    @Override
    public void injectMembers(ReceiptPresenter instance) {
        // Values are fetched and assigned one at a time in this order, so if a provider throws,
        // the fields earlier in the list stay assigned and the later ones keep their previous
        // values. Calling injectMembers again on the same instance overwrites all six with fresh
        // provider values.
        injectMAffiliateModel(instance, mAffiliateModelProvider.get());
        injectMIdentityModel(instance, mIdentityModelProvider.get());
        injectMCrashTracker(instance, mCrashTrackerProvider.get());
        injectMAutoReceiptFeatureFlag(instance, mAutoReceiptFeatureFlagProvider.get());
        injectMAnalytics(instance, mAnalyticsProvider.get());
        injectMConfigProvider(instance, mConfigProvider.get());
    }

    /**
     * Returns the MembersInjector interface type, not the concrete class. Callers depend only on
     * injectMembers.
     */
    public static MembersInjector<ReceiptPresenter> create(Provider<AffiliateModel> mAffiliateModelProvider,
            Provider<IdentityModel> mIdentityModelProvider,
            Provider<CrashTracker> mCrashTrackerProvider,
            Provider<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider,
            Provider<Analytics> mAnalyticsProvider, Provider<ConfigProvider> mConfigProvider) {
        return new ReceiptPresenter_MembersInjector(mAffiliateModelProvider, mIdentityModelProvider, mCrashTrackerProvider, mAutoReceiptFeatureFlagProvider, mAnalyticsProvider, mConfigProvider);
    }

    /**
     * Plain field write with no check: a null value leaves the field null, and a null instance
     * throws NullPointerException. Every setter below follows the same pattern.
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
