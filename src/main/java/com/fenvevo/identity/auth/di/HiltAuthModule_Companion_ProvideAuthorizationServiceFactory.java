/*
 * Supplies AuthorizationService instances by taking a Context from its provider and delegating to
 * the Companion's provideAuthorizationService. The static method rejects a null result with
 * NullPointerException, so injection never receives null; each get() creates a new service.
 */
package com.fenvevo.identity.auth.di;

import android.content.Context;

import java.util.Objects;

import net.openid.appauth.AuthorizationService;

import javax.inject.Provider;

public final class HiltAuthModule_Companion_ProvideAuthorizationServiceFactory implements Provider<AuthorizationService> {
  private final Provider<Context> contextProvider;

  public HiltAuthModule_Companion_ProvideAuthorizationServiceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationService get() {
    return provideAuthorizationService(contextProvider.get());
  }

  public static HiltAuthModule_Companion_ProvideAuthorizationServiceFactory create(
      Provider<Context> contextProvider) {
    return new HiltAuthModule_Companion_ProvideAuthorizationServiceFactory(contextProvider);
  }

  public static AuthorizationService provideAuthorizationService(Context context) {
    // The Companion's own parameter check throws first when the context is null.
    return Objects.requireNonNull(HiltAuthModule.Companion.provideAuthorizationService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
