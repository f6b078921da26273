package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator;

import io.opentelemetry.sdk.OpenTelemetrySdk;

/** Stand-in for the SDK's OpenTelemetry set-up of SDK builds (not in the repo): no SDK. */
public final class OtelConfiguratorStub implements OtelConfigurator {
    @Override
    public OpenTelemetrySdk getOtelSDK() {
        return null;
    }
}
