package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.Objects;

import p7.a_2;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory implements a_2<UsbManager> {
    private final a_2<Context> contextProvider;

    public HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory(
            a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UsbManager get() {
        // The Context is fetched on every get(), so the UsbManager comes from whatever Context the
        // source supplies at that moment.
        return provideUsbManager(contextProvider.get());
    }

    public static HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory create(
            a_2<Context> contextProvider) {
        return new HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory(contextProvider);
    }

    /**
     * Fails with NullPointerException if the companion returns null.
     */
    public static UsbManager provideUsbManager(Context context) {
        return Objects.requireNonNull(HiltReaderDependenciesSingletonModule.COMPANION.provideUsbManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
