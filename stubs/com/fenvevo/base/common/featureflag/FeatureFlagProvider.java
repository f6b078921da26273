package com.fenvevo.base.common.featureflag;

import com.fenvevo.base.common.config.ConfigProvider;

/** Stand-in for the SDK's feature flag defaults (not in the repo): no flag is on by default. */
public class FeatureFlagProvider {
    public FeatureFlagProvider(ConfigProvider configProvider) {
    }

    public boolean getDefault(String feature) {
        return false;
    }
}
