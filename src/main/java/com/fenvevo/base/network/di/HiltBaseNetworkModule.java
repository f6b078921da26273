package com.fenvevo.base.network.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.network.SSLOkHttpClientFactory;
import com.fenvevo.base.network.helper.BypassSSLHelper;

import javax.inject.Singleton;

import r8.w_2;

import w.d_2;

/**
 * Module of providers for the base network layer. Its companion holds the provider methods.
 */
public interface HiltBaseNetworkModule {

    public static final Companion COMPANION = Companion.$$INSTANCE;

    public static final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Singleton scope means every injection point shares the one client built here.
         */
        @Singleton
        public final w_2 provideOkHttpClient(BypassSSLHelper bypassSSLHelper, OtelOkhttpFactory otelOkhttpFactory) {
            d_2.I(bypassSSLHelper, "bypassSSLHelper");
            d_2.I(otelOkhttpFactory, "otelOkhttpFactory");
            // The helper is handed to the factory so that the client it builds can follow the SSL
            // bypass rule.
            w_2 client = SSLOkHttpClientFactory.get(bypassSSLHelper, otelOkhttpFactory);
            d_2.H(client, "get(bypassSSLHelper, otelOkhttpFactory)");
            return client;
        }
    }
}
