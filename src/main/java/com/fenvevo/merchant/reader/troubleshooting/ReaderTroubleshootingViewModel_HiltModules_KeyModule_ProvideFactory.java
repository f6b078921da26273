/*
 * Supplies the key from ReaderTroubleshootingViewModel_HiltModules.KeyModule.provide() as a
 * Provider of String. The get() and provide() methods and the shared instance from create() all
 * reach that one static call.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import java.util.Objects;

import javax.inject.Provider;

public final class ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key fails here with a NullPointerException carrying this message.
    return Objects.requireNonNull(ReaderTroubleshootingViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holds the single instance, built the first time create() loads this class.
   */
  public static final class InstanceHolder {
    private static final ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
