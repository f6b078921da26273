/*
 * Provider for DeviceModifier that pairs a lazily resolved DeviceInformation with a Context taken
 * at construction time.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import com.fenvevo.base.common.config.model.DeviceInformation;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DeviceModifier_Factory implements Provider<DeviceModifier> {
  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<Context> contextProvider;

  public DeviceModifier_Factory(Provider<DeviceInformation> deviceInformationProvider,
      Provider<Context> contextProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceModifier get() {
    // Each get gives a new modifier with its own DoubleCheck Lazy, so device information is
    // fetched per modifier on first use. The Context provider, by contrast, is called immediately.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider), contextProvider.get());
  }

  public static DeviceModifier_Factory create(
      Provider<DeviceInformation> deviceInformationProvider, Provider<Context> contextProvider) {
    return new DeviceModifier_Factory(deviceInformationProvider, contextProvider);
  }

  /**
   * Direct constructor path, where the caller supplies the Lazy itself.
   */
  public static DeviceModifier newInstance(dagger.Lazy<DeviceInformation> deviceInformation,
      Context context) {
    return new DeviceModifier(deviceInformation, context);
  }
}
