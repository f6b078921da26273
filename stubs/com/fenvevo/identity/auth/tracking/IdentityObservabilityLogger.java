package com.fenvevo.identity.auth.tracking;

/** Stand-in for the SDK's sign-in step logger interface (not in the repo). */
public interface IdentityObservabilityLogger {
    void logLoginMobileSteps(boolean isAutoLogin, String step, String country, boolean isSuccess, boolean isNewAuthLogin, Throwable throwable);
}
