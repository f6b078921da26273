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
/** Stand-in for the generated members injector of CardReaderSetupActivity (not in the repo): only the injection methods the graph calls. */
public final class CardReaderSetupActivity_MembersInjector {
    public static void injectMBluetoothHelper(CardReaderSetupActivity instance, BluetoothHelper mBluetoothHelper) {
        instance.mBluetoothHelper = mBluetoothHelper;
    }

    public static void injectMBluetoothStateChangeHelper(CardReaderSetupActivity instance, BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
        instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
    }

    public static void injectMSetupController(CardReaderSetupActivity instance, CardReaderSetupController mSetupController) {
        instance.mSetupController = mSetupController;
    }

    public static void injectMPinPlusFirmwareUpdateController(CardReaderSetupActivity instance, CardReaderFirmwareUpdateController mPinPlusFirmwareUpdateController) {
        instance.mPinPlusFirmwareUpdateController = mPinPlusFirmwareUpdateController;
    }

    public static void injectMAnalyticsTracker(CardReaderSetupActivity instance, Analytics mAnalyticsTracker) {
        instance.mAnalyticsTracker = mAnalyticsTracker;
    }

    public static void injectMReaderPreferencesManager(CardReaderSetupActivity instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }

    public static void injectMCardReaderMetricsHelper(CardReaderSetupActivity instance, CardReaderMetricsHelper mCardReaderMetricsHelper) {
        instance.mCardReaderMetricsHelper = mCardReaderMetricsHelper;
    }

    public static void injectMCardReaderHelper(CardReaderSetupActivity instance, CardReaderHelper mCardReaderHelper) {
        instance.mCardReaderHelper = mCardReaderHelper;
    }

    public static void injectMAffiliateModel(CardReaderSetupActivity instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMConfigProvider(CardReaderSetupActivity instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMPermissionUtils(CardReaderSetupActivity instance, PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMSoloUsbIdentifier(CardReaderSetupActivity instance, SoloUsbIdentifier mSoloUsbIdentifier) {
        instance.mSoloUsbIdentifier = mSoloUsbIdentifier;
    }

    public static void injectMReaderOSUtils(CardReaderSetupActivity instance, ReaderOSUtils mReaderOSUtils) {
        instance.mReaderOSUtils = mReaderOSUtils;
    }

    public static void injectMBtTroubleshootingPresenter(CardReaderSetupActivity instance, BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter) {
        instance.mBtTroubleshootingPresenter = mBtTroubleshootingPresenter;
    }
}
