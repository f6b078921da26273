package com.fenvevo.base.analytics.observability.exporters;

import com.fenvevo.observabilitylib.core.exporter.Exporter;
import com.fenvevo.pythia.kit.Pythia;

/** Stand-in for the SDK's exporter to its monitoring library (not in the repo): built, exports nothing. */
public final class PythiaExporter implements Exporter {
    public PythiaExporter(Pythia pythia, PythiaExporterLogMapper logMapper) {
    }
}
