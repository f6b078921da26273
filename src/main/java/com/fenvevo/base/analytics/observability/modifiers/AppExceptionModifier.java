/*
 * Exception modifier whose parameter map is a single flag marking entries as exceptions, built
 * lazily from the shared AppExceptionModifierParameters function.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import kotlin.LazyKt;

import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier;
import com.fenvevo.observabilitylib.tracking.exception.LogException;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;

/**
 * App [ExceptionModifier].
 */
public final class AppExceptionModifier implements ExceptionModifier {
  /**
   * Kotlin lazy computes the map on the first getParameters call and reuses it afterwards.
   */
  private final Lazy parameters$delegate = LazyKt.lazy(AppExceptionModifierParameters.INSTANCE);

  @Inject
  public AppExceptionModifier() {
  }

  public Map<String, LogParameterValue> getParameters() {
    return (Map) this.parameters$delegate.getValue();
  }

  public LogException map(LogException logException) {
    // Delegates to the interface's default implementation and hands it this modifier.
    return ExceptionModifier.DefaultImpls.map(this, logException);
  }
}
