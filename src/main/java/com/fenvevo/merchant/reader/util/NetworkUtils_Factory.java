/*
 * Injection factory for NetworkUtils, which needs an endpoint resolver and an OkHttp client. get
 * resolves both providers on each call and constructs a new NetworkUtils from them, resolver
 * first; create and newInstance offer the same construction from providers or from ready objects.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.helpers.EndpointResolver;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkUtils_Factory implements Provider {

    private final Provider<EndpointResolver> endpointResolverProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Keeps the providers unresolved until get is called.
     */
    public NetworkUtils_Factory(Provider<EndpointResolver> endpointResolverProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.endpointResolverProvider = endpointResolverProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static NetworkUtils_Factory create(Provider<EndpointResolver> endpointResolverProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkUtils_Factory(endpointResolverProvider, okHttpClientProvider);
    }

    public static NetworkUtils newInstance(EndpointResolver endpointResolver, OkHttpClient okHttpClient) {
        return new NetworkUtils(endpointResolver, okHttpClient);
    }

    @Override
    public NetworkUtils get() {
        return newInstance(this.endpointResolverProvider.get(), this.okHttpClientProvider.get());
    }
}
