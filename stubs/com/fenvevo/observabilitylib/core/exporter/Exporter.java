package com.fenvevo.observabilitylib.core.exporter;

/** Stand-in for the observability library's exporter marker (a vendor library, not in the repo). */
public interface Exporter {
}
