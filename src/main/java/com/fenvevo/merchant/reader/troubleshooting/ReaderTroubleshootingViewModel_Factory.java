package com.fenvevo.merchant.reader.troubleshooting;

import javax.inject.Provider;

/**
 * Supplies ReaderTroubleshootingViewModel instances to the injector. create returns one shared
 * factory from InstanceHolder, built lazily when that holder class is first initialised. get
 * delegates to newInstance, so every request gets a new view model with no arguments.
 */
public final class ReaderTroubleshootingViewModel_Factory implements Provider {
  @Override
  public ReaderTroubleshootingViewModel get() {
    return newInstance();
  }

  public static ReaderTroubleshootingViewModel_Factory create() {
    return ReaderTroubleshootingViewModel_Factory.InstanceHolder.getInstance();
  }

  public static ReaderTroubleshootingViewModel newInstance() {
    return new ReaderTroubleshootingViewModel();
  }

  public static final class InstanceHolder {
    private static final ReaderTroubleshootingViewModel_Factory INSTANCE = new ReaderTroubleshootingViewModel_Factory();

    private InstanceHolder() {
    }

    public static ReaderTroubleshootingViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
