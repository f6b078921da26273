package com.fenvevo.observabilitylib.tracking.event;

import com.fenvevo.observabilitylib.ObservabilityFactory;

/** Stand-in for the observability library's event logger (a vendor library, not in the repo): runs the registered modifiers and keeps the result. */
public final class EventLogger {
    public void logEventSupport(LogEvent event) {
        ObservabilityFactory.INSTANCE.record(event);
    }
}
