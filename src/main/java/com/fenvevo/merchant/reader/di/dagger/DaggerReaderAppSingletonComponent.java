/*
 * Builds the reader module's object graph on top of a ReaderEntryPoint that supplies the app-wide
 * services. The inject overloads fill the fields of activities, fragments, presenters, adapters
 * and helpers; the private factory methods assemble helpers from entry-point objects and from each
 * other. Entry-point values pass through Preconditions.checkNotNullFromComponent, so a null from
 * the entry point fails with a NullPointerException when it is requested, not later inside the
 * object that receives it. Within this component only the EndpointResolver is cached, through a
 * DoubleCheck provider created in the constructor; every other helper is built anew on each call.
 * Callers get an instance with factory().create(context, entryPoint) and then use the inject
 * overloads or the accessor methods.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager;
import com.fenvevo.base.common.featureflag.FeatureFlagProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.base.common.util.OSUtils;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.ReaderModuleCoreState_MembersInjector;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity_MembersInjector;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsViewModel;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal_MembersInjector;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner_MembersInjector;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.FirmwareDownloadController;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.helpers.PythiaReaderHelper;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginViewModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonEnvelope_MembersInjector;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction_MembersInjector;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_Factory;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_MembersInjector;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter_Factory;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter_MembersInjector;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.CardIconUpdater;
import com.fenvevo.merchant.reader.ui.CardIconUpdater_MembersInjector;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter_ViewHolder_MembersInjector;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter_MembersInjector;
import com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ManualEntryFragment;
import com.fenvevo.merchant.reader.ui.fragments.ManualEntryFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper;
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper;
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper;
import com.fenvevo.merchant.reader.ui.views.ClearableAutoCompleteTextView;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements ReaderAppSingletonComponent mostly by forwarding to the entry point. Its only state
 * beyond the entry point is the resolver provider set during construction, so injections at
 * different times see the same resolver but otherwise fresh helper objects.
 */
public final class DaggerReaderAppSingletonComponent implements ReaderAppSingletonComponent {
  /**
   * Source of every externally owned dependency. Factory and inject methods read from it on each
   * call rather than copying values at construction, so whatever the entry point returns at call
   * time is what gets injected.
   */
  private final ReaderEntryPoint readerEntryPoint;

  /**
   * Self-reference handed to SwitchingProvider so its get() can reach the private entry point and
   * mergedCheckoutFeatureFlag(). Field initializers run before the constructor body, so it is
   * already set when initialize passes it along.
   */
  private final DaggerReaderAppSingletonComponent readerAppSingletonComponent = this;

  /**
   * Assigned once in initialize and never replaced. Because its delegate is wrapped in
   * DoubleCheck, every networkUtils() call after the first get() receives the same
   * EndpointResolver. It is null until initialize runs, so nothing in the constructor may reach
   * networkUtils() before that call.
   */
  private Provider<EndpointResolver> endpointResolverProvider;

  /**
   * Private, so Factory.create is the only caller and the null checks there always run first. The
   * helpers built later read their Context from readerEntryPoint.context(), not from this
   * parameter.
   */
  private DaggerReaderAppSingletonComponent(ReaderEntryPoint readerEntryPointParam,
      Context contextParam) {
    // Stored before initialize because the resolver provider built there reads readerEntryPoint
    // through the self-reference the first time it is asked.
    this.readerEntryPoint = readerEntryPointParam;

    // The last step of construction; once it returns, every factory and inject method can be
    // called.
    initialize(readerEntryPointParam, contextParam);
  }

  /**
   * Public entry to the component. Factory's constructor is private, so create on the returned
   * object is the only way to obtain a new DaggerReaderAppSingletonComponent.
   */
  public static ReaderAppSingletonComponent.Factory factory() {
    return new Factory();
  }

  private AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory autoReceiptsViewModelFactory(
      ) {
    // Each call returns a new view-model factory holding the current analytics tracker and
    // identity model. AutoReceiptSettingsActivity receives one per injection, and the factory is
    // not shared between activities.
    return new AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory(Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
  }

  private BluetoothHelper bluetoothHelper() {
    // A new BluetoothHelper per call, built from the entry point's Context and ConfigProvider.
    // Several graphs below call this more than once, so one screen can hold several independent
    // helpers.
    return new BluetoothHelper(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
  }

  private CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController() {
    // Each call builds two NetworkUtils wrappers, one passed directly and one inside the new
    // FirmwareDownloadController. Both wrap the single cached EndpointResolver and the entry
    // point's OkHttpClient. So every caller of this method, such as the presenter, setup activity
    // and tile helper, gets its own controller, but all of them resolve endpoints the same way.
    return new CardReaderFirmwareUpdateController(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerQualityIndicatorEventHandler()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()), networkUtils(), firmwareDownloadController());
  }

  private CardReaderPageViewModel.CardReaderPageViewModelFactory cardReaderPageViewModelFactory(
      ) {
    // One call fans out widely. The mapper and the toggle header mapper each build their own
    // CardReaderTileHelper, and the last argument adds a third. Each tile helper brings its own
    // firmware update controller, so a single factory holds 3 tile helpers, 3 BluetoothHelpers, 3
    // firmware controllers and 6 NetworkUtils, and all of them share one EndpointResolver.
    return new CardReaderPageViewModel.CardReaderPageViewModelFactory(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()), cardReaderTileMapper(), merchantActivationCodeMapper(), toggleHeaderMapper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), cardReaderTileHelper());
  }

  private CardReaderPresenter cardReaderPresenter() {
    // Constructs the presenter through its factory and then runs field injection on the result, so
    // the built helpers are created twice. Worked count: the constructor receives one
    // BluetoothHelper, one firmware controller and one ReaderCheckoutTracking, and
    // injectCardReaderPresenter supplies a second of each. That adds up to 2 BluetoothHelpers, 2
    // firmware controllers, 4 NetworkUtils and 2 tracking objects per presenter.
    return injectCardReaderPresenter(CardReaderPresenter_Factory.newInstance(bluetoothHelper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderBtSmartDiscoveryController()), Preconditions.checkNotNullFromComponent(readerEntryPoint.emvCardReaderController()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderPaymentFlowController()), Preconditions.checkNotNullFromComponent(readerEntryPoint.paymentController()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), cardReaderFirmwareUpdateController(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()), Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderMetricsHelper()), readerCheckoutTracking(), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()), Preconditions.checkNotNullFromComponent(readerEntryPoint.tipOnCardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerQualityIndicatorEventHandler()), Preconditions.checkNotNullFromComponent(readerEntryPoint.pythiaMonitoringLogger()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel())));
  }

  private CardReaderTileHelper cardReaderTileHelper() {
    // New per call. Only the GetCardReaderPageIconUseCase is created inline with no arguments; the
    // rest come from the entry point or from sibling factory methods, including a fresh firmware
    // update controller and marketing-name use case.
    return new CardReaderTileHelper(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), bluetoothHelper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), cardReaderFirmwareUpdateController(), new GetCardReaderPageIconUseCase(), getReaderMarketingNameUseCase());
  }

  private CardReaderTileMapper cardReaderTileMapper() {
    // Builds its own CardReaderTileHelper instead of receiving one, so the mapper and the
    // view-model factory that owns it do not share tile-helper state.
    return new CardReaderTileMapper(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), cardReaderTileHelper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
  }

  private FeatureFlagPreferenceManager featureFlagPreferenceManager() {
    // Wraps the entry point's SharedPreferences. The object is new per call, but every instance
    // reads the same preferences store the entry point returns.
    return new FeatureFlagPreferenceManager(Preconditions.checkNotNullFromComponent(readerEntryPoint.sharedPreferences()));
  }

  private FeatureFlagProvider featureFlagProvider() {
    // Built from ConfigProvider only. It is paired with the preference manager above in
    // featureUtils().
    return new FeatureFlagProvider(Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
  }

  private FeatureSettingsUpdateHandler featureSettingsUpdateHandler() {
    // New per call from the reader configuration model and the RPC reader manager. It is injected
    // only into CardReaderPageActivity.
    return new FeatureSettingsUpdateHandler(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()));
  }

  private GetReaderMarketingNameUseCase getReaderMarketingNameUseCase() {
    // Needs only the identity model. A new use case is made for each tile helper that asks for
    // one.
    return new GetReaderMarketingNameUseCase(Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
  }

  private IdentityAuthLoginToggle identityAuthLoginToggle() {
    // Combines config, identity preferences and the affiliate model. LoginActivity,
    // TxFailedFragment and LogoutReaderUtils each receive a separate toggle instance.
    return new IdentityAuthLoginToggle(Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
  }

  /**
   * Runs the BtTroubleshootingFragment injector first and then the subtype's own, so base fields
   * are set before subtype fields. If any entry-point value is null, the check throws partway
   * through: fields set before it keep their values and later ones stay unset.
   */
  private BtResetHomeFragment injectBtResetHomeFragment(BtResetHomeFragment instance) {
    BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
    BtTroubleshootingFragment_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    BtResetHomeFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
    BtResetHomeFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
    return instance;
  }

  /**
   * Sets only the troubleshooting presenter, taken from the entry point on each injection.
   */
  private BtTroubleshootingActivity injectBtTroubleshootingActivity(
      BtTroubleshootingActivity instance) {
    BtTroubleshootingActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
    return instance;
  }

  /**
   * The base troubleshooting fields: preferences, presenter and crash tracker. The same three
   * calls open the injection of the reset-home and toggle fragments.
   */
  private BtTroubleshootingFragment injectBtTroubleshootingFragment(
      BtTroubleshootingFragment instance) {
    BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
    BtTroubleshootingFragment_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    return instance;
  }

  /**
   * Supplies the entry point's image loader. PaymentSettingAdapter, the list view holder and
   * several fragments get it the same way.
   */
  private CardIconUpdater injectCardIconUpdater(CardIconUpdater instance) {
    CardIconUpdater_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
    return instance;
  }

  /**
   * The view-model factory passed here is the wide graph described at
   * cardReaderPageViewModelFactory, so each activity injection builds three tile helpers and six
   * NetworkUtils wrappers. The setup-intent use case is also new, with its own SoloUsbIdentifier
   * and FeatureUtils.
   */
  private CardReaderPageActivity injectCardReaderPageActivity(CardReaderPageActivity instance) {
    CardReaderPageActivity_MembersInjector.injectReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
    CardReaderPageActivity_MembersInjector.injectViewModelFactory(instance, cardReaderPageViewModelFactory());
    CardReaderPageActivity_MembersInjector.injectFeatureSettingsHandler(instance, featureSettingsUpdateHandler());
    CardReaderPageActivity_MembersInjector.injectGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
    CardReaderPageActivity_MembersInjector.injectPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
    return instance;
  }

  /**
   * Ten fields, all entry-point values except the ReaderAffiliateHelper, which is built fresh from
   * the config provider and affiliate model.
   */
  private CardReaderPaymentAPIDrivenPageActivity injectCardReaderPaymentAPIDrivenPageActivity(
      CardReaderPaymentAPIDrivenPageActivity instance) {
    CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMCardReaderPaymentFlowController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderPaymentFlowController()));
    CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
    CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
    CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMIdentityModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
    CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
    CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMRpcReaderManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()));
    CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTipOnCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.tipOnCardReaderHelper()));
    return instance;
  }

  /**
   * Base payment-fragment fields, affiliate model and config provider. The list-selection,
   * manual-entry, read-card, signature, failed and success fragments repeat these two calls before
   * their own.
   */
  private CardReaderPaymentFragment injectCardReaderPaymentFragment(
      CardReaderPaymentFragment instance) {
    CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    return instance;
  }

  /**
   * Field injection for a presenter that has already been constructed. The three helpers built
   * here (BluetoothHelper, firmware controller, checkout tracking) are new objects, distinct from
   * the ones the constructor received in cardReaderPresenter().
   */
  private CardReaderPresenter injectCardReaderPresenter(CardReaderPresenter instance) {
    CardReaderPresenter_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
    CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderBtSmartDiscoveryController()));
    CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.emvCardReaderController()));
    CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderPaymentFlowController()));
    CardReaderPresenter_MembersInjector.injectMPaymentController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.paymentController()));
    CardReaderPresenter_MembersInjector.injectMReaderCoreManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
    CardReaderPresenter_MembersInjector.injectMCardReaderFirmwareUpdateController(instance, cardReaderFirmwareUpdateController());
    CardReaderPresenter_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    CardReaderPresenter_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    CardReaderPresenter_MembersInjector.injectMRemoteConfig(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.remoteConfig()));
    CardReaderPresenter_MembersInjector.injectMAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
    CardReaderPresenter_MembersInjector.injectMCardReaderMetricsHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderMetricsHelper()));
    CardReaderPresenter_MembersInjector.injectMReaderCheckoutTracking(instance, readerCheckoutTracking());
    CardReaderPresenter_MembersInjector.injectMCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()));
    CardReaderPresenter_MembersInjector.injectMLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
    CardReaderPresenter_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    CardReaderPresenter_MembersInjector.injectMTipOnCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.tipOnCardReaderHelper()));
    CardReaderPresenter_MembersInjector.injectMReaderQualityIndicatorEventHandler(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerQualityIndicatorEventHandler()));
    CardReaderPresenter_MembersInjector.injectMPythiaMonitoringLogger(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.pythiaMonitoringLogger()));
    CardReaderPresenter_MembersInjector.injectMIdentityModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
    return instance;
  }

  /**
   * Mixes shared entry-point services with helpers built per injection: a BluetoothHelper, a
   * firmware update controller with its two NetworkUtils, a SoloUsbIdentifier and a ReaderOSUtils.
   * Two setup activities therefore never share those helpers.
   */
  private CardReaderSetupActivity injectCardReaderSetupActivity(CardReaderSetupActivity instance) {
    CardReaderSetupActivity_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
    CardReaderSetupActivity_MembersInjector.injectMBluetoothStateChangeHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.bluetoothStateChangeHelper()));
    CardReaderSetupActivity_MembersInjector.injectMSetupController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderSetupController()));
    CardReaderSetupActivity_MembersInjector.injectMPinPlusFirmwareUpdateController(instance, cardReaderFirmwareUpdateController());
    CardReaderSetupActivity_MembersInjector.injectMAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
    CardReaderSetupActivity_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    CardReaderSetupActivity_MembersInjector.injectMCardReaderMetricsHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderMetricsHelper()));
    CardReaderSetupActivity_MembersInjector.injectMCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()));
    CardReaderSetupActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
    CardReaderSetupActivity_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    CardReaderSetupActivity_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    CardReaderSetupActivity_MembersInjector.injectMPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
    CardReaderSetupActivity_MembersInjector.injectMSoloUsbIdentifier(instance, soloUsbIdentifier());
    CardReaderSetupActivity_MembersInjector.injectMReaderOSUtils(instance, readerOSUtils());
    return instance;
  }

  /**
   * Base payment-fragment fields first, then the crash tracker and location manager through the
   * list-selection injector.
   */
  private ListSelectionFragment injectListSelectionFragment(ListSelectionFragment instance) {
    CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    ListSelectionFragment_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    ListSelectionFragment_MembersInjector.injectMLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
    return instance;
  }

  /**
   * Twenty-two fields. Four are built per injection: the affiliate helper, the migration
   * preferences manager, the monitoring helper, and the URL utility that wraps a new OSUtils. The
   * auth-login toggle is built fresh as well. All other values come straight from the entry point,
   * and each one throws on null in the order listed.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
    LoginActivity_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    LoginActivity_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
    LoginActivity_MembersInjector.injectMAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
    LoginActivity_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    LoginActivity_MembersInjector.injectMIdentityPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityPreferencesManager()));
    LoginActivity_MembersInjector.injectMPaxStoneMigrationPreferencesManager(instance, paxStoneMigrationPreferencesManager());
    LoginActivity_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
    LoginActivity_MembersInjector.injectMIdentityModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
    LoginActivity_MembersInjector.injectMRemoteConfiguration(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.remoteConfig()));
    LoginActivity_MembersInjector.injectMPythiaReaderHelper(instance, pythiaReaderHelper());
    LoginActivity_MembersInjector.injectMPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
    LoginActivity_MembersInjector.injectMUrlUtils(instance, urlUtils());
    LoginActivity_MembersInjector.injectMIdentityAuthLoginToggle(instance, identityAuthLoginToggle());
    LoginActivity_MembersInjector.injectMAuthManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.authManager()));
    LoginActivity_MembersInjector.injectMLoginFlowPythiaTracking(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.loginFlowPythiaTracking()));
    LoginActivity_MembersInjector.injectMRegisterSerialNumberTracking(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.registerSerialNumberTracking()));
    LoginActivity_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    LoginActivity_MembersInjector.injectMCancelConsentUnauthenticatedUseCase(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cancelConsentUnauthenticatedUseCase()));
    LoginActivity_MembersInjector.injectMRpcReaderManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()));
    LoginActivity_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    LoginActivity_MembersInjector.injectMLoginIntentProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.loginIntentProvider()));
    return instance;
  }

  /**
   * Base payment-fragment fields, then the payment controller.
   */
  private ManualEntryFragment injectManualEntryFragment(ManualEntryFragment instance) {
    CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    ManualEntryFragment_MembersInjector.injectMPaymentController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.paymentController()));
    return instance;
  }

  /**
   * Supplies the image loader from the entry point on each adapter injection.
   */
  private PaymentSettingAdapter injectPaymentSettingAdapter(PaymentSettingAdapter instance) {
    PaymentSettingAdapter_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
    return instance;
  }

  /**
   * Six fields. Only the setup-intent use case is built here, with its own SoloUsbIdentifier and
   * FeatureUtils; the other five are entry-point values.
   */
  private PaymentSettingsFragment injectPaymentSettingsFragment(PaymentSettingsFragment instance) {
    PaymentSettingsFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
    PaymentSettingsFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    PaymentSettingsFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
    PaymentSettingsFragment_MembersInjector.injectMReaderCoreManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
    PaymentSettingsFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    PaymentSettingsFragment_MembersInjector.injectMRpcReaderManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()));
    return instance;
  }

  /**
   * Configuration model, preferences manager, and a ReaderOSUtils built from the configuration
   * model.
   */
  private PinPlusBtMoreHelpFragment injectPinPlusBtMoreHelpFragment(
      PinPlusBtMoreHelpFragment instance) {
    PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
    PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    PinPlusBtMoreHelpFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
    return instance;
  }

  /**
   * Starts with the three BtTroubleshootingFragment base fields, then adds a fresh
   * BluetoothHelper, the state-change helper and the configuration model.
   */
  private PinPlusBtToggleFragment injectPinPlusBtToggleFragment(PinPlusBtToggleFragment instance) {
    BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
    BtTroubleshootingFragment_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    PinPlusBtToggleFragment_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
    PinPlusBtToggleFragment_MembersInjector.injectMBluetoothStateChangeHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.bluetoothStateChangeHelper()));
    PinPlusBtToggleFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
    return instance;
  }

  /**
   * Configuration model plus a fresh ReaderOSUtils built from that same model.
   */
  private PinPlusErrorFragment injectPinPlusErrorFragment(PinPlusErrorFragment instance) {
    PinPlusErrorFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
    PinPlusErrorFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
    return instance;
  }

  /**
   * Sets only the reader preferences manager.
   */
  private PinPlusFirmwareUploadFailedFragment injectPinPlusFirmwareUploadFailedFragment(
      PinPlusFirmwareUploadFailedFragment instance) {
    PinPlusFirmwareUploadFailedFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    return instance;
  }

  /**
   * Sets only the reader preferences manager, the same as the failed-upload fragment.
   */
  private PinPlusFirmwareUploadOngoingFragment injectPinPlusFirmwareUploadOngoingFragment(
      PinPlusFirmwareUploadOngoingFragment instance) {
    PinPlusFirmwareUploadOngoingFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    return instance;
  }

  /**
   * Sets only the crash tracker.
   */
  private PinPlusOverlayPageFragment injectPinPlusOverlayPageFragment(
      PinPlusOverlayPageFragment instance) {
    PinPlusOverlayPageFragment_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    return instance;
  }

  /**
   * Heaviest fragment injection. After the two base fields, the affiliate model is also set
   * through this fragment's own injector. The fragment then receives a fresh affiliate helper, a
   * setup-intent use case and a full CardReaderPresenter.
   */
  private ReadCardFragment injectReadCardFragment(ReadCardFragment instance) {
    CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    ReadCardFragment_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
    ReadCardFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    ReadCardFragment_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
    ReadCardFragment_MembersInjector.injectMReaderPreferencesManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
    ReadCardFragment_MembersInjector.injectMCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()));
    ReadCardFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
    ReadCardFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.btTroubleshootingPresenter()));
    ReadCardFragment_MembersInjector.injectMPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
    // Builds a complete presenter graph per injection, about 2 BluetoothHelpers, 2 firmware
    // controllers and 4 NetworkUtils, so each fragment instance drives its own presenter rather
    // than one shared across fragments.
    ReadCardFragment_MembersInjector.injectMCardReaderPresenter(instance, cardReaderPresenter());
    return instance;
  }

  /**
   * The LogoutReaderUtils passed here is built at injection time with its own
   * IdentityAuthLoginToggle. Later changes to the entry point are not seen through this object
   * until injection runs again.
   */
  private ReaderModuleCoreState injectReaderModuleCoreState(ReaderModuleCoreState instance) {
    ReaderModuleCoreState_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    ReaderModuleCoreState_MembersInjector.injectMReaderCoreManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
    ReaderModuleCoreState_MembersInjector.injectMLogoutReaderUtilsProvider(instance, logoutReaderUtils());
    return instance;
  }

  /**
   * Six entry-point fields. It is used both after construction in receiptPresenter() and by the
   * public inject overload for presenters created elsewhere.
   */
  private ReceiptPresenter injectReceiptPresenter(ReceiptPresenter instance) {
    ReceiptPresenter_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    ReceiptPresenter_MembersInjector.injectMIdentityModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
    ReceiptPresenter_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    ReceiptPresenter_MembersInjector.injectMAutoReceiptFeatureFlag(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.autoReceiptFeatureFlag()));
    ReceiptPresenter_MembersInjector.injectMAnalytics(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
    ReceiptPresenter_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    return instance;
  }

  /**
   * The view-model factory is built per injection and carries its own migration preferences
   * manager and monitoring helper.
   */
  private SSOLoginActivity injectSSOLoginActivity(SSOLoginActivity instance) {
    SSOLoginActivity_MembersInjector.injectLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
    SSOLoginActivity_MembersInjector.injectPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
    SSOLoginActivity_MembersInjector.injectViewModelFactory(instance, sSOLoginViewModelFactory());
    SSOLoginActivity_MembersInjector.injectLoginIntentProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.loginIntentProvider()));
    return instance;
  }

  /**
   * Base payment-fragment fields, then five entry-point values used by the signature screen.
   */
  private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
    CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    SignatureFragment_MembersInjector.injectMReaderCoreManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
    SignatureFragment_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
    SignatureFragment_MembersInjector.injectMReaderConfigurationModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
    SignatureFragment_MembersInjector.injectMPaymentController(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.paymentController()));
    SignatureFragment_MembersInjector.injectMCardReaderHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()));
    return instance;
  }

  /**
   * Supplies only the analytics tracker.
   */
  private StopAutoReceiptsNotificationModal injectStopAutoReceiptsNotificationModal(
      StopAutoReceiptsNotificationModal instance) {
    StopAutoReceiptsNotificationModal_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
    return instance;
  }

  /**
   * State-change helper, crash tracker and analytics tracker, all read from the entry point.
   */
  private SumUpBtSmartScanner injectSumUpBtSmartScanner(SumUpBtSmartScanner instance) {
    SumUpBtSmartScanner_MembersInjector.injectMBluetoothStateChangeHelper(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.bluetoothStateChangeHelper()));
    SumUpBtSmartScanner_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    SumUpBtSmartScanner_MembersInjector.injectMAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
    return instance;
  }

  /**
   * After the base fields, the affiliate model and config provider are set again through this
   * fragment's own injector. A new auth-login toggle and the login-intent provider complete it.
   */
  private TxFailedFragment injectTxFailedFragment(TxFailedFragment instance) {
    CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    TxFailedFragment_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
    TxFailedFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    TxFailedFragment_MembersInjector.injectMIdentityAuthLoginToggle(instance, identityAuthLoginToggle());
    TxFailedFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    TxFailedFragment_MembersInjector.injectMLoginIntentProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.loginIntentProvider()));
    return instance;
  }

  /**
   * Nine injector calls. The last supplies a newly constructed and field-injected
   * ReceiptPresenter, so each success fragment owns its presenter.
   */
  private TxSuccessFragment injectTxSuccessFragment(TxSuccessFragment instance) {
    CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    TxSuccessFragment_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
    TxSuccessFragment_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    TxSuccessFragment_MembersInjector.injectMCrashTracker(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()));
    TxSuccessFragment_MembersInjector.injectMPermissionUtils(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.permissionUtils()));
    TxSuccessFragment_MembersInjector.injectMAnalytics(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()));
    TxSuccessFragment_MembersInjector.injectMConfigProvider(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
    // receiptPresenter() passes the six values to the constructor and then sets them again through
    // field injection, reading the entry point twice for each value.
    TxSuccessFragment_MembersInjector.injectMReceiptPresenter(instance, receiptPresenter());
    return instance;
  }

  /**
   * View holder for ListSelectionAdapter; it receives only the image loader.
   */
  private ListSelectionAdapter.ViewHolder injectViewHolder(ListSelectionAdapter.ViewHolder instance) {
    ListSelectionAdapter_ViewHolder_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.imageLoader()));
    return instance;
  }

  /**
   * Runs the jsonEnvelope injector first, for the identity model, affiliate model and core
   * manager, then the rpcAction injector for the location manager.
   */
  private rpcAction injectrpcAction(rpcAction instance) {
    jsonEnvelope_MembersInjector.injectMIdentityModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
    jsonEnvelope_MembersInjector.injectMAffiliateModel(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
    jsonEnvelope_MembersInjector.injectMReaderCoreManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
    rpcAction_MembersInjector.injectMLocationManager(instance, Preconditions.checkNotNullFromComponent(readerEntryPoint.locationManager()));
    return instance;
  }

  /**
   * Eight arguments: seven entry-point services and a fresh IdentityAuthLoginToggle. A new
   * LogoutReaderUtils is produced each time ReaderModuleCoreState is injected.
   */
  private LogoutReaderUtils logoutReaderUtils() {
    return new LogoutReaderUtils(Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), identityAuthLoginToggle(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.authManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()));
  }

  /**
   * Built from Context and the reader preferences manager; each page view-model factory gets its
   * own mapper.
   */
  private MerchantActivationCodeMapper merchantActivationCodeMapper() {
    return new MerchantActivationCodeMapper(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
  }

  /**
   * Called only by SwitchingProvider while the EndpointResolver is being built. Because of
   * DoubleCheck, the flag object inside the resolver is created once per component.
   */
  private MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag() {
    return new MergedCheckoutFeatureFlag(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.remoteConfig()));
  }

  /**
   * Each call makes a new wrapper, but endpointResolverProvider.get() returns the one cached
   * resolver. Example: two calls give two NetworkUtils objects holding the same EndpointResolver.
   * This throws NullPointerException if reached before initialize has assigned the provider.
   */
  private NetworkUtils networkUtils() {
    return new NetworkUtils(endpointResolverProvider.get(), Preconditions.checkNotNullFromComponent(readerEntryPoint.okHttpClient()));
  }

  /**
   * Built from Context and ConfigProvider; it is used only as the input to urlUtils().
   */
  private OSUtils oSUtils() {
    return new OSUtils(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()));
  }

  /**
   * Reads SharedPreferences and the identity model from the entry point. LoginActivity and the SSO
   * view-model factory each get their own manager over the same preferences store.
   */
  private PaxStoneMigrationPreferencesManager paxStoneMigrationPreferencesManager() {
    return new PaxStoneMigrationPreferencesManager(Preconditions.checkNotNullFromComponent(readerEntryPoint.sharedPreferences()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()));
  }

  /**
   * Combines two loggers from the entry point with a new LocaleUtils created with no arguments.
   */
  private PythiaReaderHelper pythiaReaderHelper() {
    return new PythiaReaderHelper(Preconditions.checkNotNullFromComponent(readerEntryPoint.pythiaMonitoringLogger()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityObservabilityLogger()), new LocaleUtils());
  }

  /**
   * New per call from config provider and affiliate model; injected into the payment-API activity,
   * LoginActivity and ReadCardFragment.
   */
  private ReaderAffiliateHelper readerAffiliateHelper() {
    return new ReaderAffiliateHelper(Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()), Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()));
  }

  /**
   * Seven entry-point services. The presenter graph builds two of these per presenter, one for the
   * constructor and one for field injection.
   */
  private ReaderCheckoutTracking readerCheckoutTracking() {
    return new ReaderCheckoutTracking(Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()), Preconditions.checkNotNullFromComponent(readerEntryPoint.remoteConfig()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
  }

  /**
   * Depends only on the reader configuration model; each fragment or activity that asks gets a new
   * instance.
   */
  private ReaderOSUtils readerOSUtils() {
    return new ReaderOSUtils(Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
  }

  /**
   * Constructs the presenter with its six dependencies and then runs injectReceiptPresenter on it
   * before returning, so callers receive a fully populated object.
   */
  private ReceiptPresenter receiptPresenter() {
    return injectReceiptPresenter(ReceiptPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()), Preconditions.checkNotNullFromComponent(readerEntryPoint.autoReceiptFeatureFlag()), Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()), Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider())));
  }

  /**
   * Fourteen arguments. Two are built here: a migration preferences manager and a monitoring
   * helper with its own LocaleUtils. The rest are entry-point services, each checked for null in
   * argument order.
   */
  private SSOLoginViewModel.Factory sSOLoginViewModelFactory() {
    return new SSOLoginViewModel.Factory(Preconditions.checkNotNullFromComponent(readerEntryPoint.analytics()), Preconditions.checkNotNullFromComponent(readerEntryPoint.crashTracker()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityPreferencesManager()), paxStoneMigrationPreferencesManager(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel()), Preconditions.checkNotNullFromComponent(readerEntryPoint.remoteConfig()), pythiaReaderHelper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.loginFlowPythiaTracking()), Preconditions.checkNotNullFromComponent(readerEntryPoint.authManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.cancelConsentUnauthenticatedUseCase()), Preconditions.checkNotNullFromComponent(readerEntryPoint.loginMigrationTrialHelper()), Preconditions.checkNotNullFromComponent(readerEntryPoint.rpcReaderManager()), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager()));
  }

  /**
   * Needs Context and the UsbManager from the entry point; each setup activity and each
   * setup-intent use case gets its own identifier.
   */
  private SoloUsbIdentifier soloUsbIdentifier() {
    return new SoloUsbIdentifier(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), Preconditions.checkNotNullFromComponent(readerEntryPoint.usbManager()));
  }

  /**
   * Builds a separate CardReaderTileHelper, which is one of the three created for every page
   * view-model factory.
   */
  private ToggleHeaderMapper toggleHeaderMapper() {
    return new ToggleHeaderMapper(Preconditions.checkNotNullFromComponent(readerEntryPoint.context()), cardReaderTileHelper(), Preconditions.checkNotNullFromComponent(readerEntryPoint.readerConfigurationModel()));
  }

  /**
   * Pairs a fresh preference manager with a fresh flag provider on each call.
   */
  private FeatureUtils featureUtils() {
    return new FeatureUtils(featureFlagPreferenceManager(), featureFlagProvider());
  }

  /**
   * Takes its own NetworkUtils wrapper, separate from the one the firmware update controller
   * receives directly.
   */
  private FirmwareDownloadController firmwareDownloadController() {
    return new FirmwareDownloadController(networkUtils());
  }

  /**
   * Combines a new SoloUsbIdentifier and a new FeatureUtils. Page activity, payment settings
   * fragment and read-card fragment each get their own copy.
   */
  private GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase() {
    return new GetCardReaderSetupActivityIntentUseCase(soloUsbIdentifier(), featureUtils());
  }

  /**
   * Runs once from the constructor. The parameters are not read; the resolver reaches the entry
   * point through the component reference instead.
   */
  private void initialize(final ReaderEntryPoint readerEntryPointParam,
      final Context contextParam) {
    // SwitchingProvider id 0 builds the resolver, and DoubleCheck makes sure only the first get()
    // runs that code even under concurrent calls. Later calls return the stored instance.
    this.endpointResolverProvider = DoubleCheck.provider(new SwitchingProvider<EndpointResolver>(readerAppSingletonComponent, 0));
  }

  /**
   * Sets only the view-model factory, built fresh per injection.
   */
  private AutoReceiptSettingsActivity injectAutoReceiptSettingsActivity(
      AutoReceiptSettingsActivity instance) {
    AutoReceiptSettingsActivity_MembersInjector.injectViewModelFactory(instance, autoReceiptsViewModelFactory());
    return instance;
  }

  /**
   * Wraps a new OSUtils on every call; only LoginActivity uses it.
   */
  private UrlUtils urlUtils() {
    return new UrlUtils(oSUtils());
  }

  /**
   * Gives code outside this component access to the entry point's ConfigProvider. This accessor
   * and those below re-read the entry point on each call and throw NullPointerException if it
   * returns null.
   */
  @Override
  public ConfigProvider configProvider() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.configProvider());
  }

  @Override
  public AffiliateHelper affiliateHelper() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateHelper());
  }

  @Override
  public ReaderCoreManager getReaderCoreManager() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.readerCoreManager());
  }

  @Override
  public AffiliateModel getAffiliateModel() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.affiliateModel());
  }

  @Override
  public IdentityModel getIdentityModel() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.identityModel());
  }

  /**
   * Forwards to the entry point method named accessTokenCheck, whose name differs from this
   * accessor's.
   */
  @Override
  public AccessTokenChecker accessTokenChecker() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.accessTokenCheck());
  }

  @Override
  public ExpiredTokenHandler expiredTokenHandler() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.expiredTokenHandler());
  }

  @Override
  public ReaderPreferencesManager getReaderPreferencesManager() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.readerPreferencesManager());
  }

  @Override
  public IdentityPreferencesManager getIdentityPreferencesManager() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.identityPreferencesManager());
  }

  @Override
  public OkHttpClient okHttpClient() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.okHttpClient());
  }

  @Override
  public LoginStateProvider loginStateProvider() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.loginStateProvider());
  }

  @Override
  public LoginIntentProvider getLoginIntentProvider() {
    return Preconditions.checkNotNullFromComponent(readerEntryPoint.loginIntentProvider());
  }

  /**
   * Injects the module core state, including a LogoutReaderUtils built at this moment.
   */
  @Override
  public void inject(ReaderModuleCoreState app) {
    injectReaderModuleCoreState(app);
  }

  @Override
  public void inject(PaymentSettingsActivity paymentSettingsActivity) {
    // Nothing to inject.
  }

  @Override
  public void inject(PaymentSettingsFragment paymentSettingsFragment) {
    injectPaymentSettingsFragment(paymentSettingsFragment);
  }

  /**
   * Used for ReceiptPresenter objects built outside this component; it sets the same six fields
   * that receiptPresenter() sets after construction.
   */
  @Override
  public void inject(ReceiptPresenter receiptPresenter) {
    injectReceiptPresenter(receiptPresenter);
  }

  @Override
  public void inject(AutoReceiptSettingsActivity autoReceiptSettingsActivity) {
    injectAutoReceiptSettingsActivity(autoReceiptSettingsActivity);
  }

  @Override
  public void inject(CheckoutAnimationController checkoutAnimationController) {
    // Nothing to inject.
  }

  @Override
  public void inject(StopAutoReceiptsNotificationModal stopAutoReceiptsNotificationModal) {
    injectStopAutoReceiptsNotificationModal(stopAutoReceiptsNotificationModal);
  }

  @Override
  public void inject(ClearableAutoCompleteTextView clearableAutoCompleteTextView) {
    // Nothing to inject.
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(SSOLoginActivity ssoLoginActivity) {
    injectSSOLoginActivity(ssoLoginActivity);
  }

  @Override
  public void inject(TxSuccessFragment txSuccessFragment) {
    injectTxSuccessFragment(txSuccessFragment);
  }

  @Override
  public void inject(TxFailedFragment txFailedFragment) {
    injectTxFailedFragment(txFailedFragment);
  }

  @Override
  public void inject(PinPlusBtToggleFragment pinPlusBtToggleFragment) {
    injectPinPlusBtToggleFragment(pinPlusBtToggleFragment);
  }

  @Override
  public void inject(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment) {
    injectPinPlusBtMoreHelpFragment(pinPlusBtMoreHelpFragment);
  }

  @Override
  public void inject(PinPlusOverlayPageFragment pinPlusOverlayPageFragment) {
    injectPinPlusOverlayPageFragment(pinPlusOverlayPageFragment);
  }

  @Override
  public void inject(PinPlusErrorFragment pinPlusErrorFragment) {
    injectPinPlusErrorFragment(pinPlusErrorFragment);
  }

  @Override
  public void inject(PinPlusFirmwareUploadFailedFragment pinPlusFirmwareUploadFailedFragment) {
    injectPinPlusFirmwareUploadFailedFragment(pinPlusFirmwareUploadFailedFragment);
  }

  @Override
  public void inject(PinPlusFirmwareUploadOngoingFragment pinPlusFirmwareUploadOngoingFragment) {
    injectPinPlusFirmwareUploadOngoingFragment(pinPlusFirmwareUploadOngoingFragment);
  }

  /**
   * Each call constructs a new CardReaderPresenter graph for the fragment, so repeated injection,
   * for example after re-creation, replaces the presenter with a new one.
   */
  @Override
  public void inject(ReadCardFragment readCardFragment) {
    injectReadCardFragment(readCardFragment);
  }

  @Override
  public void inject(ListSelectionFragment listSelectionFragment) {
    injectListSelectionFragment(listSelectionFragment);
  }

  @Override
  public void inject(ManualEntryFragment manualEntryFragment) {
    injectManualEntryFragment(manualEntryFragment);
  }

  @Override
  public void inject(CardReaderPaymentFragment cardReaderPaymentFragment) {
    injectCardReaderPaymentFragment(cardReaderPaymentFragment);
  }

  @Override
  public void inject(SignatureFragment signatureFragment) {
    injectSignatureFragment(signatureFragment);
  }

  @Override
  public void inject(SoloUsbIdentifier soloUsbIdentifier) {
    // Nothing to inject.
  }

  @Override
  public void inject(CardReaderSetupActivity cardReaderSetupActivity) {
    injectCardReaderSetupActivity(cardReaderSetupActivity);
  }

  @Override
  public void inject(CardReaderPageActivity cardReaderPageActivity) {
    injectCardReaderPageActivity(cardReaderPageActivity);
  }

  @Override
  public void inject(CardReaderPaymentAPIDrivenPageActivity cardReaderPaymentAPIDrivenPageActivity) {
    injectCardReaderPaymentAPIDrivenPageActivity(cardReaderPaymentAPIDrivenPageActivity);
  }

  @Override
  public void inject(SumUpBtSmartScanner sumUpBtSmartScanner) {
    injectSumUpBtSmartScanner(sumUpBtSmartScanner);
  }

  @Override
  public void inject(BtTroubleshootingActivity btTroubleshootingActivity) {
    injectBtTroubleshootingActivity(btTroubleshootingActivity);
  }

  @Override
  public void inject(BtTroubleshootingFragment btTroubleshootingFragment) {
    injectBtTroubleshootingFragment(btTroubleshootingFragment);
  }

  @Override
  public void inject(BtResetHomeFragment btResetHomeFragment) {
    injectBtResetHomeFragment(btResetHomeFragment);
  }

  /**
   * Fills both envelope-level and action-level fields on the RPC action before it is used.
   */
  @Override
  public void inject(rpcAction rpcAction) {
    injectrpcAction(rpcAction);
  }

  @Override
  public void inject(CardIconUpdater cardIconUpdater) {
    injectCardIconUpdater(cardIconUpdater);
  }

  @Override
  public void inject(ListSelectionAdapter listSelectionAdapter) {
    // Nothing to inject.
  }

  @Override
  public void inject(ListSelectionAdapter.ViewHolder viewHolder) {
    injectViewHolder(viewHolder);
  }

  @Override
  public void inject(PaymentSettingAdapter paymentSettingAdapter) {
    injectPaymentSettingAdapter(paymentSettingAdapter);
  }

  /**
   * Provider that picks its binding by integer id and reads through the component reference. It is
   * only ever created with id 0, wrapped in DoubleCheck, so the component controls how often get()
   * really builds an object.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerReaderAppSingletonComponent readerAppSingletonComponent;

    /**
     * Selects the binding in get(); it is fixed at construction and never changes.
     */
    private final int id;

    public SwitchingProvider(DaggerReaderAppSingletonComponent readerAppSingletonComponent, int id) {
      this.readerAppSingletonComponent = readerAppSingletonComponent;
      this.id = id;
    }

    /**
     * Builds a new object on every call. Caching comes from the DoubleCheck wrapper, not from this
     * method, and the cast to T is unchecked.
     */
    @Override
    public T get() {
      // Each supported id has a case that returns a newly built instance; unknown ids reach the
      // default branch.
      switch (id) {
        case 0: // com.fenvevo.merchant.reader.helpers.EndpointResolver
        // Reads the card reader helper and preferences manager through the component's entry point
        // and adds a newly built MergedCheckoutFeatureFlag.
        return (T) new EndpointResolver(Preconditions.checkNotNullFromComponent(readerAppSingletonComponent.readerEntryPoint.cardReaderHelper()), Preconditions.checkNotNullFromComponent(readerAppSingletonComponent.readerEntryPoint.readerPreferencesManager()), readerAppSingletonComponent.mergedCheckoutFeatureFlag());

        // Any id other than 0 fails with an AssertionError carrying that id, so a provider built
        // with an unsupported id fails on first use.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Only producer of components, reached through factory(); it keeps no state between create
   * calls.
   */
  public static final class Factory implements ReaderAppSingletonComponent.Factory {
    /**
     * Private so that instances can come only from the outer class's factory() method.
     */
    private Factory() {
    }

    /**
     * Returns a new component on every call; two calls with the same arguments give two
     * components, each with its own cached EndpointResolver.
     */
    @Override
    public ReaderAppSingletonComponent create(Context context, ReaderEntryPoint readerEntryPoint) {
      // Both arguments are checked before anything is built, so a null context or entry point
      // throws here rather than during a later injection.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(readerEntryPoint);
      // The parameter order is swapped relative to create: the component constructor takes the
      // entry point first and the context second.
      return new DaggerReaderAppSingletonComponent(readerEntryPoint, context);
    }
  }
}
