package com.fenvevo.observabilitylib;

import com.fenvevo.observabilitylib.tracking.event.EventLogger;
import com.fenvevo.observabilitylib.tracking.exception.LogException;
import com.fenvevo.observabilitylib.tracking.metric.LogMetric;

/** Stand-in for the observability library's logger access (a vendor library, not in the repo). */
public class ObservabilityProvider {
    private final EventLogger eventLogger = new EventLogger();

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public ExceptionLogger getExceptionLogger() {
        return ObservabilityFactory.INSTANCE::record;
    }

    public MetricLogger getMetricLogger() {
        return ObservabilityFactory.INSTANCE::record;
    }

    public interface ExceptionLogger {
        void logExceptionSupport(LogException exception);
    }

    public interface MetricLogger {
        void logMetricSupport(LogMetric metric);
    }
}
