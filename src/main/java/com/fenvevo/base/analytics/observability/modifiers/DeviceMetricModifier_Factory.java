package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import com.fenvevo.base.common.config.model.DeviceInformation;

import p7.a_2;

/**
 * Keeps no instance, so each get() builds a new modifier.
 */
public final class DeviceMetricModifier_Factory implements a_2<DeviceMetricModifier> {
  private final a_2<DeviceInformation> deviceInformationProvider;

  private final a_2<Context> contextProvider;

  public DeviceMetricModifier_Factory(a_2<DeviceInformation> deviceInformationProvider,
      a_2<Context> contextProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceMetricModifier get() {
    // The Context is resolved now, at construction. DeviceInformation is passed as a wrapped
    // provider and read only when the modifier first builds its parameters.
    return newInstance(o7.a_2.a(deviceInformationProvider), contextProvider.get());
  }

  public static DeviceMetricModifier_Factory create(
      a_2<DeviceInformation> deviceInformationProvider, a_2<Context> contextProvider) {
    return new DeviceMetricModifier_Factory(deviceInformationProvider, contextProvider);
  }

  public static DeviceMetricModifier newInstance(
      h7.a_2<DeviceInformation> deviceInformation, Context context) {
    return new DeviceMetricModifier(deviceInformation, context);
  }
}
