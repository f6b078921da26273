/*
 * Builds EnvironmentProvider objects for injection. The factory holds providers for a Context, a
 * ConfigProvider and an EnvironmentStorage. Each get() pulls one value from each provider and
 * passes the three to newInstance, which only calls the EnvironmentProvider constructor. create is
 * a static shorthand for the constructor.
 */
package com.fenvevo.base.common.environment;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class EnvironmentProvider_Factory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<ConfigProvider> configProvider;
    private final Provider<EnvironmentStorage> environmentStorageProvider;

    public EnvironmentProvider_Factory(Provider<Context> provider, Provider<ConfigProvider> provider2, Provider<EnvironmentStorage> provider3) {
        this.contextProvider = provider;
        this.configProvider = provider2;
        this.environmentStorageProvider = provider3;
    }

    public static EnvironmentProvider_Factory create(Provider<Context> provider, Provider<ConfigProvider> provider2, Provider<EnvironmentStorage> provider3) {
        return new EnvironmentProvider_Factory(provider, provider2, provider3);
    }

    public static EnvironmentProvider newInstance(Context context, ConfigProvider configProvider, EnvironmentStorage environmentStorage) {
        return new EnvironmentProvider(context, configProvider, environmentStorage);
    }

    @Override
    public EnvironmentProvider get() {
        // Nothing is cached here: every call asks all three providers again and builds a new
        // EnvironmentProvider, so any sharing of instances depends on the providers passed in.
        return newInstance(this.contextProvider.get(), this.configProvider.get(), this.environmentStorageProvider.get());
    }
}
