/*
 * Produces ReaderQualityIndicatorEventHandler objects on demand. The factory stores providers for
 * the reader preferences manager, card reader helper and monitoring logger, and each get()
 * resolves all three and constructs a new handler through newInstance. The constructor only stores
 * the providers. They are queried only when get() runs, not when the factory is made.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class ReaderQualityIndicatorEventHandler_Factory implements Provider<ReaderQualityIndicatorEventHandler> {
  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  public ReaderQualityIndicatorEventHandler_Factory(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
  }

  @Override
  public ReaderQualityIndicatorEventHandler get() {
    // Every call resolves the providers again and returns a distinct handler. Callers that need
    // one shared handler must keep the result themselves.
    return newInstance(readerPreferencesManagerProvider.get(), cardReaderHelperProvider.get(), pythiaMonitoringLoggerProvider.get());
  }

  public static ReaderQualityIndicatorEventHandler_Factory create(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    return new ReaderQualityIndicatorEventHandler_Factory(readerPreferencesManagerProvider, cardReaderHelperProvider, pythiaMonitoringLoggerProvider);
  }

  public static ReaderQualityIndicatorEventHandler newInstance(
      ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
      PythiaMonitoringLogger pythiaMonitoringLogger) {
    // The constructor takes its arguments in this order: preferences manager, helper, logger.
    return new ReaderQualityIndicatorEventHandler(readerPreferencesManager, cardReaderHelper, pythiaMonitoringLogger);
  }
}
