package com.fenvevo.base.analytics.observability;

/** Stand-in for the SDK's observability set-up interface (not in the repo). */
public interface ObservabilityWrapper {
    void init();
}
