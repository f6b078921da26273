package com.fenvevo.observabilitylib.core.exporter;

import com.fenvevo.observabilitylib.core.ExportContext;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Stand-in for the observability library's event exporter (a vendor library, not in the repo): a suspending export. */
public interface EventExporter extends Exporter {
    Object export(LogEvent event, ExportContext context, Continuation<? super Unit> continuation);
}
