/*
 * Injection factory for FeatureUtils, combining the stored-flag manager with the
 * FeatureFlagProvider. get() resolves both providers and hands the results to newInstance, which
 * calls the constructor with the manager first and the provider second, so each get() yields a new
 * FeatureUtils.
 */
package com.fenvevo.base.common.featureflag;

import javax.inject.Provider;

public final class FeatureUtils_Factory implements Provider {
    private final Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider;
    private final Provider<FeatureFlagProvider> featureFlagProvider;

    public FeatureUtils_Factory(Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider, Provider<FeatureFlagProvider> featureFlagProvider) {
        this.featureFlagPreferenceManagerProvider = featureFlagPreferenceManagerProvider;
        this.featureFlagProvider = featureFlagProvider;
    }

    public static FeatureUtils_Factory create(Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider, Provider<FeatureFlagProvider> featureFlagProvider) {
        return new FeatureUtils_Factory(featureFlagPreferenceManagerProvider, featureFlagProvider);
    }

    public static FeatureUtils newInstance(FeatureFlagPreferenceManager featureFlagPreferenceManager, FeatureFlagProvider featureFlagProvider) {
        return new FeatureUtils(featureFlagPreferenceManager, featureFlagProvider);
    }

    @Override
    public FeatureUtils get() {
        // Java evaluates arguments left to right, so the preference manager, and with it its
        // SharedPreferences, is obtained before the FeatureFlagProvider.
        return newInstance(this.featureFlagPreferenceManagerProvider.get(), this.featureFlagProvider.get());
    }
}
