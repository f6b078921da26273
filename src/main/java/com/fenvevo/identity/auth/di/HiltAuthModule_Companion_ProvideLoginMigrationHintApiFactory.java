/*
 * Supplies LoginMigrationHintApi by taking a Retrofit from its provider and delegating to the
 * Companion's provideLoginMigrationHintApi, with a null-result guard; each get() creates a new API
 * object.
 */
package com.fenvevo.identity.auth.di;

import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;

import retrofit2.Retrofit;

import java.util.Objects;

import javax.inject.Provider;

public final class HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory implements Provider<LoginMigrationHintApi> {
  private final Provider<Retrofit> retrofitProvider;

  public HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginMigrationHintApi get() {
    // Whichever Retrofit the provider returns decides the base URL and client the API calls go
    // through; the Companion method expects the @AuthRetrofit one.
    return provideLoginMigrationHintApi(retrofitProvider.get());
  }

  public static HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory(retrofitProvider);
  }

  public static LoginMigrationHintApi provideLoginMigrationHintApi(Retrofit retrofit) {
    return Objects.requireNonNull(HiltAuthModule.Companion.provideLoginMigrationHintApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
