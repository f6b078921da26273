package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.util.LocaleUtils;

import p7.a_2;

public final class LocaleModifier_Factory implements a_2<LocaleModifier> {
  private final a_2<LocaleUtils> localeUtilsProvider;

  public LocaleModifier_Factory(a_2<LocaleUtils> localeUtilsProvider) {
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public LocaleModifier get() {
    // Resolves LocaleUtils at each get(). The locale itself is read later, whenever the modifier's
    // parameters are requested.
    return newInstance(localeUtilsProvider.get());
  }

  public static LocaleModifier_Factory create(a_2<LocaleUtils> localeUtilsProvider) {
    return new LocaleModifier_Factory(localeUtilsProvider);
  }

  public static LocaleModifier newInstance(LocaleUtils localeUtils) {
    return new LocaleModifier(localeUtils);
  }
}
