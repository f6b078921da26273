package com.fenvevo.observabilitylib.core.exporter;

import com.fenvevo.observabilitylib.core.ExportContext;
import com.fenvevo.observabilitylib.tracking.exception.LogException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Stand-in for the observability library's exception exporter (a vendor library, not in the repo): a suspending export. */
public interface ExceptionExporter extends Exporter {
    Object export(LogException exception, ExportContext context, Continuation<? super Unit> continuation);
}
