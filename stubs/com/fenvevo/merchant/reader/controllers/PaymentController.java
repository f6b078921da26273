package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
/** Stand-in for the SDK's payment controller (not in the repo): the graph only hands it on. */
public class PaymentController {
    public PaymentController(ReaderConfigurationModel readerConfigurationModel, CardReaderHelper cardReaderHelper, rpcReaderManager rpcReaderManager, NetworkUtils networkUtils, ReaderPreferencesManager readerPreferencesManager, MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
    }
}
