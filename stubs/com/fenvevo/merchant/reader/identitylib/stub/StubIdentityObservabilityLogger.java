package com.fenvevo.merchant.reader.identitylib.stub;

import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;

/** Stand-in for the SDK's identity observability logger stub (not in the repo): logs nothing. */
public class StubIdentityObservabilityLogger implements IdentityObservabilityLogger {
    @Override
    public void logLoginMobileSteps(boolean isAutoLogin, String step, String country, boolean isSuccess, boolean isNewAuthLogin, Throwable throwable) {
    }
}
