/*
 * Registers one class as the metric, exception and event exporter for the observability library,
 * and holds the injected OpenTelemetrySdk. Each of the three export overloads returns
 * Unit.INSTANCE at once. The Kotlin suspend call therefore finishes without suspending and without
 * reading the SDK or the logged item.
 */
package com.fenvevo.base.analytics.observability.exporters;

import com.fenvevo.observabilitylib.core.ExportContext;
import com.fenvevo.observabilitylib.core.exporter.EventExporter;
import com.fenvevo.observabilitylib.core.exporter.ExceptionExporter;
import com.fenvevo.observabilitylib.core.exporter.MetricExporter;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;
import com.fenvevo.observabilitylib.tracking.exception.LogException;
import com.fenvevo.observabilitylib.tracking.metric.LogMetric;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import javax.inject.Inject;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class OtelExporter implements MetricExporter, ExceptionExporter, EventExporter {
    private final OpenTelemetrySdk openTelemetrySdk;

    @Inject
    public OtelExporter(OpenTelemetrySdk openTelemetrySdk) {
        this.openTelemetrySdk = openTelemetrySdk;
    }

    /**
     * Returning Unit instead of the coroutine suspension marker tells the caller that the call
     * completed synchronously, so the continuation is never resumed.
     */
    @Override
    public Object export(LogEvent event, ExportContext context, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object export(LogException logException, ExportContext context, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object export(LogMetric metric, ExportContext context, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
