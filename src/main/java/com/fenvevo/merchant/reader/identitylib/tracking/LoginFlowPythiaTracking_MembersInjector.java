/*
 * Sets the PythiaMonitoringLogger field on a LoginFlowPythiaTracking that already exists, instead
 * of passing the logger to a constructor. injectMembers takes a logger from the stored provider
 * and hands it to the static injectPythiaMonitoringLogger. The factory also calls that static
 * method directly after construction.
 */
package com.fenvevo.merchant.reader.identitylib.tracking;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFlowPythiaTracking_MembersInjector implements MembersInjector<LoginFlowPythiaTracking> {
  private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  public LoginFlowPythiaTracking_MembersInjector(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
  }

  public static MembersInjector<LoginFlowPythiaTracking> create(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    return new LoginFlowPythiaTracking_MembersInjector(pythiaMonitoringLoggerProvider);
  }

  @Override
  public void injectMembers(LoginFlowPythiaTracking instance) {
    injectPythiaMonitoringLogger(instance, pythiaMonitoringLoggerProvider.get());
  }

  public static void injectPythiaMonitoringLogger(LoginFlowPythiaTracking instance,
      PythiaMonitoringLogger pythiaMonitoringLogger) {
    // Another class writes this field directly, so the field must stay non-private and in this
    // package; any value already there is overwritten.
    instance.pythiaMonitoringLogger = pythiaMonitoringLogger;
  }
}
