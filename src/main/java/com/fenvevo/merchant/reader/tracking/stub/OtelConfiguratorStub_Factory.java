/*
 * Supplies OtelConfiguratorStub objects. create returns the lone factory that InstanceHolder
 * builds when that class is first initialised. get and newInstance construct a new
 * OtelConfiguratorStub each time, so no two callers share a configurator.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class OtelConfiguratorStub_Factory implements Provider {
  @Override
  public OtelConfiguratorStub get() {
    return newInstance();
  }

  public static OtelConfiguratorStub_Factory create() {
    return OtelConfiguratorStub_Factory.InstanceHolder.getInstance();
  }

  public static OtelConfiguratorStub newInstance() {
    return new OtelConfiguratorStub();
  }

  public static final class InstanceHolder {
    private static final OtelConfiguratorStub_Factory INSTANCE = new OtelConfiguratorStub_Factory();

    private InstanceHolder() {
    }

    public static OtelConfiguratorStub_Factory getInstance() {
      return INSTANCE;
    }
  }
}
