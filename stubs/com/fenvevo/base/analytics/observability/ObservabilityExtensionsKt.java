package com.fenvevo.base.analytics.observability;

import com.fenvevo.observabilitylib.core.LogParameterValue;

/** Stand-in for the SDK's observability helpers (not in the repo). */
public final class ObservabilityExtensionsKt {
    private ObservabilityExtensionsKt() {
    }

    /** The text as a string value, or an empty one for null. */
    public static LogParameterValue observabilityStringValueOrEmpty(String value) {
        return new LogParameterValue.StringLiteral(value == null ? "" : value);
    }
}
