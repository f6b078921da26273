/*
 * Answers whether a remotely configured feature is on for the current user. It looks up the
 * feature's configuration and lets that configuration decide from the user's business country and
 * merchant code.
 */
package com.fenvevo.base.common.remoteconfig;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration;
import com.fenvevo.base.common.config.UserDetailsProvider;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigFlag {
  @Inject
  public RemoteConfigFlag(
      RemoteConfig remoteConfig,
      UserDetailsProvider userDetailsProvider
  ) {
    Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
    Intrinsics.checkNotNullParameter(userDetailsProvider, "userDetailsProvider");
    this.remoteConfig = remoteConfig;
    this.userDetailsProvider = userDetailsProvider;
  }

  private final RemoteConfig remoteConfig;
  private final UserDetailsProvider userDetailsProvider;

  public final boolean isEnabled(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    RemoteFeatureConfiguration config = remoteConfig.remoteFeatureConfigurationForIdentifier(key);
    // An unknown key counts as disabled, so a flag reads as off until remote configuration defines
    // it.
    if (config == null) return false;
    return config.isFeatureEnabled(
        userDetailsProvider.getBusinessCountryCode(),
        userDetailsProvider.getMerchantCode()
    );
  }
}
