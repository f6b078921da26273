/*
 * Supplies the lazily computed list of parameter keys that OtelNetworkAttributesMapperImpl leaves
 * out, as a zero-argument function with one shared INSTANCE.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class OtelNetworkAttributesMapperImpl$excludedAttributes$2 extends Lambda<List<? extends String>>
    implements Function0<List<? extends String>> {
  public static final OtelNetworkAttributesMapperImpl$excludedAttributes$2 INSTANCE = new OtelNetworkAttributesMapperImpl$excludedAttributes$2();

  public OtelNetworkAttributesMapperImpl$excludedAttributes$2() {
    super(0);
  }

  @Override
  public final List<String> invoke() {
    // The list holds one key, is_exception; adding a key here drops it from every network span's
    // modifier attributes.
    return CollectionsKt.listOf("is_exception");
  }
}
