/*
 * Zero-argument Kotlin function that builds the exception parameter map, which has one key,
 * is_exception, set to a true boolean literal.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.fenvevo.observabilitylib.core.LogParameterValue;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AppExceptionModifierParameters
    extends Lambda<Map<String, ? extends LogParameterValue.BooleanLiteral>>
    implements Function0<Map<String, ? extends LogParameterValue.BooleanLiteral>> {
  /**
   * Single shared instance, passed to LazyKt.lazy by AppExceptionModifier.
   */
  public static final AppExceptionModifierParameters INSTANCE = new AppExceptionModifierParameters();

  public AppExceptionModifierParameters() {
    // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments.
    super(0);
  }

  @Override
  public final Map<String, LogParameterValue.BooleanLiteral> invoke() {
    // Each call builds a new one-entry map.
    return MapsKt.mapOf(new Pair<String, LogParameterValue.BooleanLiteral>("is_exception", new LogParameterValue.BooleanLiteral(true)));
  }
}
