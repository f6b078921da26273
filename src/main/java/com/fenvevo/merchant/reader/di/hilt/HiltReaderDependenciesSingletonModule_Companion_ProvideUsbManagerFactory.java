/*
 * Obtains an Android UsbManager by passing a Context from the stored provider to the COMPANION of
 * HiltReaderDependenciesSingletonModule. create returns a new factory that wraps the given
 * provider.
 */
package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.Objects;

import javax.inject.Provider;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory implements Provider<UsbManager> {
    private final Provider<Context> contextProvider;

    public HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UsbManager get() {
        // The Context is fetched on each get call and not in the constructor, so building the
        // factory never touches the provider.
        return provideUsbManager(contextProvider.get());
    }

    public static HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory create(
            Provider<Context> contextProvider) {
        return new HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory(contextProvider);
    }

    public static UsbManager provideUsbManager(Context context) {
        // If the module returns null, this throws a NullPointerException instead of returning it.
        return Objects.requireNonNull(HiltReaderDependenciesSingletonModule.COMPANION.provideUsbManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
