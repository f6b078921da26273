package com.fenvevo.base.analytics.observability.exporters.otel;

import text.StringsKt;

import io.opentelemetry.api.common.AttributesBuilder;
import io.opentelemetry.context.Context;
import io.opentelemetry.instrumentation.api.instrumenter.AttributesExtractor;
import io.opentelemetry.semconv.trace.attributes.SemanticAttributes;

import javax.inject.Inject;

import http.Request;
import http.Response;

/**
 * Adds modifier-derived attributes to each OkHttp span when the request starts.
 */
public final class OtelHttpCustomAttributesExtractor implements AttributesExtractor<Request, Response> {
    private final OtelNetworkAttributesMapper otelNetworkAttributesMapper;

    @Inject
    public OtelHttpCustomAttributesExtractor(OtelNetworkAttributesMapper otelNetworkAttributesMapper) {
        this.otelNetworkAttributesMapper = otelNetworkAttributesMapper;
    }

    @Override
    public void onStart(AttributesBuilder attributes, Context parentContext, Request request) {
        // Runs before the URL override, so a modifier attribute that shares the HTTP_URL key is
        // overwritten below.
        attributes.putAll(
            otelNetworkAttributesMapper.fromModifiersToAttributes()
        );

        String url = request.url.urlString;
        // Drop the query string from URLs that carry otp parameters
        if (StringsKt.contains(url, "otp=", false) || StringsKt.contains(url, "otp_", false)) {
            String urlWithoutParams = StringsKt.substringBefore(url, "?");
            attributes.put(
                SemanticAttributes.HTTP_URL,
                urlWithoutParams
            );
        }
    }

    /**
     * No response-side attributes are added.
     */
    @Override
    public void onEnd(
        AttributesBuilder attributes,
        Context context,
        Request request,
        Response response,
        Throwable error
    ) {
        // NOP
    }
}
