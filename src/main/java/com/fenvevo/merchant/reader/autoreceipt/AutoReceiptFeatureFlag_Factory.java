package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import di.InstanceProvider;

/**
 * Each get() constructs a new AutoReceiptFeatureFlag from the current remote config and identity
 * model.
 */
public final class AutoReceiptFeatureFlag_Factory implements InstanceProvider {
    private final InstanceProvider<IdentityModel> identityModelProvider;
    private final InstanceProvider<RemoteConfig> remoteConfigProvider;

    /**
     * Remote config comes first and the identity model second. This matches create and newInstance
     * rather than the field declaration order.
     */
    public AutoReceiptFeatureFlag_Factory(InstanceProvider<RemoteConfig> remoteConfigProvider, InstanceProvider<IdentityModel> identityModelProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.identityModelProvider = identityModelProvider;
    }

    @Override
    public AutoReceiptFeatureFlag get() {
        return newInstance(this.remoteConfigProvider.get(), this.identityModelProvider.get());
    }

    public static AutoReceiptFeatureFlag_Factory create(InstanceProvider<RemoteConfig> remoteConfigProvider, InstanceProvider<IdentityModel> identityModelProvider) {
        return new AutoReceiptFeatureFlag_Factory(remoteConfigProvider, identityModelProvider);
    }

    public static AutoReceiptFeatureFlag newInstance(RemoteConfig remoteConfig, IdentityModel identityModel) {
        return new AutoReceiptFeatureFlag(remoteConfig, identityModel);
    }
}
