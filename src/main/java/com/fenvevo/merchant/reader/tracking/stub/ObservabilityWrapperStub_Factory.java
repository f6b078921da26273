/*
 * Supplies ObservabilityWrapperStub instances to the injector. The factory itself is a single
 * object created when InstanceHolder is first used and returned by create. Each call to get
 * delegates to newInstance and constructs a separate stub.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class ObservabilityWrapperStub_Factory implements Provider {
  @Override
  public ObservabilityWrapperStub get() {
    return newInstance();
  }

  public static ObservabilityWrapperStub_Factory create() {
    return ObservabilityWrapperStub_Factory.InstanceHolder.getInstance();
  }

  public static ObservabilityWrapperStub newInstance() {
    return new ObservabilityWrapperStub();
  }

  public static final class InstanceHolder {
    private static final ObservabilityWrapperStub_Factory INSTANCE = new ObservabilityWrapperStub_Factory();

    private InstanceHolder() {
    }

    public static ObservabilityWrapperStub_Factory getInstance() {
      return INSTANCE;
    }
  }
}
