/*
 * Dependency-injection provider for AppExceptionModifier, which has no dependencies.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import javax.inject.Provider;

public final class AppExceptionModifier_Factory implements Provider<AppExceptionModifier> {
  @Override
  public AppExceptionModifier get() {
    // Each get returns a new modifier, and only the factory itself is shared.
    return newInstance();
  }

  public static AppExceptionModifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppExceptionModifier newInstance() {
    return new AppExceptionModifier();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it.
   */
  public static final class InstanceHolder {
    private static final AppExceptionModifier_Factory INSTANCE = new AppExceptionModifier_Factory();

    private InstanceHolder() {
    }
  }
}
