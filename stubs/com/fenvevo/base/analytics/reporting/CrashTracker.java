package com.fenvevo.base.analytics.reporting;

/** Stand-in for the SDK's crash tracker interface (not in the repo). */
public interface CrashTracker {
    void logException(Throwable e);

    void setUserIdentifier(String identifier);
}
