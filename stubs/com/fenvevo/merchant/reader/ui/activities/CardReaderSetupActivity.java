package com.fenvevo.merchant.reader.ui.activities;

import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import device.ConnectionMode;

/** Stand-in for the SDK's card reader setup screen (not in the repo): only the intent that opens it. */
public class CardReaderSetupActivity extends AppCompatActivity {
    public static Intent getIntent(Context context, ConnectionMode connectionMode, String caller, boolean isCalledFromCheckout) {
        return new Intent(context, CardReaderSetupActivity.class).putExtra("connection_mode", connectionMode)
                .putExtra("caller", caller).putExtra("called_from_checkout", isCalledFromCheckout);
    }
    public BluetoothHelper mBluetoothHelper;
    public BluetoothStateChangeHelper mBluetoothStateChangeHelper;
    public CardReaderSetupController mSetupController;
    public CardReaderFirmwareUpdateController mPinPlusFirmwareUpdateController;
    public Analytics mAnalyticsTracker;
    public ReaderPreferencesManager mReaderPreferencesManager;
    public CardReaderMetricsHelper mCardReaderMetricsHelper;
    public CardReaderHelper mCardReaderHelper;
    public AffiliateModel mAffiliateModel;
    public ConfigProvider mConfigProvider;
    public PermissionUtils mPermissionUtils;
    public SoloUsbIdentifier mSoloUsbIdentifier;
    public ReaderOSUtils mReaderOSUtils;
    public BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter;
}
