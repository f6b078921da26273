/*
 * Provider that constructs a BypassSSLHelper from a ConfigProvider and a FeatureUtils, read from
 * their own providers at each get(). get() keeps no instance, so each call yields a new helper.
 * newInstance builds one directly from given values, and create wraps the constructor.
 */
package com.fenvevo.base.network.helper;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;

import javax.inject.Provider;

public final class BypassSSLHelper_Factory implements Provider {
    private final Provider<ConfigProvider> configProvider;
    private final Provider<FeatureUtils> featureUtilsProvider;

    public BypassSSLHelper_Factory(Provider<ConfigProvider> configProvider, Provider<FeatureUtils> featureUtilsProvider) {
        this.configProvider = configProvider;
        this.featureUtilsProvider = featureUtilsProvider;
    }

    @Override
    public BypassSSLHelper get() {
        return newInstance(this.configProvider.get(), this.featureUtilsProvider.get());
    }

    public static BypassSSLHelper_Factory create(Provider<ConfigProvider> provider, Provider<FeatureUtils> provider2) {
        return new BypassSSLHelper_Factory(provider, provider2);
    }

    public static BypassSSLHelper newInstance(ConfigProvider configProvider, FeatureUtils featureUtils) {
        return new BypassSSLHelper(configProvider, featureUtils);
    }
}
