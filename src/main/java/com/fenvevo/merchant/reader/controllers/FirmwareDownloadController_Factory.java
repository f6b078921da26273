package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.util.NetworkUtils;

import di.InstanceProvider;

/**
 * Produces a new FirmwareDownloadController on every get(), taking NetworkUtils from its provider
 * each time.
 */
public final class FirmwareDownloadController_Factory implements InstanceProvider {
    private final InstanceProvider<NetworkUtils> networkUtilsProvider;

    public FirmwareDownloadController_Factory(InstanceProvider<NetworkUtils> provider) {
        this.networkUtilsProvider = provider;
    }

    @Override
    public FirmwareDownloadController get() {
        return newInstance(this.networkUtilsProvider.get());
    }

    public static FirmwareDownloadController_Factory create(InstanceProvider<NetworkUtils> provider) {
        return new FirmwareDownloadController_Factory(provider);
    }

    public static FirmwareDownloadController newInstance(NetworkUtils networkUtils) {
        return new FirmwareDownloadController(networkUtils);
    }
}
