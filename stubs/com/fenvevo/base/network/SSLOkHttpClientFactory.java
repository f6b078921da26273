package com.fenvevo.base.network;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.network.helper.BypassSSLHelper;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the SDK's shared OkHttpClient factory (not in the repo): a client with the tracing
 * interceptor when enabled; its pinned-certificate and SSL-bypass set-up is not reproduced.
 */
public final class SSLOkHttpClientFactory {
    private SSLOkHttpClientFactory() {
    }

    public static OkHttpClient get(BypassSSLHelper bypassSSLHelper, OtelOkhttpFactory otelOkhttpFactory) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        otelOkhttpFactory.configureOtelInterceptor(builder);
        return builder.build();
    }
}
