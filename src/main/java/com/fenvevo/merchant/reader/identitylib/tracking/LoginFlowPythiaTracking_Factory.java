package com.fenvevo.merchant.reader.identitylib.tracking;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import p7.a_2;

public final class LoginFlowPythiaTracking_Factory implements a_2<LoginFlowPythiaTracking> {
  private final a_2<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  public LoginFlowPythiaTracking_Factory(
      a_2<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
  }

  @Override
  public LoginFlowPythiaTracking get() {
    // Built with the no-argument constructor, so the logger is set only by the injection on the
    // next line; newInstance alone returns an instance without it.
    LoginFlowPythiaTracking instance = newInstance();
    LoginFlowPythiaTracking_MembersInjector.injectPythiaMonitoringLogger(instance, pythiaMonitoringLoggerProvider.get());
    return instance;
  }

  public static LoginFlowPythiaTracking_Factory create(
      a_2<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    return new LoginFlowPythiaTracking_Factory(pythiaMonitoringLoggerProvider);
  }

  public static LoginFlowPythiaTracking newInstance() {
    return new LoginFlowPythiaTracking();
  }
}
