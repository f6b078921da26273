/*
 * Supplies IdentityAuthLoginToggle instances. It keeps providers for the config provider, identity
 * preferences manager and affiliate model, and on each get() resolves them in that order and
 * constructs a new toggle through newInstance. The static create method only wraps the providers,
 * so no dependency is resolved until get() runs.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

public final class IdentityAuthLoginToggle_Factory implements Provider<IdentityAuthLoginToggle> {
  /**
   * This field holds a Provider of ConfigProvider, despite its name, so configProvider.get()
   * yields the ConfigProvider itself.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  private final Provider<AffiliateModel> affiliateModelProvider;

  public IdentityAuthLoginToggle_Factory(Provider<ConfigProvider> configProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<AffiliateModel> affiliateModelProvider) {
    this.configProvider = configProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    this.affiliateModelProvider = affiliateModelProvider;
  }

  @Override
  public IdentityAuthLoginToggle get() {
    return newInstance(configProvider.get(), identityPreferencesManagerProvider.get(), affiliateModelProvider.get());
  }

  public static IdentityAuthLoginToggle_Factory create(Provider<ConfigProvider> configProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<AffiliateModel> affiliateModelProvider) {
    return new IdentityAuthLoginToggle_Factory(configProvider, identityPreferencesManagerProvider, affiliateModelProvider);
  }

  /**
   * Direct construction path for callers that already hold the resolved dependencies.
   */
  public static IdentityAuthLoginToggle newInstance(ConfigProvider configProvider,
      IdentityPreferencesManager identityPreferencesManager, AffiliateModel affiliateModel) {
    return new IdentityAuthLoginToggle(configProvider, identityPreferencesManager, affiliateModel);
  }
}
