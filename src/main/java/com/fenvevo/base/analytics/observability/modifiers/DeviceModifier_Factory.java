package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import com.fenvevo.base.common.config.model.DeviceInformation;

import p7.a_2;

public final class DeviceModifier_Factory implements a_2<DeviceModifier> {
  private final a_2<DeviceInformation> deviceInformationProvider;

  private final a_2<Context> contextProvider;

  public DeviceModifier_Factory(a_2<DeviceInformation> deviceInformationProvider,
      a_2<Context> contextProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceModifier get() {
    // Context is fetched immediately, while DeviceInformation stays behind a wrapped provider that
    // the modifier reads only when building its parameters. Every get() returns a fresh modifier
    // and cache.
    return newInstance(o7.a_2.a(deviceInformationProvider), contextProvider.get());
  }

  public static DeviceModifier_Factory create(
      a_2<DeviceInformation> deviceInformationProvider, a_2<Context> contextProvider) {
    return new DeviceModifier_Factory(deviceInformationProvider, contextProvider);
  }

  public static DeviceModifier newInstance(h7.a_2<DeviceInformation> deviceInformation,
      Context context) {
    return new DeviceModifier(deviceInformation, context);
  }
}
