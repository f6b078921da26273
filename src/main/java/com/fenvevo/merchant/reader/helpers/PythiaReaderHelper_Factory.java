/*
 * Creates PythiaReaderHelper objects from three injected providers. Its get() reads the monitoring
 * logger, the identity observability logger and the locale utilities in that order, then passes
 * them to newInstance, which calls the helper's constructor directly. Each get() builds a separate
 * helper, so any sharing of loggers comes from what the providers return rather than from this
 * factory.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;

import javax.inject.Provider;

public final class PythiaReaderHelper_Factory implements Provider<PythiaReaderHelper> {
  private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  private final Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  public PythiaReaderHelper_Factory(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public PythiaReaderHelper get() {
    return newInstance(pythiaMonitoringLoggerProvider.get(), identityObservabilityLoggerProvider.get(), localeUtilsProvider.get());
  }

  /**
   * Static entry point for wiring code. It does the same as calling the public constructor with
   * the same three providers.
   */
  public static PythiaReaderHelper_Factory create(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    return new PythiaReaderHelper_Factory(pythiaMonitoringLoggerProvider, identityObservabilityLoggerProvider, localeUtilsProvider);
  }

  /**
   * Builds a helper from dependencies that are already resolved, without going through the
   * providers.
   */
  public static PythiaReaderHelper newInstance(
      PythiaMonitoringLogger pythiaMonitoringLogger,
      IdentityObservabilityLogger identityObservabilityLogger, LocaleUtils localeUtils) {
    return new PythiaReaderHelper(pythiaMonitoringLogger, identityObservabilityLogger, localeUtils);
  }
}
