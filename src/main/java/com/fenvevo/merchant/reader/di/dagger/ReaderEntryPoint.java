/*
 * Declares the objects that the Hilt application's singleton component exposes to the card reader.
 * DaggerHandler gets an instance of this interface, either from Hilt at runtime or from the early
 * test component, and passes it into the DaggerReaderAppSingletonComponent factory. That lets the
 * reader's app component draw these bindings from the host instead of providing its own. Hilt
 * implements each method as a plain accessor. Adding a method whose type has no binding in the
 * singleton component makes the Hilt build fail, so each return type must stay bound there.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.observability.ObservabilityWrapper;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.tracking.LoginFlowPythiaTracking;
import com.fenvevo.merchant.reader.identitylib.tracking.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import com.fenvevo.migration.MigrationTrialHelper;
import com.fenvevo.receipts.core.ReceiptsService;

import dagger.hilt.android.EarlyEntryPoint;

import com.nostra13.universalimageloader.core.ImageLoader;

import okhttp3.OkHttpClient;

/**
 * Required by DaggerHandler's test path, whose checkState throws when this annotation is missing.
 * With it, Hilt tests read these bindings from the early singleton component rather than the
 * test's regular one.
 */
@EarlyEntryPoint
public interface ReaderEntryPoint {
    /**
     * Method names here are free to choose; Dagger matches bindings by return type and qualifier
     * only. Renaming a method is harmless, but changing a return type asks for a different
     * binding. DaggerHandler also passes the application context to the component factory
     * separately.
     */
    Context context();

    ImageLoader imageLoader();

    Analytics analytics();

    AuthManager authManager();

    TokenProvider tokenProvider();

    SharedPreferences sharedPreferences();

    /**
     * The method name differs from the type name. As with every accessor here, only the
     * AccessTokenChecker type decides what is returned.
     */
    AccessTokenChecker accessTokenCheck();

    ConfigProvider configProvider();

    ExpiredTokenHandler expiredTokenHandler();

    CrashTracker crashTracker();

    PythiaMonitoringLogger pythiaMonitoringLogger();

    ObservabilityWrapper observabilityWrapper();

    IdentityObservabilityLogger identityObservabilityLogger();

    RemoteConfig remoteConfig();

    DeviceInformation deviceInformation();

    AffiliateHelper affiliateHelper();

    LocationManager locationManager();

    MigrationTrialHelper loginMigrationTrialHelper();

    UsbManager usbManager();

    LoginStateProvider loginStateProvider();

    AffiliateModel affiliateModel();

    ReaderConfigurationModel readerConfigurationModel();

    IdentityModel identityModel();

    OrderModel orderModel();

    /**
     * The client bound here is a candidate for the OkHttpClient that the SDK module's image loader
     * downloads through.
     */
    OkHttpClient okHttpClient();

    LoginFlowPythiaTracking loginFlowPythiaTracking();

    LoginIntentProvider loginIntentProvider();

    IdentityPreferencesManager identityPreferencesManager();

    RegisterSerialNumberTracking registerSerialNumberTracking();

    JsonRpcReaderClient jsonRpcReaderClient();

    ReaderPreferencesManager readerPreferencesManager();

    ReaderCoreManager readerCoreManager();

    rpcReaderManager rpcReaderManager();

    CardReaderPaymentFlowController cardReaderPaymentFlowController();

    EmvCardReaderController emvCardReaderController();

    /**
     * The binding must exist for the nested Presenter interface type itself; a binding for a
     * concrete presenter class alone would not satisfy it.
     */
    BtTroubleshootingContract.Presenter btTroubleshootingPresenter();

    BtTroubleshootingModel btTroubleshootingModel();

    PermissionUtils permissionUtils();

    CancelConsentUnauthenticatedUseCase cancelConsentUnauthenticatedUseCase();

    CardReaderHelper cardReaderHelper();

    CardReaderBTSmartDiscoveryController cardReaderBtSmartDiscoveryController();

    BluetoothStateChangeHelper bluetoothStateChangeHelper();

    ReceiptsService receiptsService();

    PaymentController paymentController();

    ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler();

    AutoReceiptFeatureFlag autoReceiptFeatureFlag();

    CardReaderMetricsHelper cardReaderMetricsHelper();

    TipOnCardReaderHelper tipOnCardReaderHelper();

    /**
     * Every accessor, including the controllers above, returns the instance Hilt supplies, so a
     * singleton-scoped binding yields the same object as everywhere else in the host.
     */
    CardReaderSetupController cardReaderSetupController();
}
