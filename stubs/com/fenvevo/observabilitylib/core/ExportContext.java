package com.fenvevo.observabilitylib.core;

/** Stand-in for the observability library's export context (a vendor library, not in the repo): whether it runs in debug mode. */
public final class ExportContext {
    public final boolean debug;

    public ExportContext(boolean debug) {
        this.debug = debug;
    }
}
