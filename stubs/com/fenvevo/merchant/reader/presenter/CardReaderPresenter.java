/*
 * The constructor body is empty and discards all nineteen arguments, so every field stays null
 * until the members injector sets it. mRemoteConfig is not a constructor parameter at all, so it
 * can only arrive through the injector.
 */
package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;

/**
 * Stand-in for the SDK's card reader screen presenter (not in the repo): the presenter's logic is
 * missing, only the graph's wiring is kept (constructor arguments, then the injected fields).
 */
public class CardReaderPresenter {
    BluetoothHelper mBluetoothHelper;
    CardReaderBTSmartDiscoveryController mCardReaderBTSmartDiscoveryController;
    EmvCardReaderController mEmvCardReaderController;
    CardReaderPaymentFlowController mCardReaderPaymentFlowController;
    PaymentController mPaymentController;
    ReaderCoreManager mReaderCoreManager;
    CardReaderFirmwareUpdateController mCardReaderFirmwareUpdateController;
    ReaderPreferencesManager mReaderPreferencesManager;
    CrashTracker mCrashTracker;
    RemoteConfig mRemoteConfig;
    Analytics mAnalyticsTracker;
    CardReaderMetricsHelper mCardReaderMetricsHelper;
    ReaderCheckoutTracking mReaderCheckoutTracking;
    CardReaderHelper mCardReaderHelper;
    LocationManager mLocationManager;
    ConfigProvider mConfigProvider;
    TipOnCardReaderHelper mTipOnCardReaderHelper;
    ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler;
    PythiaMonitoringLogger mPythiaMonitoringLogger;
    IdentityModel mIdentityModel;

    public CardReaderPresenter(BluetoothHelper bluetoothHelper, CardReaderBTSmartDiscoveryController cardReaderBTSmartDiscoveryController, EmvCardReaderController emvCardReaderController,
            CardReaderPaymentFlowController cardReaderPaymentFlowController, PaymentController paymentController, ReaderCoreManager readerCoreManager,
            CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController, ReaderPreferencesManager readerPreferencesManager, CrashTracker crashTracker,
            Analytics analyticsTracker, CardReaderMetricsHelper cardReaderMetricsHelper, ReaderCheckoutTracking readerCheckoutTracking,
            CardReaderHelper cardReaderHelper, LocationManager locationManager, ConfigProvider configProvider,
            TipOnCardReaderHelper tipOnCardReaderHelper, ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler, PythiaMonitoringLogger pythiaMonitoringLogger,
            IdentityModel identityModel) {
    }
}
