/*
 * Builds JsonRpcCallResultLogger instances for dependency injection, resolving the monitoring
 * logger and the login toggle from their providers each time one is requested.
 */
package com.fenvevo.merchant.reader.monitoring;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;

import javax.inject.Provider;

public final class JsonRpcCallResultLogger_Factory implements Provider<JsonRpcCallResultLogger> {
  private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  public JsonRpcCallResultLogger_Factory(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
  }

  /**
   * Each call asks both providers afresh and returns a new logger, and the argument order must
   * match the logger's constructor.
   */
  @Override
  public JsonRpcCallResultLogger get() {
    return newInstance(pythiaMonitoringLoggerProvider.get(), identityAuthLoginToggleProvider.get());
  }

  /**
   * Only stores the providers, and nothing is resolved until get is called.
   */
  public static JsonRpcCallResultLogger_Factory create(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider) {
    return new JsonRpcCallResultLogger_Factory(pythiaMonitoringLoggerProvider, identityAuthLoginToggleProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a logger without going through
   * providers.
   */
  public static JsonRpcCallResultLogger newInstance(PythiaMonitoringLogger pythiaMonitoringLogger,
      IdentityAuthLoginToggle identityAuthLoginToggle) {
    return new JsonRpcCallResultLogger(pythiaMonitoringLogger, identityAuthLoginToggle);
  }
}
