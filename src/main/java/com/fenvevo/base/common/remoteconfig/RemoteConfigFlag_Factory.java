/*
 * Injection factory for RemoteConfigFlag. It keeps providers for the remote config and for the
 * user details. Each get() resolves both and passes them, in that order, to the constructor
 * through newInstance().
 */
package com.fenvevo.base.common.remoteconfig;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.UserDetailsProvider;

import javax.inject.Provider;

public final class RemoteConfigFlag_Factory implements Provider {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<UserDetailsProvider> userDetailsProvider;

  public RemoteConfigFlag_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserDetailsProvider> userDetailsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  public static RemoteConfigFlag_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserDetailsProvider> userDetailsProvider) {
    return new RemoteConfigFlag_Factory(remoteConfigProvider, userDetailsProvider);
  }

  public static RemoteConfigFlag newInstance(RemoteConfig remoteConfig,
      UserDetailsProvider userDetailsProvider) {
    return new RemoteConfigFlag(remoteConfig, userDetailsProvider);
  }

  @Override
  public RemoteConfigFlag get() {
    // Returns a new RemoteConfigFlag on every call; any reuse depends on the providers and on the
    // injecting component.
    return newInstance(remoteConfigProvider.get(), userDetailsProvider.get());
  }
}
