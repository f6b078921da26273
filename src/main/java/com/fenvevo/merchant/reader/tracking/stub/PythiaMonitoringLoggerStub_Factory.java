package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

/**
 * Supplies PythiaMonitoringLoggerStub instances. create returns the one factory held in
 * InstanceHolder, which the JVM builds when that holder class is first initialised. get and
 * newInstance make a new logger stub on each call rather than reusing one.
 */
public final class PythiaMonitoringLoggerStub_Factory implements Provider {
  @Override
  public PythiaMonitoringLoggerStub get() {
    return newInstance();
  }

  public static PythiaMonitoringLoggerStub_Factory create() {
    return PythiaMonitoringLoggerStub_Factory.InstanceHolder.getInstance();
  }

  public static PythiaMonitoringLoggerStub newInstance() {
    return new PythiaMonitoringLoggerStub();
  }

  public static final class InstanceHolder {
    private static final PythiaMonitoringLoggerStub_Factory INSTANCE = new PythiaMonitoringLoggerStub_Factory();

    private InstanceHolder() {
    }

    public static PythiaMonitoringLoggerStub_Factory getInstance() {
      return INSTANCE;
    }
  }
}
