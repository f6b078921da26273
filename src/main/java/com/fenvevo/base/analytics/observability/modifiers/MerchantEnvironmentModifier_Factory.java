/*
 * Provider for MerchantEnvironmentModifier. Each get resolves the AppConfiguration immediately but
 * wraps the UserDetailsProvider provider in a DoubleCheck lazy, so user details are fetched only
 * when the modifier first asks for them. create builds the factory from the two providers;
 * newInstance constructs directly from values the caller already holds.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.base.common.config.UserDetailsProvider;

import dagger.Lazy;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MerchantEnvironmentModifier_Factory implements Provider<MerchantEnvironmentModifier> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * Kept as a plain provider and never resolved here; it is only wrapped into a Lazy inside get.
   */
  private final Provider<UserDetailsProvider> userDetailsProvider;

  public MerchantEnvironmentModifier_Factory(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserDetailsProvider> userDetailsProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  @Override
  public MerchantEnvironmentModifier get() {
    // DoubleCheck.lazy makes a fresh Lazy on each get call, so every new modifier resolves and
    // caches its own UserDetailsProvider independently of the others.
    return newInstance(appConfigurationProvider.get(), DoubleCheck.lazy(userDetailsProvider));
  }

  public static MerchantEnvironmentModifier_Factory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<UserDetailsProvider> userDetailsProvider) {
    return new MerchantEnvironmentModifier_Factory(appConfigurationProvider, userDetailsProvider);
  }

  /**
   * Callers using this path must supply the deferred Lazy themselves.
   */
  public static MerchantEnvironmentModifier newInstance(AppConfiguration appConfiguration,
      Lazy<UserDetailsProvider> userDetailsProvider) {
    return new MerchantEnvironmentModifier(appConfiguration, userDetailsProvider);
  }
}
