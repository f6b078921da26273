/*
 * Adds OpenTelemetry tracing to OkHttp clients when remote config enables observability. The
 * constructor stores the extractor, the remote config and the SDK, and sets up a lazy delegate. On
 * first read, that delegate builds one TracingInterceptor from the SDK's instrumenter settings,
 * the custom attributes extractor and the SDK's propagators. configureOtelInterceptor checks the
 * flag on every call and adds that same interceptor to each builder it is given.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import kotlin.jvm.internal.Lambda;

import com.fenvevo.analyticskit.RemoteConfig;

import io.opentelemetry.instrumentation.okhttp.v3_0.internal.OkHttpClientInstrumenterBuilderFactory;
import io.opentelemetry.instrumentation.okhttp.v3_0.internal.TracingInterceptor;
import io.opentelemetry.sdk.OpenTelemetrySdk;

import javax.inject.Inject;

import kotlin.Lazy;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import timber.log.Timber;

public final class OtelOkhttpFactoryImpl implements OtelOkhttpFactory {
    private final OtelHttpCustomAttributesExtractor otelHttpCustomAttributesExtractor;
    private final RemoteConfig remoteConfig;
    private final OpenTelemetrySdk openTelemetrySdk;
    /**
     * Holds the interceptor or null; it is computed at most once, so all later builders receive
     * the same instance.
     */
    private final Lazy okHttpTelemetry$delegate;

    @Inject
    public OtelOkhttpFactoryImpl(OtelHttpCustomAttributesExtractor otelHttpCustomAttributesExtractor,
            RemoteConfig remoteConfig, OpenTelemetrySdk openTelemetrySdk) {
        this.otelHttpCustomAttributesExtractor = otelHttpCustomAttributesExtractor;
        this.remoteConfig = remoteConfig;
        this.openTelemetrySdk = openTelemetrySdk;
        // Builds the telemetry lazily; stays null when no SDK is available
        final class OkHttpTelemetryInitializer extends Lambda<Interceptor>
                implements Function0<Interceptor> {
            @Override
            public final Interceptor invoke() {
                OpenTelemetrySdk sdk = OtelOkhttpFactoryImpl.this.openTelemetrySdk;
                // Kotlin lazy caches a null result as well, so a missing SDK is not checked again.
                if (sdk == null) {
                    return null;
                }
                // okhttp-3.0 2.x hands its tracing interceptor out only inside newCallFactory():
                // the same interceptor, built from the same instrumenter settings
                return new TracingInterceptor(OkHttpClientInstrumenterBuilderFactory.create(sdk)
                        .addAttributesExtractor(OtelOkhttpFactoryImpl.this.otelHttpCustomAttributesExtractor)
                        .build(), sdk.getPropagators());
            }

            OkHttpTelemetryInitializer() {
                super(0);
            }
        }
        // Nothing is built until the first enabled call, so if observability stays off the
        // instrumenter is never created.
        okHttpTelemetry$delegate = LazyKt.lazy(new OkHttpTelemetryInitializer());
    }

    @Override
    public void configureOtelInterceptor(OkHttpClient.Builder builder) {
        // The flag is read per builder, so a client configured while the flag is false never gets
        // tracing, even if the flag later turns true.
        if (remoteConfig.boolForIdentifier("observabilitykit_enabled")) {
            Interceptor okHttpTelemetry = getOkHttpTelemetry();
            if (okHttpTelemetry != null) {
                builder.addInterceptor(okHttpTelemetry);
                Timber.d("Otel Inteceptor Added to OkHttp Client");
            }
        }
    }

    private Interceptor getOkHttpTelemetry() {
        return (Interceptor) okHttpTelemetry$delegate.getValue();
    }
}
