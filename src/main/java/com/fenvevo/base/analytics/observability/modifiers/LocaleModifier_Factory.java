/*
 * Provider that builds LocaleModifier from a LocaleUtils provider.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.util.LocaleUtils;

import javax.inject.Provider;

public final class LocaleModifier_Factory implements Provider<LocaleModifier> {
  private final Provider<LocaleUtils> localeUtilsProvider;

  public LocaleModifier_Factory(Provider<LocaleUtils> localeUtilsProvider) {
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public LocaleModifier get() {
    // LocaleUtils is resolved once per modifier, while the locale itself is read later, on each
    // getParameters call.
    return newInstance(localeUtilsProvider.get());
  }

  /**
   * Only stores the provider, so nothing is resolved until get.
   */
  public static LocaleModifier_Factory create(Provider<LocaleUtils> localeUtilsProvider) {
    return new LocaleModifier_Factory(localeUtilsProvider);
  }

  public static LocaleModifier newInstance(LocaleUtils localeUtils) {
    return new LocaleModifier(localeUtils);
  }
}
