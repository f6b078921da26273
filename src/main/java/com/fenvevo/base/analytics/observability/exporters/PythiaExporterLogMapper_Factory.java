/*
 * Hands out PythiaExporterLogMapper instances: create always returns the one shared factory kept
 * in InstanceHolder, and get builds a new mapper on each call.
 */
package com.fenvevo.base.analytics.observability.exporters;

import javax.inject.Provider;

public final class PythiaExporterLogMapper_Factory implements Provider<PythiaExporterLogMapper> {
  @Override
  public PythiaExporterLogMapper get() {
    return newInstance();
  }

  public static PythiaExporterLogMapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static PythiaExporterLogMapper newInstance() {
    return new PythiaExporterLogMapper();
  }

  /**
   * The holder class is loaded on the first call to instance(), so the shared factory is created
   * then and only once.
   */
  public static final class InstanceHolder {
    private static final PythiaExporterLogMapper_Factory INSTANCE = new PythiaExporterLogMapper_Factory();

    private InstanceHolder() {}

    public static PythiaExporterLogMapper_Factory instance() {
      return INSTANCE;
    }
  }
}
