/*
 * Builds SoloUsbIdentifier objects from an Android Context provider and a UsbManager provider. Its
 * get() resolves both and calls newInstance, which runs the constructor, so each call yields a new
 * identifier.
 */
package com.fenvevo.merchant.reader.helpers;

import android.content.Context;
import android.hardware.usb.UsbManager;

import javax.inject.Provider;

public final class SoloUsbIdentifier_Factory implements Provider<SoloUsbIdentifier> {
  private final Provider<Context> contextProvider;

  private final Provider<UsbManager> managerProvider;

  public SoloUsbIdentifier_Factory(Provider<Context> contextProvider,
      Provider<UsbManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public SoloUsbIdentifier get() {
    // The Context is fetched before the UsbManager, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), managerProvider.get());
  }

  public static SoloUsbIdentifier_Factory create(Provider<Context> contextProvider,
      Provider<UsbManager> managerProvider) {
    return new SoloUsbIdentifier_Factory(contextProvider, managerProvider);
  }

  public static SoloUsbIdentifier newInstance(Context context, UsbManager manager) {
    return new SoloUsbIdentifier(context, manager);
  }
}
