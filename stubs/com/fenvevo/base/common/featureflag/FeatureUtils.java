package com.fenvevo.base.common.featureflag;

/** Stand-in for the SDK's feature flag lookup (not in the repo): the stored flag, else the provider's default. */
public class FeatureUtils {
    private final FeatureFlagPreferenceManager featureFlagPreferenceManager;
    private final FeatureFlagProvider featureFlagProvider;

    public FeatureUtils(FeatureFlagPreferenceManager featureFlagPreferenceManager, FeatureFlagProvider featureFlagProvider) {
        this.featureFlagPreferenceManager = featureFlagPreferenceManager;
        this.featureFlagProvider = featureFlagProvider;
    }

    public boolean isFeatureEnabled(String feature) {
        return featureFlagPreferenceManager.getFeatureFlag(feature, featureFlagProvider.getDefault(feature));
    }
}
