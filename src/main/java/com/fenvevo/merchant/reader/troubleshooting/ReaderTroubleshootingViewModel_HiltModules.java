/*
 * Holds the two Hilt module parts for ReaderTroubleshootingViewModel. BindsModule exposes the view
 * model as a ViewModel, and KeyModule supplies the view model's fully qualified class name as its
 * string key.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import androidx.lifecycle.ViewModel;

public final class ReaderTroubleshootingViewModel_HiltModules {
  private ReaderTroubleshootingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReaderTroubleshootingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingViewModel";
    }
  }
}
