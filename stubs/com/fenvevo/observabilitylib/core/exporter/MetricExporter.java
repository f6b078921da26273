package com.fenvevo.observabilitylib.core.exporter;

import com.fenvevo.observabilitylib.core.ExportContext;
import com.fenvevo.observabilitylib.tracking.metric.LogMetric;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Stand-in for the observability library's metric exporter (a vendor library, not in the repo): a suspending export. */
public interface MetricExporter extends Exporter {
    Object export(LogMetric metric, ExportContext context, Continuation<? super Unit> continuation);
}
