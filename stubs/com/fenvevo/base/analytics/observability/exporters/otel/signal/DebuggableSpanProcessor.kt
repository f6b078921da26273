package com.fenvevo.base.analytics.observability.exporters.otel.signal

import io.opentelemetry.context.Context
import io.opentelemetry.sdk.trace.ReadWriteSpan
import io.opentelemetry.sdk.trace.ReadableSpan
import io.opentelemetry.sdk.trace.SpanProcessor

/** Stand-in for the SDK's span processor wrapper (not in the repo): passes every call on. */
class DebuggableSpanProcessor(private val delegate: SpanProcessor) : SpanProcessor by delegate {
    override fun onStart(parentContext: Context, span: ReadWriteSpan) = delegate.onStart(parentContext, span)

    override fun onEnd(span: ReadableSpan) = delegate.onEnd(span)
}
