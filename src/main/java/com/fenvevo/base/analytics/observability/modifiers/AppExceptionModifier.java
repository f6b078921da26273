package com.fenvevo.base.analytics.observability.modifiers;

import c3.j4_2;

import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier;
import com.fenvevo.observabilitylib.tracking.exception.LogException;

import java.util.Map;

import javax.inject.Inject;

import q7.d_2;

/**
 * App [ExceptionModifier].
 */
public final class AppExceptionModifier implements ExceptionModifier {
  /**
   * Uses the shared INSTANCE, whose map flags every mapped exception with is_exception set to
   * true.
   */
  private final d_2 parameters$delegate = j4_2.I(AppExceptionModifierParameters.INSTANCE);

  @Inject
  public AppExceptionModifier() {
  }

  public Map<String, LogParameterValue> getParameters() {
    return (Map) this.parameters$delegate.getValue();
  }

  /**
   * Only exceptions pass through here, since this class implements no event or metric modifier.
   */
  public LogException map(LogException logException) {
    return ExceptionModifier.DefaultImpls.map(this, logException);
  }
}
