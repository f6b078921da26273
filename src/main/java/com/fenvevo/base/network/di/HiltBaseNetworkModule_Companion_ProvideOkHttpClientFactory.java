/*
 * Provider that builds the OkHttpClient on demand: get() pulls the current BypassSSLHelper and
 * OtelOkhttpFactory from their providers and passes them to the static provideOkHttpClient, which
 * delegates to the module's companion. get() keeps no cached client, so every call reads both
 * providers again and calls the module method again. create is a static shortcut for the
 * constructor.
 */
package com.fenvevo.base.network.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.network.helper.BypassSSLHelper;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory implements Provider {
    private final Provider<BypassSSLHelper> bypassSSLHelperProvider;
    private final Provider<OtelOkhttpFactory> otelOkhttpFactoryProvider;

    public HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(
            Provider<BypassSSLHelper> bypassSSLHelperProvider,
            Provider<OtelOkhttpFactory> otelOkhttpFactoryProvider) {
        this.bypassSSLHelperProvider = bypassSSLHelperProvider;
        this.otelOkhttpFactoryProvider = otelOkhttpFactoryProvider;
    }

    public static OkHttpClient provideOkHttpClient(BypassSSLHelper bypassSSLHelper,
                                          OtelOkhttpFactory otelOkhttpFactory) {
        OkHttpClient client = HiltBaseNetworkModule.COMPANION.provideOkHttpClient(bypassSSLHelper, otelOkhttpFactory);
        // A null from the module method throws NullPointerException with this message instead of
        // reaching the injector.
        Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(this.bypassSSLHelperProvider.get(), this.otelOkhttpFactoryProvider.get());
    }

    public static HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory create(Provider<BypassSSLHelper> provider, Provider<OtelOkhttpFactory> provider2) {
        return new HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(provider, provider2);
    }
}
