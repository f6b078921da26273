/*
 * Supplies the identity Retrofit by taking an OkHttpClient and an EnvironmentHandler from their
 * providers and delegating to the Companion's provideIdentityRetrofit. The static method guards
 * against a null result, and each get() builds a fresh Retrofit with its own derived client; any
 * singleton sharing happens outside this class.
 */
package com.fenvevo.identity.auth.di;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import retrofit2.Retrofit;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HiltAuthModule_Companion_ProvideIdentityRetrofitFactory implements Provider<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public HiltAuthModule_Companion_ProvideIdentityRetrofitFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    this.clientProvider = clientProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public Retrofit get() {
    // Fails during injection if the environment's auth URL is null or not a valid base URL, since
    // the Companion method checks it before building.
    return provideIdentityRetrofit(clientProvider.get(), environmentHandlerProvider.get());
  }

  public static HiltAuthModule_Companion_ProvideIdentityRetrofitFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    return new HiltAuthModule_Companion_ProvideIdentityRetrofitFactory(clientProvider, environmentHandlerProvider);
  }

  public static Retrofit provideIdentityRetrofit(OkHttpClient client,
      EnvironmentHandler environmentHandler) {
    return Objects.requireNonNull(HiltAuthModule.Companion.provideIdentityRetrofit(client, environmentHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
