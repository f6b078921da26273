package com.fenvevo.pythia.kit;

/** Stand-in for the monitoring library's entry class (a vendor library, not in the repo): its environments. */
public final class Pythia {
    public enum Environment {
        PRODUCTION, STAGE
    }
}
