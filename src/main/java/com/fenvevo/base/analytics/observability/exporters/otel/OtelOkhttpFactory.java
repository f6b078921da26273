package com.fenvevo.base.analytics.observability.exporters.otel;

import okhttp3.OkHttpClient;

/**
 * Called with each OkHttpClient builder that may need tracing attached.
 */
public interface OtelOkhttpFactory {

  /**
   * Adds a Interceptor to the provided OkHttpClient Builder to trace OkHttp Calls
   * (if enabled by remote config)
   * @param builder the builder for OkHttpClient
   */
  void configureOtelInterceptor(OkHttpClient.Builder builder);
}
