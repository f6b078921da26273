/*
 * Pairs ReaderNotFoundViewModel with the ViewModel type through BindsModule.binds, and with a
 * string key, its fully qualified class name, through KeyModule.provide. Private constructors keep
 * all three classes from being instantiated.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import androidx.lifecycle.ViewModel;

public final class ReaderNotFoundViewModel_HiltModules {
  private ReaderNotFoundViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReaderNotFoundViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundViewModel";
    }
  }
}
