package com.fenvevo.merchant.reader.tracking;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

/** Stand-in for the SDK's checkout tracking (not in the repo): the graph only builds it and hands it on. */
public class ReaderCheckoutTracking {
    public ReaderCheckoutTracking(Analytics tracker, RemoteConfig remoteConfig, ConfigProvider configProvider, IdentityModel identityModel,
            ReaderCoreManager readerCoreManager, CardReaderHelper cardReaderHelper, ReaderPreferencesManager readerPreferencesManager) {
    }
}
