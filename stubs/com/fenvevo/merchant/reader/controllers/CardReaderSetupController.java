/*
 * Declares only a constructor that takes eleven arguments and stores none of them, so instances
 * hold no state.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
/** Stand-in for the SDK's CardReaderSetupController (not in the repo). */
public class CardReaderSetupController {
    public CardReaderSetupController(BluetoothHelper bluetoothHelper, ReaderCoreManager readerCoreManager, ReaderConfigurationModel readerConfigurationModel, CardReaderHelper cardReaderHelper, ReaderPreferencesManager readerPreferencesManager, ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler, LocationManager locationManager, UsbDiscoveryController usbDiscoveryController, Analytics analytics, CrashTracker crashTracker, CardReaderBTSmartDiscoveryController cardReaderBTSmartDiscoveryController) {
    }
}
