package com.fenvevo.merchant.reader.ui;

import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
/** Stand-in for the SDK's FeatureSettingsUpdateHandler (not in the repo). */
public class FeatureSettingsUpdateHandler {
    public FeatureSettingsUpdateHandler(ReaderConfigurationModel readerConfigurationModel, rpcReaderManager rpcReaderManager) {
    }
}
