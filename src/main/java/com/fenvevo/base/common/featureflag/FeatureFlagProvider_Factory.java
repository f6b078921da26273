/*
 * Injection factory for FeatureFlagProvider: create wraps a ConfigProvider provider, and get()
 * pulls a ConfigProvider from it and passes it to newInstance, so each get() builds a separate
 * FeatureFlagProvider.
 */
package com.fenvevo.base.common.featureflag;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class FeatureFlagProvider_Factory implements Provider {
    private final Provider<ConfigProvider> configProvider;

    public FeatureFlagProvider_Factory(Provider<ConfigProvider> configProvider) {
        this.configProvider = configProvider;
    }

    public static FeatureFlagProvider_Factory create(Provider<ConfigProvider> configProvider) {
        return new FeatureFlagProvider_Factory(configProvider);
    }

    public static FeatureFlagProvider newInstance(ConfigProvider configProvider) {
        return new FeatureFlagProvider(configProvider);
    }

    @Override
    public FeatureFlagProvider get() {
        // The ConfigProvider is fetched when get() runs, not when the factory is created.
        return newInstance(this.configProvider.get());
    }
}
