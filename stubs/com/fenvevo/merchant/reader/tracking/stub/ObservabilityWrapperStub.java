package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.base.analytics.observability.ObservabilityWrapper;

/** Stand-in for the SDK's observability set-up of SDK builds (not in the repo): registers nothing. */
public final class ObservabilityWrapperStub implements ObservabilityWrapper {
    @Override
    public void init() {
    }
}
