package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
/** Stand-in for the SDK's reader firmware update controller (not in the repo): the graph only hands it on. */
public class CardReaderFirmwareUpdateController {
    public CardReaderFirmwareUpdateController(ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler, ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper, ReaderCoreManager readerCoreManager, rpcReaderManager rpcReaderManager, NetworkUtils networkUtils, FirmwareDownloadController firmwareDownloadController) {
    }
}
