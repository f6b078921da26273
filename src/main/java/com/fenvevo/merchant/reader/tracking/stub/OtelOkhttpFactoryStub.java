/*
 * Implements OtelOkhttpFactory without effect. configureOtelInterceptor only rejects a null
 * builder and otherwise leaves the OkHttp builder untouched, so it adds no interceptor to clients
 * built from that builder.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

public final class OtelOkhttpFactoryStub implements OtelOkhttpFactory {
  @Inject
  public OtelOkhttpFactoryStub() {
  }

  @Override
  public void configureOtelInterceptor(OkHttpClient.Builder builder) {
    Intrinsics.checkNotNullParameter(builder, "builder");
  }
}
