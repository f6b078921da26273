/*
 * Provider that creates a new NetworkModifier on each get, taking the Context from its own
 * provider at that time; create wraps the provider, and newInstance builds from a Context already
 * at hand.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import javax.inject.Provider;

public final class NetworkModifier_Factory implements Provider<NetworkModifier> {
  private final Provider<Context> contextProvider;

  public NetworkModifier_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkModifier get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkModifier_Factory create(Provider<Context> contextProvider) {
    return new NetworkModifier_Factory(contextProvider);
  }

  public static NetworkModifier newInstance(Context context) {
    return new NetworkModifier(context);
  }
}
