package com.fenvevo.base.analytics.reporting;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import provision.InstanceSupplier;

/**
 * Every get() builds a new helper. Both suppliers are read each time.
 */
public final class CrashlyticsHelper_Factory implements InstanceSupplier<CrashlyticsHelper> {
  private final InstanceSupplier<RemoteConfig> remoteConfigProvider;

  private final InstanceSupplier<ObservabilityProvider> observabilityProvider;

  /**
   * The ObservabilityProvider given here is the one the helper takes as its
   * CrashReportBridgeObservability instance.
   */
  public CrashlyticsHelper_Factory(InstanceSupplier<RemoteConfig> remoteConfigProvider,
      InstanceSupplier<ObservabilityProvider> observabilityProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.observabilityProvider = observabilityProvider;
  }

  @Override
  public CrashlyticsHelper get() {
    return newInstance(remoteConfigProvider.get(), observabilityProvider.get());
  }

  public static CrashlyticsHelper_Factory create(InstanceSupplier<RemoteConfig> remoteConfigProvider,
      InstanceSupplier<ObservabilityProvider> observabilityProvider) {
    return new CrashlyticsHelper_Factory(remoteConfigProvider, observabilityProvider);
  }

  /**
   * Lets callers build the helper directly from ready dependencies.
   */
  public static CrashlyticsHelper newInstance(RemoteConfig remoteConfig,
      ObservabilityProvider observabilityProvider) {
    return new CrashlyticsHelper(remoteConfig, observabilityProvider);
  }
}
