/*
 * Provider for AppModifier that hands it a lazily resolved DeviceInformation.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.model.DeviceInformation;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppModifier_Factory implements Provider<AppModifier> {
  private final Provider<DeviceInformation> deviceInformationProvider;

  public AppModifier_Factory(Provider<DeviceInformation> deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public AppModifier get() {
    // Each modifier gets a new DoubleCheck Lazy, so the provider is queried only when that
    // modifier first builds its parameters, and the result is then cached inside that Lazy.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider));
  }

  public static AppModifier_Factory create(
      Provider<DeviceInformation> deviceInformationProvider) {
    return new AppModifier_Factory(deviceInformationProvider);
  }

  /**
   * Static path for callers that already hold a Lazy.
   */
  public static AppModifier newInstance(dagger.Lazy<DeviceInformation> deviceInformation) {
    return new AppModifier(deviceInformation);
  }
}
