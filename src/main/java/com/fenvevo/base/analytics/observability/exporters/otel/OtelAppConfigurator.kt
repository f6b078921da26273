/*
 * Builds the app's OpenTelemetry SDK only when the remote flag observabilitykit_enabled is true,
 * and returns null otherwise. When the flag is on, getOtelSDK runs two builder extensions: one
 * installs W3C trace-context propagation and the other builds the span pipeline. Each span goes
 * from the tracer provider to a DebuggableSpanProcessor, then to a BatchSpanProcessor, then to a
 * DebuggableSpanExporter that wraps an OTLP HTTP exporter. That exporter posts to the collector
 * URL followed by v1/traces. The SDK that results is registered as the global instance.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.observability.exporters.otel.signal.DebuggableSpanExporter
import com.fenvevo.base.analytics.observability.exporters.otel.signal.DebuggableSpanProcessor
import com.fenvevo.base.common.environment.EnvironmentHandler
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.OpenTelemetrySdkBuilder
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import javax.inject.Inject
import timber.log.Timber

class OtelAppConfigurator @Inject constructor(
        private val environmentHandler: EnvironmentHandler,
        private val remoteConfig: RemoteConfig
) : OtelConfigurator {

    /**
     * This is recomputed on every read from the cached remote value under
     * otel_network_tracing_auth_key, with "Basic " put in front, so a cached value abc gives
     * "Basic abc".
     */
    private val otelAuthHeader: String
        get() = remoteConfig.cachedStringForIdentifier(
                OTEL_FIREBASE_AUTH_HEADER)
                .let { OTEL_COLLECTOR_AUTH_VALUE_PREFIX + it }

    /**
     * Set a [ContextPropagators] with [W3CTraceContextPropagator].
     */
    private fun OpenTelemetrySdkBuilder.setContextPropagator() = setPropagators(
            ContextPropagators.create(W3CTraceContextPropagator.getInstance())
    )

    /**
     * Set a [SdkTracerProvider] with a [DebuggableSpanProcessor] wrapping a
     * [BatchSpanProcessor] that exports through [OtlpHttpSpanExporter].
     */
    private fun OpenTelemetrySdkBuilder.setTracerProvider() {
        // The header value is read once, when the pipeline is built, so a later remote config
        // change does not reach this exporter. The endpoint joins the URL and the path with a
        // slash.
        val spanExporter = OtlpHttpSpanExporter.builder()
                .addHeader(OTEL_COLLECTOR_AUTH_HEADER_NAME, otelAuthHeader)
                .setEndpoint("${environmentHandler.otelCollectorUrl}/$OTEL_COLLECTOR_ENDPOINT_PATH")
                .build()

        val innerSpanProcessor =
                BatchSpanProcessor
                        .builder(DebuggableSpanExporter(spanExporter))
                        .build()

        val spanProcessor = DebuggableSpanProcessor(innerSpanProcessor)

        val sdkTracerProvider = SdkTracerProvider.builder()
                .addSpanProcessor(spanProcessor)
                .build()

        this.setTracerProvider(sdkTracerProvider)
    }

    /**
     * Call this at most once while the flag is on, because the global OpenTelemetry instance can
     * only be set once.
     */
    override fun getOtelSDK(): OpenTelemetrySdk? {
        return if (remoteConfig.boolForIdentifier("observabilitykit_enabled")) {
            Timber.d("Building and registering global instance of Otel")

            OpenTelemetrySdk.builder()
                    .apply {
                        setContextPropagator()
                        setTracerProvider()
                    }
                    .buildAndRegisterGlobal()
        } else {
            Timber.d("Observability not enabled")
            null
        }
    }

    companion object {
        private const val OTEL_COLLECTOR_AUTH_HEADER_NAME = "Authorization"
        private const val OTEL_COLLECTOR_AUTH_VALUE_PREFIX = "Basic "
        private const val OTEL_COLLECTOR_ENDPOINT_PATH = "v1/traces"
        private const val OTEL_FIREBASE_AUTH_HEADER = "otel_network_tracing_auth_key"
    }
}
