package com.fenvevo.base.network.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.network.helper.BypassSSLHelper;

import java.util.Objects;

import p7.a_2;

import r8.w_2;

public final class HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory implements a_2 {
    private final a_2<BypassSSLHelper> bypassSSLHelperProvider;
    private final a_2<OtelOkhttpFactory> otelOkhttpFactoryProvider;

    public HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(
            a_2<BypassSSLHelper> bypassSSLHelperProvider,
            a_2<OtelOkhttpFactory> otelOkhttpFactoryProvider) {
        this.bypassSSLHelperProvider = bypassSSLHelperProvider;
        this.otelOkhttpFactoryProvider = otelOkhttpFactoryProvider;
    }

    /**
     * This static form lets callers build the client directly, without going through providers.
     */
    public static w_2 provideOkHttpClient(BypassSSLHelper bypassSSLHelper,
                                          OtelOkhttpFactory otelOkhttpFactory) {
        w_2 client = HiltBaseNetworkModule.COMPANION.provideOkHttpClient(bypassSSLHelper, otelOkhttpFactory);
        // A null return fails here at injection time, as required for a @Provides method not
        // marked @Nullable, instead of surfacing later at a call site.
        Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }

    @Override
    public w_2 get() {
        // Each call asks both providers afresh and builds through the module. This class itself
        // caches nothing.
        return provideOkHttpClient(this.bypassSSLHelperProvider.get(), this.otelOkhttpFactoryProvider.get());
    }

    public static HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory create(a_2<BypassSSLHelper> provider, a_2<OtelOkhttpFactory> provider2) {
        return new HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(provider, provider2);
    }
}
