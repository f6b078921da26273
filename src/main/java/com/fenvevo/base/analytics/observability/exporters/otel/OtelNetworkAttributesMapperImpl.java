/*
 * Turns the parameters of every injected Modifier into one OpenTelemetry Attributes object.
 * fromModifiersToAttributes walks the modifiers in set order and drops keys in the excluded list.
 * Each remaining value is put with the builder overload that fits its LogParameterValue type, and
 * other types fall back to the raw value. The excluded list comes from a lazy delegate computed on
 * first use.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import kotlin.LazyKt;

import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.Modifier;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.common.AttributesBuilder;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Lazy;

public final class OtelNetworkAttributesMapperImpl implements OtelNetworkAttributesMapper {
  private final Set<Modifier> modifiers;
  private final Lazy excludedAttributes$delegate;

  @Inject
  public OtelNetworkAttributesMapperImpl(Set<Modifier> modifiers) {
    this.modifiers = modifiers;
    // Kotlin's default lazy is synchronized, so the list is built only once even if two threads
    // ask for it first at the same time.
    excludedAttributes$delegate = LazyKt.lazy(OtelNetworkAttributesMapperImpl$excludedAttributes$2.INSTANCE);
  }

  @Override
  public Attributes fromModifiersToAttributes() {
    AttributesBuilder builder = Attributes.builder();
    // A key repeated across modifiers is put again for each modifier, so the value that reaches
    // the span depends on the set's iteration order.
    Iterator<Modifier> iterator = modifiers.iterator();
    while (iterator.hasNext()) {
      Map<?, ?> parameters = iterator.next().getParameters();
      Map<String, LogParameterValue> filtered = new LinkedHashMap<>();
      for (Map.Entry<?, ?> entry : parameters.entrySet()) {
        // Both casts are unchecked against the raw map, so a non-String key or a
        // non-LogParameterValue value throws ClassCastException here.
        String key = (String) entry.getKey();
        if (!getExcludedAttributes().contains(key)) {
          filtered.put(key, (LogParameterValue) entry.getValue());
        }
      }
      for (Map.Entry<String, LogParameterValue> entry : filtered.entrySet()) {
        String key = entry.getKey();
        LogParameterValue value = entry.getValue();
        // Each typed branch ends in continue, so exactly one put runs per entry.
        if (value instanceof LogParameterValue.BooleanLiteral) {
          builder.put(key, ((LogParameterValue.BooleanLiteral) value).getValue());
          continue;
        }
        if (value instanceof LogParameterValue.FloatLiteral) {
          builder.put(key, ((LogParameterValue.FloatLiteral) value).getValue());
          continue;
        }
        if (value instanceof LogParameterValue.DoubleLiteral) {
          builder.put(key, ((LogParameterValue.DoubleLiteral) value).getValue());
          continue;
        }
        if (value instanceof LogParameterValue.IntLiteral) {
          builder.put(key, ((LogParameterValue.IntLiteral) value).getValue());
          continue;
        }
        if (value instanceof LogParameterValue.LongLiteral) {
          builder.put(key, ((LogParameterValue.LongLiteral) value).getValue());
          continue;
        }
        // Variants not matched above are put through getRawValue; an empty modifier set skips the
        // loop and yields empty Attributes.
        builder.put(key, value.getRawValue());
      }
    }
    return builder.build();
  }

  @SuppressWarnings("unchecked")
  private List<String> getExcludedAttributes() {
    return (List<String>) excludedAttributes$delegate.getValue();
  }
}
