/*
 * Supplies CrashTrackerStub objects for injection. create always hands back the one factory held
 * in InstanceHolder, while get and newInstance build a new stub on every call, so the factory is
 * shared but the stubs are not.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class CrashTrackerStub_Factory implements Provider {
  @Override
  public CrashTrackerStub get() {
    return newInstance();
  }

  public static CrashTrackerStub_Factory create() {
    return CrashTrackerStub_Factory.InstanceHolder.getInstance();
  }

  public static CrashTrackerStub newInstance() {
    return new CrashTrackerStub();
  }

  public static final class InstanceHolder {
    private static final CrashTrackerStub_Factory INSTANCE = new CrashTrackerStub_Factory();

    private InstanceHolder() {
    }

    public static CrashTrackerStub_Factory getInstance() {
      return INSTANCE;
    }
  }
}
