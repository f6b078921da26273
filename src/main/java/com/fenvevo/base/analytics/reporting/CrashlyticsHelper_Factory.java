/*
 * Provider that builds a new CrashlyticsHelper on each get, resolving the RemoteConfig and
 * ObservabilityProvider from their providers at that moment; create wraps the two providers and
 * newInstance constructs from already resolved values.
 */
package com.fenvevo.base.analytics.reporting;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import javax.inject.Provider;

public final class CrashlyticsHelper_Factory implements Provider<CrashlyticsHelper> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * The CrashlyticsHelper constructor marks this parameter with CrashReportBridgeObservability,
   * but here it is an unqualified provider, so whoever calls create chooses which instance is
   * passed.
   */
  private final Provider<ObservabilityProvider> observabilityProvider;

  public CrashlyticsHelper_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<ObservabilityProvider> observabilityProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.observabilityProvider = observabilityProvider;
  }

  @Override
  public CrashlyticsHelper get() {
    // Both providers are read on every call, remote config first.
    return newInstance(remoteConfigProvider.get(), observabilityProvider.get());
  }

  public static CrashlyticsHelper_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<ObservabilityProvider> observabilityProvider) {
    return new CrashlyticsHelper_Factory(remoteConfigProvider, observabilityProvider);
  }

  public static CrashlyticsHelper newInstance(RemoteConfig remoteConfig,
      ObservabilityProvider observabilityProvider) {
    return new CrashlyticsHelper(remoteConfig, observabilityProvider);
  }
}
