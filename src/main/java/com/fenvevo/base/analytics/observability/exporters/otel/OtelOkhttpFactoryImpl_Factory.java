package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.analyticskit.RemoteConfig;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import p7.a_2;

/**
 * Builds OtelOkhttpFactoryImpl from three injected handles. It keeps no instance, so every get()
 * yields a new object.
 */
public final class OtelOkhttpFactoryImpl_Factory implements a_2<OtelOkhttpFactoryImpl> {
  private final a_2<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider;

  private final a_2<RemoteConfig> remoteConfigProvider;

  private final a_2<OpenTelemetrySdk> openTelemetrySdkProvider;

  public OtelOkhttpFactoryImpl_Factory(
      a_2<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider,
      a_2<RemoteConfig> remoteConfigProvider,
      a_2<OpenTelemetrySdk> openTelemetrySdkProvider) {
    this.otelHttpCustomAttributesExtractorProvider = otelHttpCustomAttributesExtractorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
  }

  @Override
  public OtelOkhttpFactoryImpl get() {
    // Each call reads all three handles in constructor order: extractor, remote config, then the
    // SDK.
    return newInstance(otelHttpCustomAttributesExtractorProvider.get(), remoteConfigProvider.get(), openTelemetrySdkProvider.get());
  }

  public static OtelOkhttpFactoryImpl_Factory create(
      a_2<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider,
      a_2<RemoteConfig> remoteConfigProvider,
      a_2<OpenTelemetrySdk> openTelemetrySdkProvider) {
    return new OtelOkhttpFactoryImpl_Factory(otelHttpCustomAttributesExtractorProvider, remoteConfigProvider, openTelemetrySdkProvider);
  }

  /**
   * Builds directly from already resolved values and skips the handles, so callers must supply all
   * three.
   */
  public static OtelOkhttpFactoryImpl newInstance(
      OtelHttpCustomAttributesExtractor otelHttpCustomAttributesExtractor, RemoteConfig remoteConfig,
      OpenTelemetrySdk openTelemetrySdk) {
    return new OtelOkhttpFactoryImpl(otelHttpCustomAttributesExtractor, remoteConfig, openTelemetrySdk);
  }
}
