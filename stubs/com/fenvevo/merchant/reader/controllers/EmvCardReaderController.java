package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
/** Stand-in for the SDK's EMV card reader controller (not in the repo): the graph only hands it on. */
public class EmvCardReaderController {
    public EmvCardReaderController(PaymentController paymentController, ReaderConfigurationModel readerConfigurationModel, ReaderPreferencesManager readerPreferencesManager, ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler, CardReaderHelper cardReaderHelper, rpcReaderManager rpcReaderManager, MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
    }
}
