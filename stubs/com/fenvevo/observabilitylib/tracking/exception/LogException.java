package com.fenvevo.observabilitylib.tracking.exception;

import com.fenvevo.observabilitylib.core.LogParameterValue;

import java.util.Map;

/** Stand-in for the observability library's logged exception (a vendor library, not in the repo). */
public final class LogException {
    private final String message;
    private final Throwable throwable;
    private final Map<String, LogParameterValue> parameters;

    public LogException(String message, Throwable throwable, Map<String, ? extends LogParameterValue> parameters) {
        this.message = message;
        this.throwable = throwable;
        this.parameters = (Map<String, LogParameterValue>) parameters;
    }

    public String getMessage() { return message; }

    public Throwable getThrowable() { return throwable; }

    public Map<String, LogParameterValue> getParameters() { return parameters; }
}
