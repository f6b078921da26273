/*
 * Supplies DeviceInformation by taking a Context and an IdentityModel from two stored providers
 * and passing them to HiltReaderMobileDeviceModule.COMPANION, which turns the device UUID into the
 * identifier. The constructor only keeps the providers, and resolution happens inside get. create
 * returns a new factory each time, since each factory holds its own providers.
 */
package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import java.util.Objects;

import javax.inject.Provider;

public final class HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory implements Provider<DeviceInformation> {
    private final Provider<Context> contextProvider;

    private final Provider<IdentityModel> identityModelProvider;

    public HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory(
            Provider<Context> contextProvider,
            Provider<IdentityModel> identityModelProvider) {
        this.contextProvider = contextProvider;
        this.identityModelProvider = identityModelProvider;
    }

    @Override
    public DeviceInformation get() {
        // The Context provider is asked first and the IdentityModel provider second, in parameter
        // order, on every call.
        return provideDeviceInformation(contextProvider.get(), identityModelProvider.get());
    }

    public static HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory create(
            Provider<Context> contextProvider,
            Provider<IdentityModel> identityModelProvider) {
        return new HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory(contextProvider, identityModelProvider);
    }

    public static DeviceInformation provideDeviceInformation(Context context, IdentityModel identityModel) {
        // A null from the module ends in a NullPointerException with this message.
        return Objects.requireNonNull(HiltReaderMobileDeviceModule.COMPANION.provideDeviceInformation(context, identityModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
