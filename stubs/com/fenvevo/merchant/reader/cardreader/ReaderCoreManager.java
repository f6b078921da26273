/*
 * An empty reader core: reset does nothing and both constructors ignore their arguments, so no
 * reader state is ever kept or cleared.
 */
package com.fenvevo.merchant.reader.cardreader;

import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import android.content.Context;
/** Stand-in for the SDK's reader core state (not in the repo): no reader session is kept here. */
public class ReaderCoreManager {
    public void reset() {
    }

    public ReaderCoreManager() {
    }

    public ReaderCoreManager(Context context, ReaderPreferencesManager readerPreferencesManager, BluetoothHelper bluetoothHelper, Analytics analytics, PythiaMonitoringLogger pythiaMonitoringLogger, CardReaderHelper cardReaderHelper, AffiliateModel affiliateModel, CrashTracker crashTracker, PermissionUtils permissionUtils, RemoteConfig remoteConfig, ConfigProvider configProvider, TipOnCardReaderHelper tipOnCardReaderHelper) {
    }
}
