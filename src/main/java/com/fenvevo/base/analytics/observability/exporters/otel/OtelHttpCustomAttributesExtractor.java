/*
 * Adds custom span attributes to OkHttp requests that OpenTelemetry instrumentation traces. At
 * request start it copies all attributes that OtelNetworkAttributesMapper builds from the
 * modifiers. For URLs that contain an otp marker, it then replaces URL_FULL with the URL cut at
 * its query string. At request end it adds nothing.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import kotlin.text.StringsKt;

import io.opentelemetry.api.common.AttributesBuilder;
import io.opentelemetry.context.Context;
import io.opentelemetry.instrumentation.api.instrumenter.AttributesExtractor;
import io.opentelemetry.semconv.UrlAttributes;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class OtelHttpCustomAttributesExtractor implements AttributesExtractor<Interceptor.Chain, Response> {
    private final OtelNetworkAttributesMapper otelNetworkAttributesMapper;

    @Inject
    public OtelHttpCustomAttributesExtractor(OtelNetworkAttributesMapper otelNetworkAttributesMapper) {
        this.otelNetworkAttributesMapper = otelNetworkAttributesMapper;
    }

    @Override
    public void onStart(AttributesBuilder attributes, Context parentContext, Interceptor.Chain chain) {
        // Runs before the URL override, so a modifier attribute that shares the URL_FULL key is
        // overwritten below.
        attributes.putAll(
            otelNetworkAttributesMapper.fromModifiersToAttributes()
        );

        // The attribute set is rebuilt on every request, so a change to modifier parameters shows
        // up on the next call.
        String url = chain.request().url().toString();
        // Drop the query string from URLs that carry otp parameters
        if (StringsKt.contains(url, "otp=", false) || StringsKt.contains(url, "otp_", false)) {
            // With no '?' the whole URL comes back, so a path holding otp_ still overwrites
            // URL_FULL with the same URL; a URL ending in /verify?otp=123&a=1 becomes one ending
            // in /verify.
            String urlWithoutParams = StringsKt.substringBefore(url, "?", url);
            attributes.put(
                UrlAttributes.URL_FULL,
                urlWithoutParams
            );
        }
    }

    @Override
    public void onEnd(
        AttributesBuilder attributes,
        Context context,
        Interceptor.Chain chain,
        Response response,
        Throwable error
    ) {
        // NOP
    }
}
