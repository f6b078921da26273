package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.base.analytics.reporting.CrashTracker;

/** Stand-in for the SDK's crash tracker of SDK builds (not in the repo): reports nothing. */
public final class CrashTrackerStub implements CrashTracker {
    @Override
    public void logException(Throwable e) {
    }

    @Override
    public void setUserIdentifier(String identifier) {
    }
}
