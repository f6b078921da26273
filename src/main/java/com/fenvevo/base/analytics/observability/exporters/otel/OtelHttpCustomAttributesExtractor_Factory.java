/*
 * Provides OtelHttpCustomAttributesExtractor instances through a javax.inject Provider, each built
 * around an OtelNetworkAttributesMapper. get takes a mapper from the held provider on every call
 * and builds a new extractor via newInstance. create wraps a provider in a new factory.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import javax.inject.Provider;

public final class OtelHttpCustomAttributesExtractor_Factory implements Provider<OtelHttpCustomAttributesExtractor> {
  private final Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider;

  public OtelHttpCustomAttributesExtractor_Factory(
      Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider) {
    this.otelNetworkAttributesMapperProvider = otelNetworkAttributesMapperProvider;
  }

  @Override
  public OtelHttpCustomAttributesExtractor get() {
    // Whether several extractors share one mapper depends only on what the provider returns.
    return newInstance(otelNetworkAttributesMapperProvider.get());
  }

  public static OtelHttpCustomAttributesExtractor_Factory create(
      Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider) {
    return new OtelHttpCustomAttributesExtractor_Factory(otelNetworkAttributesMapperProvider);
  }

  public static OtelHttpCustomAttributesExtractor newInstance(
      OtelNetworkAttributesMapper otelNetworkAttributesMapper) {
    return new OtelHttpCustomAttributesExtractor(otelNetworkAttributesMapper);
  }
}
