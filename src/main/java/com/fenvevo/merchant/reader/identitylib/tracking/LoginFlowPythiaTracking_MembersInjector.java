package com.fenvevo.merchant.reader.identitylib.tracking;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import h7.b_2;

import p7.a_2;

public final class LoginFlowPythiaTracking_MembersInjector implements b_2<LoginFlowPythiaTracking> {
  private final a_2<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  public LoginFlowPythiaTracking_MembersInjector(
      a_2<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
  }

  public static b_2<LoginFlowPythiaTracking> create(
      a_2<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    return new LoginFlowPythiaTracking_MembersInjector(pythiaMonitoringLoggerProvider);
  }

  @Override
  public void injectMembers(LoginFlowPythiaTracking instance) {
    // Fetches the logger from pythiaMonitoringLoggerProvider on every call and overwrites whatever
    // the instance already held.
    injectPythiaMonitoringLogger(instance, pythiaMonitoringLoggerProvider.get());
  }

  public static void injectPythiaMonitoringLogger(LoginFlowPythiaTracking instance,
      PythiaMonitoringLogger pythiaMonitoringLogger) {
    // Direct field write, so the field must stay visible to this package; a null logger is stored
    // as given.
    instance.pythiaMonitoringLogger = pythiaMonitoringLogger;
  }
}
