/*
 * Assembles a CardReaderPresenter in two stages for dependency injection. First, get resolves
 * nineteen providers and passes their values to the presenter's constructor through newInstance.
 * Then it resolves twenty more providers and hands each value to a matching
 * CardReaderPresenter_MembersInjector call on the new instance. The second set covers every type
 * in the first set plus RemoteConfig, which only it supplies. Providers are read only inside get,
 * so each call yields a fresh presenter built from whatever the providers return at that moment.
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

import javax.inject.Provider;

/**
 * Holds thirty-nine providers in two groups: the unprefixed ones feed constructor arguments, and
 * the ones prefixed with m feed the member-injection calls.
 */
public final class CardReaderPresenter_Factory implements Provider<CardReaderPresenter> {
  /**
   * First constructor argument. Its twin mBluetoothHelperProvider is read again after
   * construction, so the presenter receives a BluetoothHelper twice per get.
   */
  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  /**
   * Second constructor argument, read once per get before any member injection starts.
   */
  private final Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;

  /**
   * Third constructor argument, resolved right after the discovery controller.
   */
  private final Provider<EmvCardReaderController> emvCardReaderControllerProvider;

  private final Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider;

  /**
   * Fifth constructor argument. It shares no type with the payment flow controller provider above,
   * so swapping those two would fail to compile.
   */
  private final Provider<PaymentController> paymentControllerProvider;

  /**
   * Sixth constructor argument, and its counterpart for member injection is
   * mReaderCoreManagerProvider.
   */
  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider;

  /**
   * Eighth constructor argument, closing the run of controllers and managers before the tracking
   * helpers.
   */
  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  /**
   * Ninth constructor argument. The crash tracker is resolved again through mCrashTrackerProvider
   * during member injection.
   */
  private final Provider<CrashTracker> crashTrackerProvider;

  /**
   * Tenth constructor argument. newInstance passes its Analytics value on under the name
   * analyticsTracker.
   */
  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider;

  private final Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider;

  /**
   * Thirteenth constructor argument, and its counterpart for member injection is
   * mCardReaderHelperProvider.
   */
  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Fifteenth constructor argument. Unlike its neighbours, its field name drops the Provider
   * suffix, so match it to create's configProvider parameter by position rather than by suffix.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;

  /**
   * Seventeenth constructor argument, resolved just before the monitoring logger.
   */
  private final Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;

  /**
   * Eighteenth constructor argument. The monitoring logger is also resolved again through
   * mPythiaMonitoringLoggerProvider.
   */
  private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  /**
   * Last constructor argument. Fields above this line feed newInstance, and fields below it feed
   * member injection.
   */
  private final Provider<IdentityModel> identityModelProvider;

  /**
   * First member-injection source, used only after the constructor has returned.
   */
  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  private final Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider;

  /**
   * Third member-injection source, standing as the twenty-second parameter of the factory's
   * constructor.
   */
  private final Provider<EmvCardReaderController> mEmvCardReaderControllerProvider;

  private final Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider;

  private final Provider<PaymentController> mPaymentControllerProvider;

  /**
   * Sixth member-injection source, and the twenty-fifth factory parameter.
   */
  private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

  private final Provider<CardReaderFirmwareUpdateController> mCardReaderFirmwareUpdateControllerProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  /**
   * Ninth member-injection source, so the crash tracker appears in the same position in both
   * groups.
   */
  private final Provider<CrashTracker> mCrashTrackerProvider;

  /**
   * The only provider with no constructor counterpart. Because it sits tenth here, every field
   * below is one position later than its twin in the first group.
   */
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  /**
   * Eleventh member-injection source, against tenth for its twin analyticsTrackerProvider.
   */
  private final Provider<Analytics> mAnalyticsTrackerProvider;

  private final Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider;

  private final Provider<ReaderCheckoutTracking> mReaderCheckoutTrackingProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  /**
   * Pairs with configProvider, and here too the field name lacks the Provider suffix.
   */
  private final Provider<ConfigProvider> mConfigProvider;

  private final Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider;

  private final Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider;

  /**
   * Nineteenth member-injection source, injected just before the identity model.
   */
  private final Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;

  /**
   * Last member-injection source, and its value is injected after all the others.
   */
  private final Provider<IdentityModel> mIdentityModelProvider;

  /**
   * Only stores the thirty-nine providers without calling get on any. Parameter order must match
   * create and the field grouping, because all parameters are positional and several share a type.
   */
  public CardReaderPresenter_Factory(
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> emvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> paymentControllerProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CrashTracker> crashTrackerProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ConfigProvider> configProvider,
      Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> mEmvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> mPaymentControllerProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> mCardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CrashTracker> mCrashTrackerProvider, Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> mReaderCheckoutTrackingProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<LocationManager> mLocationManagerProvider, Provider<ConfigProvider> mConfigProvider,
      Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider,
      Provider<IdentityModel> mIdentityModelProvider) {
    // Two providers of the same type, such as bluetoothHelperProvider and
    // mBluetoothHelperProvider, could be swapped here without a compile error, so keep each
    // parameter name aligned with its field.
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.cardReaderBTSmartDiscoveryControllerProvider = cardReaderBTSmartDiscoveryControllerProvider;
    this.emvCardReaderControllerProvider = emvCardReaderControllerProvider;
    this.cardReaderPaymentFlowControllerProvider = cardReaderPaymentFlowControllerProvider;
    this.paymentControllerProvider = paymentControllerProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.cardReaderFirmwareUpdateControllerProvider = cardReaderFirmwareUpdateControllerProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.crashTrackerProvider = crashTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.cardReaderMetricsHelperProvider = cardReaderMetricsHelperProvider;
    this.readerCheckoutTrackingProvider = readerCheckoutTrackingProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.configProvider = configProvider;
    this.tipOnCardReaderHelperProvider = tipOnCardReaderHelperProvider;
    this.readerQualityIndicatorEventHandlerProvider = readerQualityIndicatorEventHandlerProvider;
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
    this.identityModelProvider = identityModelProvider;
    // From here on, the assignments fill the member-injection group.
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mCardReaderBTSmartDiscoveryControllerProvider = mCardReaderBTSmartDiscoveryControllerProvider;
    this.mEmvCardReaderControllerProvider = mEmvCardReaderControllerProvider;
    this.mCardReaderPaymentFlowControllerProvider = mCardReaderPaymentFlowControllerProvider;
    this.mPaymentControllerProvider = mPaymentControllerProvider;
    this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
    this.mCardReaderFirmwareUpdateControllerProvider = mCardReaderFirmwareUpdateControllerProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    // RemoteConfig sits between the crash tracker and analytics only in this group, which shifts
    // later positions by one against the first group.
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCardReaderMetricsHelperProvider = mCardReaderMetricsHelperProvider;
    this.mReaderCheckoutTrackingProvider = mReaderCheckoutTrackingProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mConfigProvider = mConfigProvider;
    this.mTipOnCardReaderHelperProvider = mTipOnCardReaderHelperProvider;
    this.mReaderQualityIndicatorEventHandlerProvider = mReaderQualityIndicatorEventHandlerProvider;
    this.mPythiaMonitoringLoggerProvider = mPythiaMonitoringLoggerProvider;
    this.mIdentityModelProvider = mIdentityModelProvider;
  }

  /**
   * Builds a new presenter on every call, and no instance is cached.
   */
  @Override
  public CardReaderPresenter get() {
    // Resolves the nineteen constructor providers in field order and builds the presenter. For
    // example, bluetoothHelperProvider.get() becomes the first constructor argument and
    // identityModelProvider.get() the nineteenth. A provider that throws ends get before member
    // injection starts.
    CardReaderPresenter instance = newInstance(bluetoothHelperProvider.get(), cardReaderBTSmartDiscoveryControllerProvider.get(), emvCardReaderControllerProvider.get(), cardReaderPaymentFlowControllerProvider.get(), paymentControllerProvider.get(), readerCoreManagerProvider.get(), cardReaderFirmwareUpdateControllerProvider.get(), readerPreferencesManagerProvider.get(), crashTrackerProvider.get(), analyticsTrackerProvider.get(), cardReaderMetricsHelperProvider.get(), readerCheckoutTrackingProvider.get(), cardReaderHelperProvider.get(), locationManagerProvider.get(), configProvider.get(), tipOnCardReaderHelperProvider.get(), readerQualityIndicatorEventHandlerProvider.get(), pythiaMonitoringLoggerProvider.get(), identityModelProvider.get());
    // These calls run only after the constructor has returned, in the order listed, and each
    // resolves its provider just before its own call.
    CardReaderPresenter_MembersInjector.injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
    CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(instance, mCardReaderBTSmartDiscoveryControllerProvider.get());
    CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(instance, mEmvCardReaderControllerProvider.get());
    CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(instance, mCardReaderPaymentFlowControllerProvider.get());
    CardReaderPresenter_MembersInjector.injectMPaymentController(instance, mPaymentControllerProvider.get());
    CardReaderPresenter_MembersInjector.injectMReaderCoreManager(instance, mReaderCoreManagerProvider.get());
    CardReaderPresenter_MembersInjector.injectMCardReaderFirmwareUpdateController(instance, mCardReaderFirmwareUpdateControllerProvider.get());
    CardReaderPresenter_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    CardReaderPresenter_MembersInjector.injectMCrashTracker(instance, mCrashTrackerProvider.get());
    // newInstance passes no RemoteConfig, so this call is the only place this factory hands one to
    // the presenter.
    CardReaderPresenter_MembersInjector.injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    CardReaderPresenter_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    CardReaderPresenter_MembersInjector.injectMCardReaderMetricsHelper(instance, mCardReaderMetricsHelperProvider.get());
    CardReaderPresenter_MembersInjector.injectMReaderCheckoutTracking(instance, mReaderCheckoutTrackingProvider.get());
    CardReaderPresenter_MembersInjector.injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    CardReaderPresenter_MembersInjector.injectMLocationManager(instance, mLocationManagerProvider.get());
    CardReaderPresenter_MembersInjector.injectMConfigProvider(instance, mConfigProvider.get());
    CardReaderPresenter_MembersInjector.injectMTipOnCardReaderHelper(instance, mTipOnCardReaderHelperProvider.get());
    CardReaderPresenter_MembersInjector.injectMReaderQualityIndicatorEventHandler(instance, mReaderQualityIndicatorEventHandlerProvider.get());
    CardReaderPresenter_MembersInjector.injectMPythiaMonitoringLogger(instance, mPythiaMonitoringLoggerProvider.get());
    // Last of twenty injection calls. The instance is returned only after all of them complete, so
    // any presenter this method returns has been through every call.
    CardReaderPresenter_MembersInjector.injectMIdentityModel(instance, mIdentityModelProvider.get());
    return instance;
  }

  /**
   * Static entry that only wraps the given providers in a new factory. Its thirty-nine parameters
   * must stay in the same order as the constructor's.
   */
  public static CardReaderPresenter_Factory create(
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> emvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> paymentControllerProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CrashTracker> crashTrackerProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ConfigProvider> configProvider,
      Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> mEmvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> mPaymentControllerProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> mCardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<RemoteConfig> mRemoteConfigProvider, Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> mReaderCheckoutTrackingProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider,
      Provider<IdentityModel> mIdentityModelProvider) {
    // Passes the parameters straight through in declaration order, so RemoteConfig's provider
    // lands twenty-ninth, right after the nineteen constructor providers and nine member-injection
    // ones.
    return new CardReaderPresenter_Factory(bluetoothHelperProvider, cardReaderBTSmartDiscoveryControllerProvider, emvCardReaderControllerProvider, cardReaderPaymentFlowControllerProvider, paymentControllerProvider, readerCoreManagerProvider, cardReaderFirmwareUpdateControllerProvider, readerPreferencesManagerProvider, crashTrackerProvider, analyticsTrackerProvider, cardReaderMetricsHelperProvider, readerCheckoutTrackingProvider, cardReaderHelperProvider, locationManagerProvider, configProvider, tipOnCardReaderHelperProvider, readerQualityIndicatorEventHandlerProvider, pythiaMonitoringLoggerProvider, identityModelProvider, mBluetoothHelperProvider, mCardReaderBTSmartDiscoveryControllerProvider, mEmvCardReaderControllerProvider, mCardReaderPaymentFlowControllerProvider, mPaymentControllerProvider, mReaderCoreManagerProvider, mCardReaderFirmwareUpdateControllerProvider, mReaderPreferencesManagerProvider, mCrashTrackerProvider, mRemoteConfigProvider, mAnalyticsTrackerProvider, mCardReaderMetricsHelperProvider, mReaderCheckoutTrackingProvider, mCardReaderHelperProvider, mLocationManagerProvider, mConfigProvider, mTipOnCardReaderHelperProvider, mReaderQualityIndicatorEventHandlerProvider, mPythiaMonitoringLoggerProvider, mIdentityModelProvider);
  }

  /**
   * Constructs a presenter from already-resolved dependencies without member injection, so a
   * presenter built here receives none of the twenty member-injection values, RemoteConfig
   * included.
   */
  public static CardReaderPresenter newInstance(BluetoothHelper bluetoothHelper,
      CardReaderBTSmartDiscoveryController cardReaderBTSmartDiscoveryController,
      EmvCardReaderController emvCardReaderController,
      CardReaderPaymentFlowController cardReaderPaymentFlowController,
      PaymentController paymentController, ReaderCoreManager readerCoreManager,
      CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController,
      ReaderPreferencesManager readerPreferencesManager, CrashTracker crashTracker,
      Analytics analyticsTracker, CardReaderMetricsHelper cardReaderMetricsHelper,
      ReaderCheckoutTracking readerCheckoutTracking, CardReaderHelper cardReaderHelper,
      LocationManager locationManager, ConfigProvider configProvider,
      TipOnCardReaderHelper tipOnCardReaderHelper,
      ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
      PythiaMonitoringLogger pythiaMonitoringLogger, IdentityModel identityModel) {
    // Arguments reach the constructor in parameter order, with the Analytics value tenth and the
    // identity model nineteenth.
    return new CardReaderPresenter(bluetoothHelper, cardReaderBTSmartDiscoveryController, emvCardReaderController, cardReaderPaymentFlowController, paymentController, readerCoreManager, cardReaderFirmwareUpdateController, readerPreferencesManager, crashTracker, analyticsTracker, cardReaderMetricsHelper, readerCheckoutTracking, cardReaderHelper, locationManager, configProvider, tipOnCardReaderHelper, readerQualityIndicatorEventHandler, pythiaMonitoringLogger, identityModel);
  }
}
