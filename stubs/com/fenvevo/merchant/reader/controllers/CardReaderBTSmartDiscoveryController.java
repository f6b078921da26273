package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
/** Stand-in for the SDK's Bluetooth reader discovery controller (not in the repo): the graph only hands it on. */
public class CardReaderBTSmartDiscoveryController {
    public CardReaderBTSmartDiscoveryController(BluetoothHelper bluetoothHelper, ReaderCoreManager readerCoreManager, ReaderPreferencesManager readerPreferencesManager, Analytics analytics, AffiliateModel affiliateModel, CardReaderHelper cardReaderHelper) {
    }
}
