package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

/** Stand-in for the generated factory of RemoteConfigurationStub (not in the repo). */
public final class RemoteConfigurationStub_Factory implements Provider<RemoteConfigurationStub> {
    @Override
    public RemoteConfigurationStub get() {
        return newInstance();
    }

    public static RemoteConfigurationStub newInstance() {
        return new RemoteConfigurationStub();
    }
}
