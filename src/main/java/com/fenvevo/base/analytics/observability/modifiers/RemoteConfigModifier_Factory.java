/*
 * Provider that builds a new RemoteConfigModifier on each get, resolving RemoteConfig from its
 * provider at that moment; create wraps a given provider and newInstance constructs from an
 * already resolved RemoteConfig.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.analyticskit.RemoteConfig;

import javax.inject.Provider;

public final class RemoteConfigModifier_Factory implements Provider<RemoteConfigModifier> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public RemoteConfigModifier_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigModifier get() {
    // No caching: each call returns a separate modifier.
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfigModifier_Factory create(Provider<RemoteConfig> remoteConfigProvider) {
    return new RemoteConfigModifier_Factory(remoteConfigProvider);
  }

  public static RemoteConfigModifier newInstance(RemoteConfig remoteConfig) {
    return new RemoteConfigModifier(remoteConfig);
  }
}
