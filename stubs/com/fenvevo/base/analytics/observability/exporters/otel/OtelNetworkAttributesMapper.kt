package com.fenvevo.base.analytics.observability.exporters.otel

import io.opentelemetry.api.common.Attributes

/** Stand-in for the SDK's span attribute mapper interface (not in the repo). */
interface OtelNetworkAttributesMapper {
    fun fromModifiersToAttributes(): Attributes
}
