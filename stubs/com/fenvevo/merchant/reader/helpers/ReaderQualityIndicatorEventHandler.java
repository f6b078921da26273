package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

/** Stand-in for the SDK's reader quality indicator handler (not in the repo): the graph only builds it and hands it on. */
public class ReaderQualityIndicatorEventHandler {
    public ReaderQualityIndicatorEventHandler(ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
            PythiaMonitoringLogger pythiaMonitoringLogger) {
    }
}
