package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.base.common.config.UserDetailsProvider;

import deferred.LazyValue;

import memo.Memoizer;

import provision.InstanceSupplier;

/**
 * Every get() builds a new modifier with a freshly wrapped user-details supplier.
 */
public final class MerchantEnvironmentModifier_Factory implements InstanceSupplier<MerchantEnvironmentModifier> {
  private final InstanceSupplier<AppConfiguration> appConfigurationProvider;

  private final InstanceSupplier<UserDetailsProvider> userDetailsProvider;

  public MerchantEnvironmentModifier_Factory(
      InstanceSupplier<AppConfiguration> appConfigurationProvider,
      InstanceSupplier<UserDetailsProvider> userDetailsProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  @Override
  public MerchantEnvironmentModifier get() {
    // AppConfiguration is resolved right away. The UserDetailsProvider supplier is only wrapped
    // and passed on, so it is read later inside getParameters.
    return newInstance(appConfigurationProvider.get(), Memoizer.memoize(userDetailsProvider));
  }

  public static MerchantEnvironmentModifier_Factory create(
      InstanceSupplier<AppConfiguration> appConfigurationProvider,
      InstanceSupplier<UserDetailsProvider> userDetailsProvider) {
    return new MerchantEnvironmentModifier_Factory(appConfigurationProvider, userDetailsProvider);
  }

  /**
   * Callers using this path must supply the deferred LazyValue themselves.
   */
  public static MerchantEnvironmentModifier newInstance(AppConfiguration appConfiguration,
      LazyValue<UserDetailsProvider> userDetailsProvider) {
    return new MerchantEnvironmentModifier(appConfiguration, userDetailsProvider);
  }
}
