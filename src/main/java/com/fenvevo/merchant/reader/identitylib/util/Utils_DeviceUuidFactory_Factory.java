package com.fenvevo.merchant.reader.identitylib.util;

import android.content.Context;

import p7.a_2;

public final class Utils_DeviceUuidFactory_Factory implements a_2<Utils.DeviceUuidFactory> {
  private final a_2<Context> contextProvider;

  public Utils_DeviceUuidFactory_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Utils.DeviceUuidFactory get() {
    // Every call builds a new DeviceUuidFactory around the context fetched at that moment.
    return newInstance(contextProvider.get());
  }

  public static Utils_DeviceUuidFactory_Factory create(a_2<Context> contextProvider) {
    return new Utils_DeviceUuidFactory_Factory(contextProvider);
  }

  public static Utils.DeviceUuidFactory newInstance(Context context) {
    return new Utils.DeviceUuidFactory(context);
  }
}
