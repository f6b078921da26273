/*
 * Provider for DeviceMetricModifier that wraps device information in a lazy holder but resolves
 * the Context right away.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import com.fenvevo.base.common.config.model.DeviceInformation;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DeviceMetricModifier_Factory implements Provider<DeviceMetricModifier> {
  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<Context> contextProvider;

  public DeviceMetricModifier_Factory(Provider<DeviceInformation> deviceInformationProvider,
      Provider<Context> contextProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceMetricModifier get() {
    // The DeviceInformation provider is not called here, but the Context provider is called on
    // every get, so a new Context lookup happens for each modifier built.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider), contextProvider.get());
  }

  /**
   * Stores the providers without calling either one, so nothing is resolved until get.
   */
  public static DeviceMetricModifier_Factory create(
      Provider<DeviceInformation> deviceInformationProvider, Provider<Context> contextProvider) {
    return new DeviceMetricModifier_Factory(deviceInformationProvider, contextProvider);
  }

  public static DeviceMetricModifier newInstance(
      dagger.Lazy<DeviceInformation> deviceInformation, Context context) {
    return new DeviceMetricModifier(deviceInformation, context);
  }
}
