/*
 * Serves the ReaderNotFoundViewModel key string as a Provider. get and the static provide both
 * read KeyModule.provide, and create returns one shared instance kept in InstanceHolder.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import java.util.Objects;

import javax.inject.Provider;

public final class ReaderNotFoundViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ReaderNotFoundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = ReaderNotFoundViewModel_HiltModules.KeyModule.provide();
    // If the key ever comes back null, this throws NullPointerException with this message, so a
    // consumer never receives a null key.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * The JVM initializes INSTANCE only when this holder class is first used, so the shared factory
   * is created lazily and once, with no explicit locking.
   */
  public static final class InstanceHolder {
    private static final ReaderNotFoundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReaderNotFoundViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ReaderNotFoundViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
