/*
 * Supplies OtelOkhttpFactoryStub objects for injection. create gives out one shared factory, held
 * in InstanceHolder and created when that holder class is first used. get always calls
 * newInstance, which returns a new stub per call.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class OtelOkhttpFactoryStub_Factory implements Provider {
  @Override
  public OtelOkhttpFactoryStub get() {
    return newInstance();
  }

  public static OtelOkhttpFactoryStub_Factory create() {
    return OtelOkhttpFactoryStub_Factory.InstanceHolder.getInstance();
  }

  public static OtelOkhttpFactoryStub newInstance() {
    return new OtelOkhttpFactoryStub();
  }

  public static final class InstanceHolder {
    private static final OtelOkhttpFactoryStub_Factory INSTANCE = new OtelOkhttpFactoryStub_Factory();

    private InstanceHolder() {
    }

    public static OtelOkhttpFactoryStub_Factory getInstance() {
      return INSTANCE;
    }
  }
}
