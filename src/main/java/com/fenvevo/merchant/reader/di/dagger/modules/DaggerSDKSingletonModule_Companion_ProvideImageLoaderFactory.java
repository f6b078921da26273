/*
 * Supplies the module's ImageLoader through the Provider interface. On each get(), it resolves a
 * Context and an OkHttpClient from its two providers and passes them to the module companion,
 * rejecting a null result. Because the module returns the process-wide loader and configures it
 * only once, repeated gets yield the same loader. create() makes a new factory each time, since
 * each one holds its own providers.
 */
package com.fenvevo.merchant.reader.di.dagger.modules;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import com.nostra13.universalimageloader.core.ImageLoader;

import okhttp3.OkHttpClient;

public final class DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory implements Provider {
    /**
     * The providers are resolved lazily, at get() time, not when the factory is built.
     */
    private final Provider<Context> contextProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory(Provider<Context> provider, Provider<OkHttpClient> provider2) {
        this.contextProvider = provider;
        this.okHttpClientProvider = provider2;
    }

    @Override
    public ImageLoader get() {
        // Both providers are called on every get, even after the loader is set up, so their cost
        // is paid each time although only the first pair is used.
        return provideImageLoader(this.contextProvider.get(), this.okHttpClientProvider.get());
    }

    public static DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory create(Provider<Context> provider, Provider<OkHttpClient> provider2) {
        return new DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory(provider, provider2);
    }

    public static ImageLoader provideImageLoader(Context context, OkHttpClient okHttpClient) {
        ImageLoader imageLoader = DaggerSDKSingletonModule.COMPANION.provideImageLoader(context, okHttpClient);
        // A null loader throws NullPointerException here rather than reaching dependents.
        Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable @Provides method");
        return imageLoader;
    }
}
