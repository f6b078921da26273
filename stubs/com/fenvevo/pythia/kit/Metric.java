package com.fenvevo.pythia.kit;

import java.util.Map;

/** Stand-in for the monitoring library's metric (a vendor library, not in the repo). */
public interface Metric {
    String getName();

    Map<String, String> getLabels();
}
