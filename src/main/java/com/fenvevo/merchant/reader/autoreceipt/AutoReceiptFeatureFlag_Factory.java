/*
 * Builds AutoReceiptFeatureFlag from a RemoteConfig and an IdentityModel. Each get() resolves both
 * from their Providers and hands them to newInstance, returning a new flag object every time.
 * Nothing is cached.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class AutoReceiptFeatureFlag_Factory implements Provider {
    private final Provider<IdentityModel> identityModelProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    /**
     * The argument order, remote config then identity, matches the flag's constructor, and
     * newInstance keeps that order.
     */
    public AutoReceiptFeatureFlag_Factory(Provider<RemoteConfig> remoteConfigProvider, Provider<IdentityModel> identityModelProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.identityModelProvider = identityModelProvider;
    }

    @Override
    public AutoReceiptFeatureFlag get() {
        // Both Providers are queried on every call, remote config first because arguments are
        // evaluated left to right.
        return newInstance(this.remoteConfigProvider.get(), this.identityModelProvider.get());
    }

    public static AutoReceiptFeatureFlag_Factory create(Provider<RemoteConfig> remoteConfigProvider, Provider<IdentityModel> identityModelProvider) {
        return new AutoReceiptFeatureFlag_Factory(remoteConfigProvider, identityModelProvider);
    }

    /**
     * Direct construction for callers that already hold both dependencies.
     */
    public static AutoReceiptFeatureFlag newInstance(RemoteConfig remoteConfig, IdentityModel identityModel) {
        return new AutoReceiptFeatureFlag(remoteConfig, identityModel);
    }
}
