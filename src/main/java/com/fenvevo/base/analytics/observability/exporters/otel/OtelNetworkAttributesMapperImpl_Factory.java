/*
 * Provides OtelNetworkAttributesMapperImpl instances through a javax.inject Provider. get reads
 * the modifier set from the held provider on every call and builds a new mapper via newInstance,
 * so each mapper keeps the set it received. create wraps a provider in a new factory.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.observabilitylib.core.modifier.Modifier;

import java.util.Set;

import javax.inject.Provider;

public final class OtelNetworkAttributesMapperImpl_Factory implements Provider<OtelNetworkAttributesMapperImpl> {
  private final Provider<Set<Modifier>> modifiersProvider;

  public OtelNetworkAttributesMapperImpl_Factory(Provider<Set<Modifier>> modifiersProvider) {
    this.modifiersProvider = modifiersProvider;
  }

  @Override
  public OtelNetworkAttributesMapperImpl get() {
    return newInstance(modifiersProvider.get());
  }

  public static OtelNetworkAttributesMapperImpl_Factory create(
      Provider<Set<Modifier>> modifiersProvider) {
    return new OtelNetworkAttributesMapperImpl_Factory(modifiersProvider);
  }

  public static OtelNetworkAttributesMapperImpl newInstance(Set<Modifier> modifiers) {
    return new OtelNetworkAttributesMapperImpl(modifiers);
  }
}
