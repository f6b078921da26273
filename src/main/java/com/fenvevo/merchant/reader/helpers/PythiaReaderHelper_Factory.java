package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;

import di.InstanceProvider;

/**
 * Provider of PythiaReaderHelper. Each get() builds a new helper from the instances the three
 * providers return at that call.
 */
public final class PythiaReaderHelper_Factory implements InstanceProvider<PythiaReaderHelper> {
  private final InstanceProvider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  private final InstanceProvider<IdentityObservabilityLogger> identityObservabilityLoggerProvider;

  private final InstanceProvider<LocaleUtils> localeUtilsProvider;

  public PythiaReaderHelper_Factory(
      InstanceProvider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      InstanceProvider<IdentityObservabilityLogger> identityObservabilityLoggerProvider,
      InstanceProvider<LocaleUtils> localeUtilsProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public PythiaReaderHelper get() {
    // All providers are queried on every call, in constructor order: monitoring logger, identity
    // logger, locale utils.
    return newInstance(pythiaMonitoringLoggerProvider.get(), identityObservabilityLoggerProvider.get(), localeUtilsProvider.get());
  }

  public static PythiaReaderHelper_Factory create(
      InstanceProvider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      InstanceProvider<IdentityObservabilityLogger> identityObservabilityLoggerProvider,
      InstanceProvider<LocaleUtils> localeUtilsProvider) {
    return new PythiaReaderHelper_Factory(pythiaMonitoringLoggerProvider, identityObservabilityLoggerProvider, localeUtilsProvider);
  }

  /**
   * Builds the helper from ready instances without any provider.
   */
  public static PythiaReaderHelper newInstance(
      PythiaMonitoringLogger pythiaMonitoringLogger,
      IdentityObservabilityLogger identityObservabilityLogger, LocaleUtils localeUtils) {
    return new PythiaReaderHelper(pythiaMonitoringLogger, identityObservabilityLogger, localeUtils);
  }
}
