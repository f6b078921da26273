/*
 * Supplies the shared OkHttpClient to dependency injection: the companion's provider method passes
 * the bypass helper and the telemetry factory to SSLOkHttpClientFactory and returns the client it
 * builds.
 */
package com.fenvevo.base.network.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.network.SSLOkHttpClientFactory;
import com.fenvevo.base.network.helper.BypassSSLHelper;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

public interface HiltBaseNetworkModule {

    /**
     * Static handle to the single companion instance; the generated factory calls the provider
     * method through it.
     */
    public static final Companion COMPANION = Companion.$$INSTANCE;

    public static final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Singleton scope asks the injector to keep one client rather than build one for each
         * injection.
         */
        @Singleton
        public final OkHttpClient provideOkHttpClient(BypassSSLHelper bypassSSLHelper, OtelOkhttpFactory otelOkhttpFactory) {
            Intrinsics.checkNotNullParameter(bypassSSLHelper, "bypassSSLHelper");
            Intrinsics.checkNotNullParameter(otelOkhttpFactory, "otelOkhttpFactory");
            OkHttpClient client = SSLOkHttpClientFactory.get(bypassSSLHelper, otelOkhttpFactory);
            // A null result from the factory fails here, before it can be returned.
            Intrinsics.checkNotNullExpressionValue(client, "get(bypassSSLHelper, otelOkhttpFactory)");
            return client;
        }
    }
}
