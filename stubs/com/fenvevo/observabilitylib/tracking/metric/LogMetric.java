package com.fenvevo.observabilitylib.tracking.metric;

import com.fenvevo.observabilitylib.core.LogParameterValue;

import java.util.Map;

/** Stand-in for the observability library's metric (a vendor library, not in the repo). */
public final class LogMetric {
    private final String name;
    private final Map<String, LogParameterValue> labels;

    public LogMetric(String name, Map<String, ? extends LogParameterValue> labels) {
        this.name = name;
        this.labels = (Map<String, LogParameterValue>) labels;
    }

    public String getName() { return name; }

    public Map<String, LogParameterValue> getLabels() { return labels; }
}
