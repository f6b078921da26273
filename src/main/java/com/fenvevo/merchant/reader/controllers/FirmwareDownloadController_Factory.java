/*
 * Builds FirmwareDownloadController from a NetworkUtils supplied by its Provider. Each get()
 * creates a new controller, with nothing cached.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.util.NetworkUtils;

import javax.inject.Provider;

public final class FirmwareDownloadController_Factory implements Provider {
    private final Provider<NetworkUtils> networkUtilsProvider;

    public FirmwareDownloadController_Factory(Provider<NetworkUtils> provider) {
        this.networkUtilsProvider = provider;
    }

    @Override
    public FirmwareDownloadController get() {
        // The Provider is queried on every call, so how long NetworkUtils instances live is
        // decided by that Provider.
        return newInstance(this.networkUtilsProvider.get());
    }

    public static FirmwareDownloadController_Factory create(Provider<NetworkUtils> provider) {
        return new FirmwareDownloadController_Factory(provider);
    }

    /**
     * Direct construction for callers that already hold a NetworkUtils.
     */
    public static FirmwareDownloadController newInstance(NetworkUtils networkUtils) {
        return new FirmwareDownloadController(networkUtils);
    }
}
