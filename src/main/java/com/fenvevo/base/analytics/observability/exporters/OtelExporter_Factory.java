/*
 * Provides OtelExporter through a javax.inject Provider: get takes an OpenTelemetrySdk from the
 * held provider on every call and builds a new exporter via newInstance, while create wraps a
 * given provider in a new factory.
 */
package com.fenvevo.base.analytics.observability.exporters;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import javax.inject.Provider;

public final class OtelExporter_Factory implements Provider<OtelExporter> {
  private final Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  public OtelExporter_Factory(Provider<OpenTelemetrySdk> openTelemetrySdkProvider) {
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
  }

  @Override
  public OtelExporter get() {
    return newInstance(openTelemetrySdkProvider.get());
  }

  public static OtelExporter_Factory create(Provider<OpenTelemetrySdk> openTelemetrySdkProvider) {
    return new OtelExporter_Factory(openTelemetrySdkProvider);
  }

  public static OtelExporter newInstance(OpenTelemetrySdk openTelemetrySdk) {
    return new OtelExporter(openTelemetrySdk);
  }
}
