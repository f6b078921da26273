/*
 * Event and exception modifier that reports the current locale as a single locale.id string
 * parameter. It does not cache: each getParameters call asks LocaleUtils again, so a locale change
 * shows up in entries mapped after it.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.EventModifier;
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;
import com.fenvevo.observabilitylib.tracking.exception.LogException;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Locale [EventModifier].
 */
public final class LocaleModifier implements EventModifier, ExceptionModifier {
  private final LocaleUtils localeUtils;

  @Inject
  public LocaleModifier(LocaleUtils localeUtils) {
    this.localeUtils = localeUtils;
  }

  public LogEvent map(LogEvent logEvent) {
    return EventModifier.DefaultImpls.map(this, logEvent);
  }

  public LogException map(LogException logException) {
    return ExceptionModifier.DefaultImpls.map(this, logException);
  }

  public Map<String, LogParameterValue> getParameters() {
    // The locale's toString form is used as it is, and a null locale would throw here.
    String locale = this.localeUtils.currentLocale().toString();
    return MapsKt.mapOf(new Pair<String, LogParameterValue.StringLiteral>("locale.id", new LogParameterValue.StringLiteral(locale)));
  }
}
