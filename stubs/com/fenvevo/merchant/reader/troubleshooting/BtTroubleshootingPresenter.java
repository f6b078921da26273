package com.fenvevo.merchant.reader.troubleshooting;

import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
/** Stand-in for the SDK's BtTroubleshootingPresenter (not in the repo). */
public class BtTroubleshootingPresenter implements BtTroubleshootingContract.Presenter {
    public BtTroubleshootingPresenter(ReaderConfigurationModel readerConfigurationModel, ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper, Analytics analytics, CrashTracker crashTracker, BtTroubleshootingModel btTroubleshootingModel) {
    }
}
