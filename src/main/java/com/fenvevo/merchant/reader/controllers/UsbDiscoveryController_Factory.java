/*
 * Builds UsbDiscoveryController from a ReaderOSUtils and a SoloUsbIdentifier, each taken from its
 * Provider. Each get() creates a new controller. Because the controller reads the core state's
 * context and the attached device while it is being built, each get() does that work again.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Provider;

public final class UsbDiscoveryController_Factory implements Provider {
    private final Provider<ReaderOSUtils> readerOsUtilsProvider;
    private final Provider<SoloUsbIdentifier> soloUsbIdentifierProvider;

    /**
     * Stores both Providers without resolving them, so no OS or USB work happens until get().
     */
    public UsbDiscoveryController_Factory(Provider<ReaderOSUtils> readerOsUtilsProvider, Provider<SoloUsbIdentifier> soloUsbIdentifierProvider) {
        this.readerOsUtilsProvider = readerOsUtilsProvider;
        this.soloUsbIdentifierProvider = soloUsbIdentifierProvider;
    }

    @Override
    public UsbDiscoveryController get() {
        // ReaderOSUtils is resolved before SoloUsbIdentifier, matching the controller's
        // constructor order.
        return newInstance(this.readerOsUtilsProvider.get(), this.soloUsbIdentifierProvider.get());
    }

    public static UsbDiscoveryController_Factory create(Provider<ReaderOSUtils> readerOsUtilsProvider, Provider<SoloUsbIdentifier> soloUsbIdentifierProvider) {
        return new UsbDiscoveryController_Factory(readerOsUtilsProvider, soloUsbIdentifierProvider);
    }

    /**
     * Direct construction for callers that already hold both dependencies. It still runs the
     * controller's constructor, which looks up the connected device.
     */
    public static UsbDiscoveryController newInstance(ReaderOSUtils readerOSUtils, SoloUsbIdentifier soloUsbIdentifier) {
        return new UsbDiscoveryController(readerOSUtils, soloUsbIdentifier);
    }
}
