/*
 * Supplies the identity ObservabilityProvider by delegating to
 * HiltIdentityObservabilityModule.Companion and rejecting a null result. The factory needs no
 * inputs, so create returns one shared instance held by InstanceHolder, created when that class is
 * first touched.
 */
package com.fenvevo.identity.auth.di;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import java.util.Objects;

import javax.inject.Provider;

public final class HiltIdentityObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory implements Provider<ObservabilityProvider> {
  @Override
  public ObservabilityProvider get() {
    // Calls the Companion method on every get(); this class keeps no provider instance of its own.
    return provideIdentityObservabilityProvider();
  }

  public static HiltIdentityObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static ObservabilityProvider provideIdentityObservabilityProvider() {
    return Objects.requireNonNull(HiltIdentityObservabilityModule.Companion.provideIdentityObservabilityProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final HiltIdentityObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory INSTANCE = new HiltIdentityObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory();

    private InstanceHolder() {}
  }
}
