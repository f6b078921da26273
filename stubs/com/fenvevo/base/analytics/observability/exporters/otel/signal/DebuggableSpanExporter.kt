package com.fenvevo.base.analytics.observability.exporters.otel.signal

import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SpanExporter
import timber.log.Timber

/** Stand-in for the SDK's span exporter wrapper (not in the repo): logs each span, then exports it. */
class DebuggableSpanExporter(private val delegate: SpanExporter) : SpanExporter {
    override fun export(spans: Collection<SpanData>): CompletableResultCode {
        spans.forEach { Timber.d("Otel span ${it.name} ${it.attributes}") }
        return delegate.export(spans)
    }

    override fun flush(): CompletableResultCode = delegate.flush()

    override fun shutdown(): CompletableResultCode = delegate.shutdown()
}
