package com.fenvevo.observabilitylib.tracking.event;

import com.fenvevo.observabilitylib.core.LogParameterValue;

import java.util.Map;

/** Stand-in for the observability library's event (a vendor library, not in the repo). */
public final class LogEvent {
    private final String name;
    private final Map<String, LogParameterValue> parameters;
    private final LogLevel level;

    public LogEvent(String name, Map<String, ? extends LogParameterValue> parameters, LogLevel level) {
        this.name = name;
        this.parameters = (Map<String, LogParameterValue>) parameters;
        this.level = level;
    }

    public String getName() { return name; }

    public Map<String, LogParameterValue> getParameters() { return parameters; }

    public LogLevel getLevel() { return level; }
}
