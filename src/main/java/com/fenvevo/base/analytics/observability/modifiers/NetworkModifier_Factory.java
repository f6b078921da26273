package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import provision.InstanceSupplier;

public final class NetworkModifier_Factory implements InstanceSupplier<NetworkModifier> {
  private final InstanceSupplier<Context> contextProvider;

  public NetworkModifier_Factory(InstanceSupplier<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkModifier get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkModifier_Factory create(InstanceSupplier<Context> contextProvider) {
    return new NetworkModifier_Factory(contextProvider);
  }

  public static NetworkModifier newInstance(Context context) {
    return new NetworkModifier(context);
  }
}
