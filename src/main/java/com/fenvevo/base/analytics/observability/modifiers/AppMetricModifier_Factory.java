/*
 * Provider that builds AppMetricModifier and wraps the DeviceInformation provider so the modifier
 * receives it lazily.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.model.DeviceInformation;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppMetricModifier_Factory implements Provider<AppMetricModifier> {
  private final Provider<DeviceInformation> deviceInformationProvider;

  public AppMetricModifier_Factory(Provider<DeviceInformation> deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public AppMetricModifier get() {
    // DoubleCheck.lazy makes a new Lazy for each get and calls the provider at most once, on the
    // first get of that Lazy. Each modifier therefore resolves device information on its own and
    // only when it needs it.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider));
  }

  public static AppMetricModifier_Factory create(
      Provider<DeviceInformation> deviceInformationProvider) {
    return new AppMetricModifier_Factory(deviceInformationProvider);
  }

  public static AppMetricModifier newInstance(
      dagger.Lazy<DeviceInformation> deviceInformation) {
    return new AppMetricModifier(deviceInformation);
  }
}
