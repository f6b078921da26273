package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.model.DeviceInformation;

import p7.a_2;

public final class AppModifier_Factory implements a_2<AppModifier> {
  private final a_2<DeviceInformation> deviceInformationProvider;

  public AppModifier_Factory(a_2<DeviceInformation> deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public AppModifier get() {
    // Hands over a wrapped provider, not a DeviceInformation, so construction reads nothing. Each
    // get() returns a new modifier with its own parameter cache.
    return newInstance(o7.a_2.a(deviceInformationProvider));
  }

  public static AppModifier_Factory create(
      a_2<DeviceInformation> deviceInformationProvider) {
    return new AppModifier_Factory(deviceInformationProvider);
  }

  public static AppModifier newInstance(h7.a_2<DeviceInformation> deviceInformation) {
    return new AppModifier(deviceInformation);
  }
}
