package com.fenvevo.base.common.remoteconfig;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration;
import com.fenvevo.base.common.config.UserDetailsProvider;

import javax.inject.Inject;

import util.FileStore;

public final class RemoteConfigFlag {
  @Inject
  public RemoteConfigFlag(
      RemoteConfig remoteConfig,
      UserDetailsProvider userDetailsProvider
  ) {
    FileStore.checkNotNullParameter(remoteConfig, "remoteConfig");
    FileStore.checkNotNullParameter(userDetailsProvider, "userDetailsProvider");
    this.remoteConfig = remoteConfig;
    this.userDetailsProvider = userDetailsProvider;
  }

  private final RemoteConfig remoteConfig;
  private final UserDetailsProvider userDetailsProvider;

  /**
   * Returns false when no configuration exists for the key. Otherwise the config decides, using
   * the business country code and merchant code read on every call.
   */
  public final boolean isEnabled(String key) {
    FileStore.checkNotNullParameter(key, "key");
    RemoteFeatureConfiguration config = remoteConfig.remoteFeatureConfigurationForIdentifier(key);
    if (config == null) return false;
    return config.isFeatureEnabled(
        userDetailsProvider.getBusinessCountryCode(),
        userDetailsProvider.getMerchantCode()
    );
  }
}
