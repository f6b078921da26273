/*
 * Creates IdentityPrefManager objects for injection from a Context provider and a
 * FreshAuthStateProvider provider. get() fetches one of each and passes them, context first, to
 * the constructor via newInstance, so every call builds a new manager; create is the static way to
 * build the factory itself.
 */
package com.fenvevo.identity.auth.data.storage;

import android.content.Context;

import com.fenvevo.identity.auth.helper.FreshAuthStateProvider;

import javax.inject.Provider;

public final class IdentityPrefManager_Factory implements Provider<IdentityPrefManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FreshAuthStateProvider> freshAuthStateProvider;

  public IdentityPrefManager_Factory(Provider<Context> contextProvider,
      Provider<FreshAuthStateProvider> freshAuthStateProvider) {
    this.contextProvider = contextProvider;
    this.freshAuthStateProvider = freshAuthStateProvider;
  }

  @Override
  public IdentityPrefManager get() {
    // Both providers are consulted on every call; nothing is cached here.
    return newInstance(contextProvider.get(), freshAuthStateProvider.get());
  }

  public static IdentityPrefManager_Factory create(Provider<Context> contextProvider,
      Provider<FreshAuthStateProvider> freshAuthStateProvider) {
    return new IdentityPrefManager_Factory(contextProvider, freshAuthStateProvider);
  }

  public static IdentityPrefManager newInstance(Context context,
      FreshAuthStateProvider freshAuthStateProvider) {
    return new IdentityPrefManager(context, freshAuthStateProvider);
  }
}
