package com.fenvevo.base.common.remoteconfig;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.UserDetailsProvider;

import p7.a_2;

/**
 * Builds RemoteConfigFlag from its two providers, and get() makes a new flag each time.
 * newInstance takes its arguments in constructor order: remoteConfig, then userDetailsProvider.
 */
public final class RemoteConfigFlag_Factory implements a_2 {
  private final a_2<RemoteConfig> remoteConfigProvider;

  private final a_2<UserDetailsProvider> userDetailsProvider;

  public RemoteConfigFlag_Factory(a_2<RemoteConfig> remoteConfigProvider,
      a_2<UserDetailsProvider> userDetailsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  public static RemoteConfigFlag_Factory create(a_2<RemoteConfig> remoteConfigProvider,
      a_2<UserDetailsProvider> userDetailsProvider) {
    return new RemoteConfigFlag_Factory(remoteConfigProvider, userDetailsProvider);
  }

  public static RemoteConfigFlag newInstance(RemoteConfig remoteConfig,
      UserDetailsProvider userDetailsProvider) {
    return new RemoteConfigFlag(remoteConfig, userDetailsProvider);
  }

  @Override
  public RemoteConfigFlag get() {
    return newInstance(remoteConfigProvider.get(), userDetailsProvider.get());
  }
}
