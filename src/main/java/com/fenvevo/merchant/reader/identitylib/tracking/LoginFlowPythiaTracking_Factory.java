/*
 * Supplies LoginFlowPythiaTracking objects for Dagger. get() first builds the object with its
 * no-argument constructor through newInstance(), and only then sets its PythiaMonitoringLogger
 * field through LoginFlowPythiaTracking_MembersInjector. The logger is therefore present once
 * get() returns, but not during construction.
 */
package com.fenvevo.merchant.reader.identitylib.tracking;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import javax.inject.Provider;

public final class LoginFlowPythiaTracking_Factory implements Provider<LoginFlowPythiaTracking> {
  private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  public LoginFlowPythiaTracking_Factory(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
  }

  @Override
  public LoginFlowPythiaTracking get() {
    LoginFlowPythiaTracking instance = newInstance();
    // Each get() asks the provider for a logger again, so whether instances share one logger
    // depends on that provider's scoping, not on this class.
    LoginFlowPythiaTracking_MembersInjector.injectPythiaMonitoringLogger(instance, pythiaMonitoringLoggerProvider.get());
    return instance;
  }

  public static LoginFlowPythiaTracking_Factory create(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    return new LoginFlowPythiaTracking_Factory(pythiaMonitoringLoggerProvider);
  }

  public static LoginFlowPythiaTracking newInstance() {
    return new LoginFlowPythiaTracking();
  }
}
