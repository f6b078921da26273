/*
 * Provider that builds a new MerchantEnvironmentMetricModifier on each get call, reading the
 * AppConfiguration from its own provider at that moment; create wraps a given provider, while
 * newInstance builds directly from an already resolved configuration.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.analytics.model.AppConfiguration;

import javax.inject.Provider;

public final class MerchantEnvironmentMetricModifier_Factory implements Provider<MerchantEnvironmentMetricModifier> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public MerchantEnvironmentMetricModifier_Factory(
      Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public MerchantEnvironmentMetricModifier get() {
    // No caching here: two get calls give two modifier instances, each holding whatever
    // configuration the provider returned then.
    return newInstance(appConfigurationProvider.get());
  }

  public static MerchantEnvironmentMetricModifier_Factory create(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new MerchantEnvironmentMetricModifier_Factory(appConfigurationProvider);
  }

  public static MerchantEnvironmentMetricModifier newInstance(AppConfiguration appConfiguration) {
    return new MerchantEnvironmentMetricModifier(appConfiguration);
  }
}
