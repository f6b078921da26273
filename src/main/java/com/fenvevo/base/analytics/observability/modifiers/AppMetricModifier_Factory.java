package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.model.DeviceInformation;

import p7.a_2;

public final class AppMetricModifier_Factory implements a_2<AppMetricModifier> {
  private final a_2<DeviceInformation> deviceInformationProvider;

  public AppMetricModifier_Factory(a_2<DeviceInformation> deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public AppMetricModifier get() {
    // Passes a wrapped provider rather than a resolved DeviceInformation, so nothing is read here.
    // The modifier resolves it later.
    return newInstance(o7.a_2.a(deviceInformationProvider));
  }

  public static AppMetricModifier_Factory create(
      a_2<DeviceInformation> deviceInformationProvider) {
    return new AppMetricModifier_Factory(deviceInformationProvider);
  }

  public static AppMetricModifier newInstance(
      h7.a_2<DeviceInformation> deviceInformation) {
    return new AppMetricModifier(deviceInformation);
  }
}
