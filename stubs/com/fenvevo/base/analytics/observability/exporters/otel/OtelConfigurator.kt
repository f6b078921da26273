package com.fenvevo.base.analytics.observability.exporters.otel

import io.opentelemetry.sdk.OpenTelemetrySdk

/** Stand-in for the SDK's OpenTelemetry set-up interface (not in the repo). */
interface OtelConfigurator {
    fun getOtelSDK(): OpenTelemetrySdk?
}
