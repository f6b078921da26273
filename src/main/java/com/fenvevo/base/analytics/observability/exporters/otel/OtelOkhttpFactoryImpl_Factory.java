/*
 * Supplies OtelOkhttpFactoryImpl instances to dependency injection by pulling an attributes
 * extractor, a RemoteConfig and an OpenTelemetrySdk from three providers. get resolves each
 * provider at call time and hands the values to newInstance, so every get call asks all three
 * providers again. Whether that yields shared or fresh objects depends on those providers. create
 * only wraps the providers without resolving any of them, so the graph can be wired before the
 * dependencies exist.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.analyticskit.RemoteConfig;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import javax.inject.Provider;

public final class OtelOkhttpFactoryImpl_Factory implements Provider<OtelOkhttpFactoryImpl> {
  private final Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  public OtelOkhttpFactoryImpl_Factory(
      Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider) {
    this.otelHttpCustomAttributesExtractorProvider = otelHttpCustomAttributesExtractorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
  }

  @Override
  public OtelOkhttpFactoryImpl get() {
    // The providers are resolved in constructor-argument order, and a provider that throws stops
    // construction before any instance is made.
    return newInstance(otelHttpCustomAttributesExtractorProvider.get(), remoteConfigProvider.get(), openTelemetrySdkProvider.get());
  }

  public static OtelOkhttpFactoryImpl_Factory create(
      Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider) {
    return new OtelOkhttpFactoryImpl_Factory(otelHttpCustomAttributesExtractorProvider, remoteConfigProvider, openTelemetrySdkProvider);
  }

  public static OtelOkhttpFactoryImpl newInstance(
      OtelHttpCustomAttributesExtractor otelHttpCustomAttributesExtractor, RemoteConfig remoteConfig,
      OpenTelemetrySdk openTelemetrySdk) {
    return new OtelOkhttpFactoryImpl(otelHttpCustomAttributesExtractor, remoteConfig, openTelemetrySdk);
  }
}
