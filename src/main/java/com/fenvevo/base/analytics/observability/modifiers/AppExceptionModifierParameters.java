package com.fenvevo.base.analytics.observability.modifiers;

import b8.a_2;

import reflect.h_2;

import com.fenvevo.observabilitylib.core.LogParameterValue;

import java.util.Map;

import q7.e_2;

public final class AppExceptionModifierParameters
    extends h_2<Map<String, ? extends LogParameterValue.BooleanLiteral>>
    implements a_2<Map<String, ? extends LogParameterValue.BooleanLiteral>> {
  /**
   * It holds no state, so one shared instance serves every AppExceptionModifier.
   */
  public static final AppExceptionModifierParameters INSTANCE = new AppExceptionModifierParameters();

  public AppExceptionModifierParameters() {
    super(0);
  }

  /**
   * Each call returns a new one-entry map: is_exception mapped to a boolean true literal.
   */
  @Override
  public final Map<String, LogParameterValue.BooleanLiteral> invoke() {
    return f4.e_2.E(new e_2<String, LogParameterValue.BooleanLiteral>("is_exception", new LogParameterValue.BooleanLiteral(true)));
  }
}
