package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import java.util.Objects;

import p7.a_2;

/**
 * Needs both a Context and an IdentityModel source; both are read on each get(), and no
 * DeviceInformation is kept by the factory.
 */
public final class HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory implements a_2<DeviceInformation> {
    private final a_2<Context> contextProvider;

    private final a_2<IdentityModel> identityModelProvider;

    public HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory(
            a_2<Context> contextProvider,
            a_2<IdentityModel> identityModelProvider) {
        this.contextProvider = contextProvider;
        this.identityModelProvider = identityModelProvider;
    }

    @Override
    public DeviceInformation get() {
        return provideDeviceInformation(contextProvider.get(), identityModelProvider.get());
    }

    public static HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory create(
            a_2<Context> contextProvider,
            a_2<IdentityModel> identityModelProvider) {
        return new HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory(contextProvider, identityModelProvider);
    }

    /**
     * The companion checks both arguments and the UUID string; a null result is then rejected with
     * the standard provider message.
     */
    public static DeviceInformation provideDeviceInformation(Context context, IdentityModel identityModel) {
        return Objects.requireNonNull(HiltReaderMobileDeviceModule.COMPANION.provideDeviceInformation(context, identityModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
