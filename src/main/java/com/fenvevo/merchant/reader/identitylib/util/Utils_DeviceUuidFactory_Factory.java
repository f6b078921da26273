/*
 * Supplies Utils.DeviceUuidFactory instances: get() takes a Context from the provider and passes
 * it to the nested class's constructor through newInstance(), so each call returns a new instance.
 */
package com.fenvevo.merchant.reader.identitylib.util;

import android.content.Context;

import javax.inject.Provider;

public final class Utils_DeviceUuidFactory_Factory implements Provider<Utils.DeviceUuidFactory> {
  private final Provider<Context> contextProvider;

  public Utils_DeviceUuidFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Utils.DeviceUuidFactory get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only wraps the provider; no Context is read until get() is called.
   */
  public static Utils_DeviceUuidFactory_Factory create(Provider<Context> contextProvider) {
    return new Utils_DeviceUuidFactory_Factory(contextProvider);
  }

  public static Utils.DeviceUuidFactory newInstance(Context context) {
    return new Utils.DeviceUuidFactory(context);
  }
}
