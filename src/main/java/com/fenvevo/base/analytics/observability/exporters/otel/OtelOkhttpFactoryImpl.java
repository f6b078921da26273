package com.fenvevo.base.analytics.observability.exporters.otel;

import functions.DismissCallback;

import lazy.LazyKt;

import reflect.Lambda;

import com.fenvevo.analyticskit.RemoteConfig;

import io.opentelemetry.instrumentation.okhttp.v3_0.OkHttpTelemetry;
import io.opentelemetry.sdk.OpenTelemetrySdk;

import javax.inject.Inject;

import core.Lazy;

import http.OkHttpClient;

import util.FileStore;

/**
 * Adds OpenTelemetry tracing to OkHttp clients only while the observabilitykit_enabled remote flag
 * is on.
 */
public final class OtelOkhttpFactoryImpl implements OtelOkhttpFactory {
    private final OtelHttpCustomAttributesExtractor otelHttpCustomAttributesExtractor;
    private final RemoteConfig remoteConfig;
    private final OpenTelemetrySdk openTelemetrySdk;
    private final Lazy okHttpTelemetry$delegate;

    @Inject
    public OtelOkhttpFactoryImpl(OtelHttpCustomAttributesExtractor otelHttpCustomAttributesExtractor,
            RemoteConfig remoteConfig, OpenTelemetrySdk openTelemetrySdk) {
        this.otelHttpCustomAttributesExtractor = otelHttpCustomAttributesExtractor;
        this.remoteConfig = remoteConfig;
        this.openTelemetrySdk = openTelemetrySdk;
        // Builds the telemetry lazily; stays null when no SDK is available
        final class OkHttpTelemetryInitializer extends Lambda<OkHttpTelemetry>
                implements DismissCallback<OkHttpTelemetry> {
            @Override
            public final OkHttpTelemetry invoke() {
                OpenTelemetrySdk sdk = OtelOkhttpFactoryImpl.this.openTelemetrySdk;
                if (sdk == null) {
                    return null;
                }
                return OkHttpTelemetry.builder(sdk)
                        .addAttributesExtractor(OtelOkhttpFactoryImpl.this.otelHttpCustomAttributesExtractor)
                        .build();
            }

            OkHttpTelemetryInitializer() {
                super(0);
            }
        }
        // The telemetry is built once, on the first enabled call. Later builders share it, and a
        // null result is kept as well.
        okHttpTelemetry$delegate = LazyKt.lazy(new OkHttpTelemetryInitializer());
    }

    @Override
    public void configureOtelInterceptor(OkHttpClient.Builder builder) {
        // The flag is read on every call, so clients built before and after a config change can
        // differ.
        if (remoteConfig.boolForIdentifier("observabilitykit_enabled")) {
            OkHttpTelemetry okHttpTelemetry = getOkHttpTelemetry();
            // Null when no SDK was injected. The builder is then left untouched.
            if (okHttpTelemetry != null) {
                // Calling this twice on one builder adds two interceptors.
                builder.addInterceptor(okHttpTelemetry.newInterceptor());
                FileStore.logDebug("Otel Inteceptor Added to OkHttp Client");
            }
        }
    }

    private OkHttpTelemetry getOkHttpTelemetry() {
        return (OkHttpTelemetry) okHttpTelemetry$delegate.getValue();
    }
}
