package com.fenvevo.observabilitylib.core.modifier;

import com.fenvevo.observabilitylib.core.LogParameterValue;

import java.util.Map;

/** Stand-in for the observability library's modifier (a vendor library, not in the repo): parameters added to what is logged. */
public interface Modifier {
    Map<String, LogParameterValue> getParameters();
}
