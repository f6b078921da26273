/*
 * Provides OtelAppConfigurator instances from an EnvironmentHandler and a RemoteConfig through a
 * javax.inject Provider. create wraps the two providers in a new factory, and get fetches one
 * value from each provider on every call. newInstance passes the values straight to the
 * constructor, so callers that hold them can build a configurator without providers.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.environment.EnvironmentHandler;

import javax.inject.Provider;

public final class OtelAppConfigurator_Factory implements Provider<OtelAppConfigurator> {
  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public OtelAppConfigurator_Factory(Provider<EnvironmentHandler> environmentHandlerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.environmentHandlerProvider = environmentHandlerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public OtelAppConfigurator get() {
    // There is no caching, so two calls to get return two separate configurators.
    return newInstance(environmentHandlerProvider.get(), remoteConfigProvider.get());
  }

  public static OtelAppConfigurator_Factory create(
      Provider<EnvironmentHandler> environmentHandlerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new OtelAppConfigurator_Factory(environmentHandlerProvider, remoteConfigProvider);
  }

  public static OtelAppConfigurator newInstance(EnvironmentHandler environmentHandler,
      RemoteConfig remoteConfig) {
    return new OtelAppConfigurator(environmentHandler, remoteConfig);
  }
}
