/*
 * Builds and holds the reader SDK's object graph from one Android Context. It provides
 * interface-typed bindings, long-lived singletons and per-request helpers, and it field-injects
 * activities, fragments, presenters and adapters. The constructor runs initialize, which fills one
 * Provider field per binding with a SwitchingProvider carrying an integer id. Most of these are
 * wrapped by Dagger's DoubleCheck, so the first get() builds the object and later calls return
 * that same instance. SwitchingProvider.get switches on its id and pulls each dependency back out
 * of the component through the static get... accessors, so objects are built lazily, when first
 * requested. Private factory methods such as bluetoothHelper() or featureUtils() are not cached
 * and build a new object on each call.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.di.HiltBaseCommonModule_Companion_ProvideContextFactory;
import com.fenvevo.base.common.di.HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory;
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager;
import com.fenvevo.base.common.featureflag.FeatureFlagProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;
import com.fenvevo.base.common.permission.AppPermissionSettings;
import com.fenvevo.base.common.permission.PermissionDialogHelper;
import com.fenvevo.base.common.permission.PermissionManager;
import com.fenvevo.base.common.permission.PermissionPreferenceStorage;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.base.common.util.OSUtils;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.base.network.di.HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory;
import com.fenvevo.base.network.helper.BypassSSLHelper;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.ReaderModuleCoreState_MembersInjector;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity_MembersInjector;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsViewModel;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal_MembersInjector;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner_MembersInjector;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.FirmwareDownloadController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.helpers.PythiaReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.AccessTokenHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.ExpiredTokenCallback;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthManager;
import com.fenvevo.merchant.reader.identitylib.stub.StubIdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.stub.StubMigrationRepository;
import com.fenvevo.merchant.reader.identitylib.stub.StubTokenProvider;
import com.fenvevo.merchant.reader.identitylib.tracking.LoginFlowPythiaTracking;
import com.fenvevo.merchant.reader.identitylib.tracking.LoginFlowPythiaTracking_Factory;
import com.fenvevo.merchant.reader.identitylib.tracking.LoginFlowPythiaTracking_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.tracking.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginViewModel;
import com.fenvevo.merchant.reader.identitylib.util.Utils;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonEnvelope_MembersInjector;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction_MembersInjector;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.network.rpcReaderManager_Factory;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.platform.NotificationPermissionSDK;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_Factory;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_MembersInjector;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter_Factory;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter_MembersInjector;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub;
import com.fenvevo.merchant.reader.tracking.stub.CrashTrackerStub;
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub;
import com.fenvevo.merchant.reader.tracking.stub.PythiaMonitoringLoggerStub;
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub;
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub_Factory;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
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
import com.fenvevo.migration.MigrationTrialHelper;
import com.fenvevo.migration.MigrationTrialRepository;
import com.fenvevo.receipts.core.ReceiptsService;

import java.util.Objects;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import com.nostra13.universalimageloader.core.ImageLoader;

import okhttp3.OkHttpClient;

/**
 * Implements ReaderSDKSingletonComponent by keeping one Provider per binding. The Provider fields
 * are assigned only in initialize, which the constructor runs before the instance can be handed
 * out. Any later get() therefore finds every field already set.
 */
public final class DaggerReaderSDKSingletonComponent implements ReaderSDKSingletonComponent {
   /**
    * Holds a reference to this same instance. Each SwitchingProvider receives it so that its get()
    * can reach the other bindings through the static accessors below.
    */
   private final DaggerReaderSDKSingletonComponent readerSDKSingletonComponent;
   /**
    * The Context passed to Factory.create, which checks it against null first. getContext,
    * deviceUuidFactory and sharedPreferences use it directly. Bindings that ask for a Context
    * through provideContextProvider (id 19) get whatever the common module's provideContext
    * returns for it.
    */
   private final Context context;
   private Provider<BuildConfiguration> provideBuildConfigurationProvider;
   /**
    * Cached ConfigProvider seen by every consumer. It wraps appConfigProvider, which on its own
    * would build a new AppConfigProvider on each get(). That raw provider is read only through
    * this wrapper, so one AppConfigProvider exists per component.
    */
   private Provider<ConfigProvider> bindConfigProvider;
   private Provider<AppConfigProvider> appConfigProvider;
   private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;
   private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;
   private Provider<AffiliateModel> affiliateModelProvider;
   /**
    * Raw provider (id 6) that builds a new StubAuthManager per get(). bindAuthManagerProvider
    * wraps it so the AuthManager binding resolves to one shared instance. The same raw-plus-bind
    * pairing is used for remote config, crash tracker, monitoring logger, token provider,
    * analytics, the JSON-RPC client, the affiliate helper, permission utils and the migration
    * repository.
    */
   private Provider<StubAuthManager> stubAuthManagerProvider;
   private Provider<AuthManager> bindAuthManagerProvider;
   private Provider<IdentityModel> identityModelProvider;
   private Provider<RemoteConfigurationStub> remoteConfigurationStubProvider;
   private Provider<RemoteConfig> bindRemoteConfigProvider;
   private Provider<CrashTrackerStub> crashTrackerStubProvider;
   private Provider<CrashTracker> bindCrashTrackerProvider;
   private Provider<PythiaMonitoringLoggerStub> pythiaMonitoringLoggerStubProvider;
   private Provider<PythiaMonitoringLogger> bindPythiaMonitoringLoggerProvider;
   private Provider<StubTokenProvider> stubTokenProvider;
   private Provider<TokenProvider> bindTokenProvider;
   private Provider<AnalyticsTrackerStub> analyticsTrackerStubProvider;
   private Provider<Analytics> bindAnalyticsProvider;
   /**
    * One OkHttpClient per component. The JSON-RPC client, NetworkUtils, the receipts service, the
    * consent-cancel use case and the image loader all receive the client built in case 14.
    */
   private Provider<OkHttpClient> provideOkHttpClientProvider;
   private Provider<DeviceInformation> provideDeviceInformationProvider;
   private Provider<JsonRpcHttpReaderClient> jsonRpcHttpReaderClientProvider;
   private Provider<JsonRpcReaderClient> bindJsonRpcReaderClientProvider;
   private Provider<LoginIntentProvider> loginIntentProvider;
   private Provider<rpcReaderManager> rpcReaderManagerProvider;
   private Provider<ReaderAffiliateHelper> readerAffiliateHelperProvider;
   private Provider<AffiliateHelper> bindAffiliateHelperProvider;
   private Provider<Context> provideContextProvider;
   private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;
   private Provider<UsbManager> provideUsbManagerProvider;
   private Provider<CardReaderHelper> cardReaderHelperProvider;
   private Provider<PermissionDialogHelper> permissionDialogHelperProvider;
   private Provider<PermissionManager> permissionManagerProvider;
   private Provider<PermissionUtils> bindPermissionUtilsProvider;
   private Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;
   private Provider<ReaderCoreManager> readerCoreManagerProvider;
   private Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;
   private Provider<LocationManager> provideLocationManagerProvider;
   private Provider<LoginFlowPythiaTracking> loginFlowPythiaTrackingProvider;
   private Provider<RegisterSerialNumberTracking> registerSerialNumberTrackingProvider;
   private Provider<CancelConsentUnauthenticatedUseCase> cancelConsentUnauthenticatedUseCaseProvider;
   private Provider<StubMigrationRepository> stubMigrationRepositoryProvider;
   private Provider<MigrationTrialRepository> bindMigrationTrialRepositoryProvider;
   private Provider<BtTroubleshootingModel> btTroubleshootingModelProvider;
   private Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;
   private Provider<EndpointResolver> endpointResolverProvider;
   private Provider<PaymentController> paymentControllerProvider;
   /**
    * Unlike most fields, this one is not wrapped by DoubleCheck: each get() runs case 37 and
    * builds a new ReceiptsService. CardReaderPaymentFlowController receives this Provider itself
    * (case 35) rather than an instance.
    */
   private Provider<ReceiptsService> provideReceiptServiceProvider;
   private Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider;
   private Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider;
   private Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;
   private Provider<CardReaderSetupController> cardReaderSetupControllerProvider;
   private Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider;
   private Provider<ImageLoader> provideImageLoaderProvider;
   private Provider<EmvCardReaderController> emvCardReaderControllerProvider;
   private Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider;

   /**
    * Stores the context and then prepares the providers. Nothing is created yet, because every
    * SwitchingProvider defers its work until its get() is called.
    */
   private DaggerReaderSDKSingletonComponent(Context context) {
      this.readerSDKSingletonComponent = this;
      this.context = context;
      this.initialize(context);
   }

   /**
    * Entry point used by Factory.create. The marker argument is ignored and only selects this
    * overload, so null is an acceptable value for it.
    */
   public DaggerReaderSDKSingletonComponent(Context context, Object marker) {
      this(context);
   }

   /**
    * Returns a new Factory on each call; the null is the unused marker of Factory(Object). Callers
    * obtain a component with factory().create(context).
    */
   public static ReaderSDKSingletonComponent.Factory factory() {
      return new DaggerReaderSDKSingletonComponent.Factory(null);
   }

   /**
    * Assigns every Provider field. Each SwitchingProvider resolves its dependencies only when its
    * get() runs, reading the component's fields at that moment, so no object is built during this
    * method. What matters is that all assignments finish before the first get(). Ids do not follow
    * field order: id 5 is assigned before id 4, and id 0 comes after id 6.
    */
   private void initialize(Context context) {
      // DoubleCheck.provider memoizes: the first get() runs the wrapped provider under a lock and
      // stores the result, and later calls return that stored object. Two get() calls on this
      // field therefore yield the same BuildConfiguration.
      this.provideBuildConfigurationProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 2));
      this.appConfigProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 1);
      // The raw cast lets the SwitchingProvider, held as a Provider<AppConfigProvider>, serve as a
      // Provider<ConfigProvider>. For example, the first configProvider() call runs case 1, which
      // asks the cached id 2 provider for the BuildConfiguration and wraps it in an
      // AppConfigProvider.
      this.bindConfigProvider = DoubleCheck.provider((Provider) this.appConfigProvider);
      this.identityPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 3));
      this.readerConfigurationModelProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 5));
      this.affiliateModelProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 4));
      this.stubAuthManagerProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 6);
      this.bindAuthManagerProvider = DoubleCheck.provider((Provider) this.stubAuthManagerProvider);
      // IdentityModel (id 0) is cached. Its first get() builds a fresh IdentityAuthLoginToggle and
      // reads the cached auth manager and identity preferences, creating those first if nothing
      // has requested them yet.
      this.identityModelProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 0));
      this.remoteConfigurationStubProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 7);
      this.bindRemoteConfigProvider = DoubleCheck.provider((Provider) this.remoteConfigurationStubProvider);
      this.crashTrackerStubProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 8);
      this.bindCrashTrackerProvider = DoubleCheck.provider((Provider) this.crashTrackerStubProvider);
      this.pythiaMonitoringLoggerStubProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 9);
      this.bindPythiaMonitoringLoggerProvider = DoubleCheck.provider((Provider) this.pythiaMonitoringLoggerStubProvider);
      this.stubTokenProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 11);
      this.bindTokenProvider = DoubleCheck.provider((Provider) this.stubTokenProvider);
      this.analyticsTrackerStubProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 13);
      this.bindAnalyticsProvider = DoubleCheck.provider((Provider) this.analyticsTrackerStubProvider);
      // The client (id 14) is built once, from a new BypassSSLHelper and an OtelOkhttpFactoryStub.
      // Every later request for an OkHttpClient returns that first client.
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 14));
      this.provideDeviceInformationProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 15));
      this.jsonRpcHttpReaderClientProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 12);
      this.bindJsonRpcReaderClientProvider = DoubleCheck.provider((Provider) this.jsonRpcHttpReaderClientProvider);
      this.loginIntentProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 16));
      // rpcReaderManager (id 10) is cached, but its first get() can cascade. It needs
      // IdentityModel (id 0), the crash tracker, the JSON-RPC client (id 12, which itself needs
      // OkHttpClient id 14 and DeviceInformation id 15) and the login intent provider (id 16).
      // Each of these is created on demand if it is not yet cached.
      this.rpcReaderManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 10));
      this.readerAffiliateHelperProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 17);
      this.bindAffiliateHelperProvider = DoubleCheck.provider((Provider) this.readerAffiliateHelperProvider);
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 19));
      this.readerPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 20));
      this.provideUsbManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 22));
      this.cardReaderHelperProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 21));
      this.permissionDialogHelperProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 24));
      this.permissionManagerProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 23);
      this.bindPermissionUtilsProvider = DoubleCheck.provider((Provider) this.permissionManagerProvider);
      this.tipOnCardReaderHelperProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 25));
      // ReaderCoreManager (id 18) has the widest dependency set. Its first get() pulls in the
      // context, reader preferences, card reader helper, permission utils, tip helper and several
      // trackers, creating any that are not cached yet.
      this.readerCoreManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 18));
      this.locationServicesHealthTrackerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 27));
      this.provideLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 26));
      this.loginFlowPythiaTrackingProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 28));
      this.registerSerialNumberTrackingProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 29));
      this.cancelConsentUnauthenticatedUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 30));
      this.stubMigrationRepositoryProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 31);
      this.bindMigrationTrialRepositoryProvider = DoubleCheck.provider((Provider) this.stubMigrationRepositoryProvider);
      this.btTroubleshootingModelProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 32));
      this.readerQualityIndicatorEventHandlerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 33));
      this.endpointResolverProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 34));
      // PaymentController (id 36) and the flow controller (id 35) both go through rpcReaderManager
      // and a fresh NetworkUtils. The flow controller reads this cached PaymentController, so both
      // end up holding the same PaymentController.
      this.paymentControllerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 36));
      this.provideReceiptServiceProvider = new SwitchingProvider(this.readerSDKSingletonComponent, 37);
      this.cardReaderPaymentFlowControllerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 35));
      this.bluetoothStateChangeHelperProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 38));
      this.cardReaderBTSmartDiscoveryControllerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 40));
      // The setup controller (id 39) reads the cached discovery controller (id 40) assigned just
      // above. The setup controller therefore shares one discovery controller with the presenter
      // and any other consumer.
      this.cardReaderSetupControllerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 39));
      this.cardReaderMetricsHelperProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 41));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 42));
      this.emvCardReaderControllerProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 43));
      // AutoReceiptFeatureFlag (id 44) has the highest id. SwitchingProvider.get has a case for
      // every id from 0 to 44 and throws for anything else.
      this.autoReceiptFeatureFlagProvider = DoubleCheck.provider(new SwitchingProvider(this.readerSDKSingletonComponent, 44));
   }

   // Accessors used by SwitchingProvider to reach the component's bindings.

   public static Provider getReaderCoreManagerProvider(DaggerReaderSDKSingletonComponent component) {
      // Returns the Provider rather than the object, so SwitchingProvider decides when get() runs.
      // The same holds for each get...Provider accessor below.
      return component.readerCoreManagerProvider;
   }

   public static Provider getReaderPreferencesManagerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.readerPreferencesManagerProvider;
   }

   public static Provider getReaderQualityIndicatorEventHandlerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.readerQualityIndicatorEventHandlerProvider;
   }

   public static Provider getRpcReaderManagerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.rpcReaderManagerProvider;
   }

   public static Provider getTipOnCardReaderHelperProvider(DaggerReaderSDKSingletonComponent component) {
      return component.tipOnCardReaderHelperProvider;
   }

   /**
    * This helper and the other non-Provider accessors below return a newly built object on each
    * call, because the private methods they call are not cached. For example, two calls give two
    * different BluetoothHelper instances that share the same cached Context and ConfigProvider.
    */
   public static BluetoothHelper getBluetoothHelper(DaggerReaderSDKSingletonComponent component) {
      return component.bluetoothHelper();
   }

   public static BypassSSLHelper getBypassSSLHelper(DaggerReaderSDKSingletonComponent component) {
      return component.bypassSSLHelper();
   }

   public static Utils.DeviceUuidFactory getDeviceUuidFactory(DaggerReaderSDKSingletonComponent component) {
      return component.deviceUuidFactory();
   }

   public static IdentityAuthLoginToggle getIdentityAuthLoginToggle(DaggerReaderSDKSingletonComponent component) {
      return component.identityAuthLoginToggle();
   }

   /**
    * Runs member injection on the tracking object that case 28 creates with no arguments. It sets
    * the monitoring logger and returns that same object.
    */
   public static LoginFlowPythiaTracking injectPythiaTrackingFromComponent(DaggerReaderSDKSingletonComponent component,
         LoginFlowPythiaTracking tracking) {
      return component.injectLoginFlowPythiaTracking(tracking);
   }

   public static JsonRpcCallResultLogger getJsonRpcCallResultLogger(DaggerReaderSDKSingletonComponent component) {
      return component.jsonRpcCallResultLogger();
   }

   public static MergedCheckoutFeatureFlag getMergedCheckoutFeatureFlag(DaggerReaderSDKSingletonComponent component) {
      return component.mergedCheckoutFeatureFlag();
   }

   public static NetworkUtils getNetworkUtils(DaggerReaderSDKSingletonComponent component) {
      return component.networkUtils();
   }

   public static PermissionPreferenceStorage getPermissionPreferenceStorage(DaggerReaderSDKSingletonComponent component) {
      return component.permissionPreferenceStorage();
   }

   public static ReaderOSUtils getReaderOSUtils(DaggerReaderSDKSingletonComponent component) {
      return component.readerOSUtils();
   }

   /**
    * Delegates to sharedPreferences(), which asks the common module for preferences on every call.
    * Whether the same object comes back each time depends on that module.
    */
   public static SharedPreferences getSharedPreferences(DaggerReaderSDKSingletonComponent component) {
      return component.sharedPreferences();
   }

   public static SoloUsbIdentifier getSoloUsbIdentifier(DaggerReaderSDKSingletonComponent component) {
      return component.soloUsbIdentifier();
   }

   public static UsbDiscoveryController getUsbDiscoveryController(DaggerReaderSDKSingletonComponent component) {
      return component.usbDiscoveryController();
   }

   public static Provider getAffiliateModelProvider(DaggerReaderSDKSingletonComponent component) {
      return component.affiliateModelProvider;
   }

   public static Provider getBindAnalyticsProvider(DaggerReaderSDKSingletonComponent component) {
      return component.bindAnalyticsProvider;
   }

   public static Provider getBindAuthManagerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.bindAuthManagerProvider;
   }

   public static Provider getBindConfigProvider(DaggerReaderSDKSingletonComponent component) {
      return component.bindConfigProvider;
   }

   public static Provider getBindCrashTrackerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.bindCrashTrackerProvider;
   }

   public static Provider getBindJsonRpcReaderClientProvider(DaggerReaderSDKSingletonComponent component) {
      return component.bindJsonRpcReaderClientProvider;
   }

   public static Provider getBindPermissionUtilsProvider(DaggerReaderSDKSingletonComponent component) {
      return component.bindPermissionUtilsProvider;
   }

   public static Provider getBindPythiaMonitoringLoggerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.bindPythiaMonitoringLoggerProvider;
   }

   public static Provider getBindRemoteConfigProvider(DaggerReaderSDKSingletonComponent component) {
      return component.bindRemoteConfigProvider;
   }

   public static Provider getBindTokenProvider(DaggerReaderSDKSingletonComponent component) {
      return component.bindTokenProvider;
   }

   public static Provider getCardReaderBTSmartDiscoveryControllerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.cardReaderBTSmartDiscoveryControllerProvider;
   }

   public static Provider getCardReaderHelperProvider(DaggerReaderSDKSingletonComponent component) {
      return component.cardReaderHelperProvider;
   }

   /**
    * Hands out the raw context field, not the provideContextProvider result. Cases 15, 19 and 22
    * read the context through this accessor.
    */
   public static Context getContext(DaggerReaderSDKSingletonComponent component) {
      return component.context;
   }

   public static Provider getIdentityModelProvider(DaggerReaderSDKSingletonComponent component) {
      return component.identityModelProvider;
   }

   public static Provider getIdentityPreferencesManagerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.identityPreferencesManagerProvider;
   }

   public static Provider getLocationServicesHealthTrackerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.locationServicesHealthTrackerProvider;
   }

   /**
    * Returns the loginIntentProvider field itself, whereas the instance method
    * getLoginIntentProvider() returns its cached value. Case 10 reads the login intent provider
    * through this accessor.
    */
   public static Provider getLoginIntentProvider2(DaggerReaderSDKSingletonComponent component) {
      return component.loginIntentProvider;
   }

   public static Provider getPaymentControllerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.paymentControllerProvider;
   }

   public static Provider getPermissionDialogHelperProvider(DaggerReaderSDKSingletonComponent component) {
      return component.permissionDialogHelperProvider;
   }

   public static Provider getProvideBuildConfigurationProvider(DaggerReaderSDKSingletonComponent component) {
      return component.provideBuildConfigurationProvider;
   }

   public static Provider getProvideContextProvider(DaggerReaderSDKSingletonComponent component) {
      return component.provideContextProvider;
   }

   public static Provider getProvideDeviceInformationProvider(DaggerReaderSDKSingletonComponent component) {
      return component.provideDeviceInformationProvider;
   }

   public static Provider getProvideLocationManagerProvider(DaggerReaderSDKSingletonComponent component) {
      return component.provideLocationManagerProvider;
   }

   public static Provider getProvideOkHttpClientProvider(DaggerReaderSDKSingletonComponent component) {
      return component.provideOkHttpClientProvider;
   }

   /**
    * Gives out the uncached receipt-service Provider. Case 35 passes it on, so each get() made by
    * its receiver builds a new ReceiptsService.
    */
   public static Provider getProvideReceiptServiceProvider(DaggerReaderSDKSingletonComponent component) {
      return component.provideReceiptServiceProvider;
   }

   public static Provider getReaderConfigurationModelProvider(DaggerReaderSDKSingletonComponent component) {
      return component.readerConfigurationModelProvider;
   }

   /**
    * Builds a new AccessTokenHelper on each call. Its inputs are the cached remote config,
    * identity preferences, crash tracker, monitoring logger and rpcReaderManager, plus a fresh
    * IdentityAuthLoginToggle. accessTokenChecker() returns this object as the AccessTokenChecker.
    */
   private AccessTokenHelper accessTokenHelper() {
      return new AccessTokenHelper(
         this.bindRemoteConfigProvider.get(),
         this.identityPreferencesManagerProvider.get(),
         this.bindCrashTrackerProvider.get(),
         this.bindPythiaMonitoringLoggerProvider.get(),
         this.identityAuthLoginToggle(),
         this.rpcReaderManagerProvider.get()
      );
   }

   /**
    * Builds a new factory per call from the cached analytics tracker and IdentityModel. Only the
    * AutoReceiptSettingsActivity injection uses it.
    */
   private AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory autoReceiptsViewModelFactory() {
      return new AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory(this.bindAnalyticsProvider.get(), this.identityModelProvider.get());
   }

   /**
    * Not cached: case 18, cases 39 and 40, the presenter and the setup activity each get their own
    * BluetoothHelper. All of them are built over the same Context and ConfigProvider.
    */
   private BluetoothHelper bluetoothHelper() {
      return new BluetoothHelper(this.provideContextProvider.get(), this.bindConfigProvider.get());
   }

   /**
    * Builds a new presenter per call. Each screen that injects one (the troubleshooting fragments
    * and activity, the setup activity, ReadCardFragment) gets its own presenter. All of them share
    * the one cached BtTroubleshootingModel (id 32).
    */
   private BtTroubleshootingPresenter btTroubleshootingPresenter() {
      return new BtTroubleshootingPresenter(
         this.readerConfigurationModelProvider.get(),
         this.readerPreferencesManagerProvider.get(),
         this.cardReaderHelperProvider.get(),
         this.bindAnalyticsProvider.get(),
         this.bindCrashTrackerProvider.get(),
         this.btTroubleshootingModelProvider.get()
      );
   }

   /**
    * Each call makes a new BypassSSLHelper with a fresh FeatureUtils. Case 14 is its only user;
    * because that case is cached, it runs once per component.
    */
   private BypassSSLHelper bypassSSLHelper() {
      return new BypassSSLHelper(this.bindConfigProvider.get(), this.featureUtils());
   }

   /**
    * Builds a new controller per call, combining cached singletons with a fresh NetworkUtils and
    * FirmwareDownloadController. Presenter construction, presenter injection, the tile helper and
    * the setup activity each call this, so each holds a separate instance.
    */
   private CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController() {
      return new CardReaderFirmwareUpdateController(
         this.readerQualityIndicatorEventHandlerProvider.get(),
         this.readerPreferencesManagerProvider.get(),
         this.cardReaderHelperProvider.get(),
         this.readerCoreManagerProvider.get(),
         this.rpcReaderManagerProvider.get(),
         this.networkUtils(),
         this.firmwareDownloadController()
      );
   }

   /**
    * Builds every part anew on each call. The tile mapper and the toggle header mapper each build
    * their own CardReaderTileHelper, and a third is passed directly. One factory call therefore
    * creates three tile helpers, three firmware update controllers and three BluetoothHelpers.
    */
   private CardReaderPageViewModel.CardReaderPageViewModelFactory cardReaderPageViewModelFactory() {
      return new CardReaderPageViewModel.CardReaderPageViewModelFactory(
         this.readerConfigurationModelProvider.get(),
         this.cardReaderTileMapper(),
         this.merchantActivationCodeMapper(),
         this.toggleHeaderMapper(),
         this.readerCoreManagerProvider.get(),
         this.cardReaderTileHelper()
      );
   }

   /**
    * Constructs the presenter with nineteen arguments, then passes it through
    * injectCardReaderPresenter, which sets twenty fields. The extra field is the remote config,
    * which the constructor does not take. Cached values are identical in both passes;
    * bluetoothHelper(), cardReaderFirmwareUpdateController() and readerCheckoutTracking() run
    * again during injection and produce new objects.
    */
   private CardReaderPresenter cardReaderPresenter() {
      return this.injectCardReaderPresenter(
         CardReaderPresenter_Factory.newInstance(
            this.bluetoothHelper(),
            this.cardReaderBTSmartDiscoveryControllerProvider.get(),
            this.emvCardReaderControllerProvider.get(),
            this.cardReaderPaymentFlowControllerProvider.get(),
            this.paymentControllerProvider.get(),
            this.readerCoreManagerProvider.get(),
            this.cardReaderFirmwareUpdateController(),
            this.readerPreferencesManagerProvider.get(),
            this.bindCrashTrackerProvider.get(),
            this.bindAnalyticsProvider.get(),
            this.cardReaderMetricsHelperProvider.get(),
            this.readerCheckoutTracking(),
            this.cardReaderHelperProvider.get(),
            this.provideLocationManagerProvider.get(),
            this.bindConfigProvider.get(),
            this.tipOnCardReaderHelperProvider.get(),
            this.readerQualityIndicatorEventHandlerProvider.get(),
            this.bindPythiaMonitoringLoggerProvider.get(),
            this.identityModelProvider.get()
         )
      );
   }

   /**
    * Builds a new helper per call. GetCardReaderPageIconUseCase is constructed inline.
    * GetReaderMarketingNameUseCase comes from a fresh call that reads the cached IdentityModel.
    */
   private CardReaderTileHelper cardReaderTileHelper() {
      return new CardReaderTileHelper(
         this.readerCoreManagerProvider.get(),
         this.bluetoothHelper(),
         this.identityModelProvider.get(),
         this.cardReaderHelperProvider.get(),
         this.readerPreferencesManagerProvider.get(),
         this.cardReaderFirmwareUpdateController(),
         new GetCardReaderPageIconUseCase(),
         this.getReaderMarketingNameUseCase()
      );
   }

   /**
    * Builds its own CardReaderTileHelper, separate from the one that
    * cardReaderPageViewModelFactory passes directly.
    */
   private CardReaderTileMapper cardReaderTileMapper() {
      return new CardReaderTileMapper(
         this.provideContextProvider.get(), this.cardReaderTileHelper(), this.readerPreferencesManagerProvider.get()
      );
   }

   /**
    * Uses the raw context field. Case 0 reaches this method through getDeviceUuidFactory, so the
    * cached IdentityModel keeps the factory it was built with.
    */
   private Utils.DeviceUuidFactory deviceUuidFactory() {
      return new Utils.DeviceUuidFactory(this.context);
   }

   /**
    * expiredTokenHandler() returns this callback. The callback is new per call but wraps the
    * cached LoginIntentProvider.
    */
   private ExpiredTokenCallback expiredTokenCallback() {
      return new ExpiredTokenCallback(this.loginIntentProvider.get());
   }

   private FeatureFlagPreferenceManager featureFlagPreferenceManager() {
      return new FeatureFlagPreferenceManager(this.sharedPreferences());
   }

   private FeatureFlagProvider featureFlagProvider() {
      return new FeatureFlagProvider(this.bindConfigProvider.get());
   }

   /**
    * Built for each CardReaderPageActivity injection, from the cached configuration model and
    * rpcReaderManager.
    */
   private FeatureSettingsUpdateHandler featureSettingsUpdateHandler() {
      return new FeatureSettingsUpdateHandler(this.readerConfigurationModelProvider.get(), this.rpcReaderManagerProvider.get());
   }

   /**
    * Joins a preference manager over freshly requested SharedPreferences with a flag provider over
    * the cached ConfigProvider. Both parts are rebuilt on every call.
    */
   private FeatureUtils featureUtils() {
      return new FeatureUtils(this.featureFlagPreferenceManager(), this.featureFlagProvider());
   }

   private FirmwareDownloadController firmwareDownloadController() {
      return new FirmwareDownloadController(this.networkUtils());
   }

   /**
    * Each call creates a new SoloUsbIdentifier and FeatureUtils. ReadCardFragment,
    * PaymentSettingsFragment and CardReaderPageActivity therefore each receive their own use case.
    */
   private GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase() {
      return new GetCardReaderSetupActivityIntentUseCase(this.soloUsbIdentifier(), this.featureUtils());
   }

   private GetReaderMarketingNameUseCase getReaderMarketingNameUseCase() {
      return new GetReaderMarketingNameUseCase(this.identityModelProvider.get());
   }

   /**
    * Never cached, and called in many places. Cases 0, 10, 16 and 37, the access token helper, the
    * JSON-RPC result logger, logout utils and several injections each get a separate toggle. All
    * of these toggles read the same cached ConfigProvider, identity preferences and
    * AffiliateModel.
    */
   private IdentityAuthLoginToggle identityAuthLoginToggle() {
      return new IdentityAuthLoginToggle(
         this.bindConfigProvider.get(), this.identityPreferencesManagerProvider.get(), this.affiliateModelProvider.get()
      );
   }

   /**
    * Sets only the view model factory, which is made anew for each injection.
    */
   private AutoReceiptSettingsActivity injectAutoReceiptSettingsActivity(AutoReceiptSettingsActivity activity) {
      AutoReceiptSettingsActivity_MembersInjector.injectViewModelFactory(activity, this.autoReceiptsViewModelFactory());
      return activity;
   }

   /**
    * First sets the fields shared with BtTroubleshootingFragment through that type's injector,
    * then the two fields of BtResetHomeFragment itself. The presenter and ReaderOSUtils are new
    * objects for this fragment.
    */
   private BtResetHomeFragment injectBtResetHomeFragment(BtResetHomeFragment fragment) {
      BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(fragment, this.btTroubleshootingPresenter());
      BtTroubleshootingFragment_MembersInjector.injectMCrashTracker(fragment, this.bindCrashTrackerProvider.get());
      BtResetHomeFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      BtResetHomeFragment_MembersInjector.injectMOSUtilsReader(fragment, this.readerOSUtils());
      return fragment;
   }

   /**
    * Injects a presenter built for this activity alone; its BtTroubleshootingModel is still the
    * shared cached one.
    */
   private BtTroubleshootingActivity injectBtTroubleshootingActivity(BtTroubleshootingActivity activity) {
      BtTroubleshootingActivity_MembersInjector.injectMBtTroubleshootingPresenter(activity, this.btTroubleshootingPresenter());
      return activity;
   }

   private BtTroubleshootingFragment injectBtTroubleshootingFragment(BtTroubleshootingFragment fragment) {
      BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(fragment, this.btTroubleshootingPresenter());
      BtTroubleshootingFragment_MembersInjector.injectMCrashTracker(fragment, this.bindCrashTrackerProvider.get());
      return fragment;
   }

   /**
    * Sets the cached image loader (id 42), the same instance that the adapters and payment
    * fragments receive.
    */
   private CardIconUpdater injectCardIconUpdater(CardIconUpdater updater) {
      CardIconUpdater_MembersInjector.injectMImageLoader(updater, this.provideImageLoaderProvider.get());
      return updater;
   }

   /**
    * The view model factory, the settings handler and the setup-intent use case are created new
    * for each activity. The configuration model and permission utils are shared cached instances.
    */
   private CardReaderPageActivity injectCardReaderPageActivity(CardReaderPageActivity activity) {
      CardReaderPageActivity_MembersInjector.injectReaderConfigurationModel(activity, this.readerConfigurationModelProvider.get());
      CardReaderPageActivity_MembersInjector.injectViewModelFactory(activity, this.cardReaderPageViewModelFactory());
      CardReaderPageActivity_MembersInjector.injectFeatureSettingsHandler(activity, this.featureSettingsUpdateHandler());
      CardReaderPageActivity_MembersInjector.injectGetCardReaderSetupActivityIntentUseCase(activity, this.getCardReaderSetupActivityIntentUseCase());
      CardReaderPageActivity_MembersInjector.injectPermissionUtils(activity, this.bindPermissionUtilsProvider.get());
      return activity;
   }

   /**
    * Most values come from cached providers. The affiliate helper is the exception:
    * readerAffiliateHelper() builds it fresh, so it is a different object from the cached one that
    * affiliateHelper() returns.
    */
   private CardReaderPaymentAPIDrivenPageActivity injectCardReaderPaymentAPIDrivenPageActivity(CardReaderPaymentAPIDrivenPageActivity activity) {
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMCardReaderPaymentFlowController(activity, this.cardReaderPaymentFlowControllerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMLocationManager(activity, this.provideLocationManagerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMAffiliateModel(activity, this.affiliateModelProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMReaderAffiliateHelper(activity, this.readerAffiliateHelper());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMIdentityModel(activity, this.identityModelProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMCrashTracker(activity, this.bindCrashTrackerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMConfigProvider(activity, this.bindConfigProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMPermissionUtils(activity, this.bindPermissionUtilsProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMRpcReaderManager(activity, this.rpcReaderManagerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTipOnCardReaderHelper(activity, this.tipOnCardReaderHelperProvider.get());
      return activity;
   }

   /**
    * Sets the two fields that the ListSelection, ManualEntry, ReadCard, Signature, TxFailed and
    * TxSuccess fragments also receive through this same injector. Those fragments receive them
    * first, before their own fields.
    */
   private CardReaderPaymentFragment injectCardReaderPaymentFragment(CardReaderPaymentFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      return fragment;
   }

   /**
    * Receives a presenter already built by cardReaderPresenter(), or passed in, and sets its
    * fields. Cached providers hand back the same objects again, while the three uncached helpers
    * are rebuilt.
    */
   private CardReaderPresenter injectCardReaderPresenter(CardReaderPresenter presenter) {
      CardReaderPresenter_MembersInjector.injectMBluetoothHelper(presenter, this.bluetoothHelper());
      CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(presenter, this.cardReaderBTSmartDiscoveryControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(presenter, this.emvCardReaderControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(presenter, this.cardReaderPaymentFlowControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMPaymentController(presenter, this.paymentControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMReaderCoreManager(presenter, this.readerCoreManagerProvider.get());
      CardReaderPresenter_MembersInjector.injectMCardReaderFirmwareUpdateController(presenter, this.cardReaderFirmwareUpdateController());
      CardReaderPresenter_MembersInjector.injectMReaderPreferencesManager(presenter, this.readerPreferencesManagerProvider.get());
      CardReaderPresenter_MembersInjector.injectMCrashTracker(presenter, this.bindCrashTrackerProvider.get());
      CardReaderPresenter_MembersInjector.injectMRemoteConfig(presenter, this.bindRemoteConfigProvider.get());
      CardReaderPresenter_MembersInjector.injectMAnalyticsTracker(presenter, this.bindAnalyticsProvider.get());
      CardReaderPresenter_MembersInjector.injectMCardReaderMetricsHelper(presenter, this.cardReaderMetricsHelperProvider.get());
      CardReaderPresenter_MembersInjector.injectMReaderCheckoutTracking(presenter, this.readerCheckoutTracking());
      CardReaderPresenter_MembersInjector.injectMCardReaderHelper(presenter, this.cardReaderHelperProvider.get());
      CardReaderPresenter_MembersInjector.injectMLocationManager(presenter, this.provideLocationManagerProvider.get());
      CardReaderPresenter_MembersInjector.injectMConfigProvider(presenter, this.bindConfigProvider.get());
      CardReaderPresenter_MembersInjector.injectMTipOnCardReaderHelper(presenter, this.tipOnCardReaderHelperProvider.get());
      CardReaderPresenter_MembersInjector.injectMReaderQualityIndicatorEventHandler(presenter, this.readerQualityIndicatorEventHandlerProvider.get());
      CardReaderPresenter_MembersInjector.injectMPythiaMonitoringLogger(presenter, this.bindPythiaMonitoringLoggerProvider.get());
      CardReaderPresenter_MembersInjector.injectMIdentityModel(presenter, this.identityModelProvider.get());
      return presenter;
   }

   /**
    * Sets fourteen fields. BluetoothHelper, the firmware update controller, the troubleshooting
    * presenter, SoloUsbIdentifier and ReaderOSUtils are created anew for this activity; the rest
    * come from cached providers.
    */
   private CardReaderSetupActivity injectCardReaderSetupActivity(CardReaderSetupActivity activity) {
      CardReaderSetupActivity_MembersInjector.injectMBluetoothHelper(activity, this.bluetoothHelper());
      CardReaderSetupActivity_MembersInjector.injectMBluetoothStateChangeHelper(activity, this.bluetoothStateChangeHelperProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMSetupController(activity, this.cardReaderSetupControllerProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMPinPlusFirmwareUpdateController(activity, this.cardReaderFirmwareUpdateController());
      CardReaderSetupActivity_MembersInjector.injectMAnalyticsTracker(activity, this.bindAnalyticsProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMReaderPreferencesManager(activity, this.readerPreferencesManagerProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMCardReaderMetricsHelper(activity, this.cardReaderMetricsHelperProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMCardReaderHelper(activity, this.cardReaderHelperProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMBtTroubleshootingPresenter(activity, this.btTroubleshootingPresenter());
      CardReaderSetupActivity_MembersInjector.injectMAffiliateModel(activity, this.affiliateModelProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMConfigProvider(activity, this.bindConfigProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMPermissionUtils(activity, this.bindPermissionUtilsProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMSoloUsbIdentifier(activity, this.soloUsbIdentifier());
      CardReaderSetupActivity_MembersInjector.injectMReaderOSUtils(activity, this.readerOSUtils());
      return activity;
   }

   /**
    * Gives each view holder the shared cached image loader; the call happens once per holder that
    * is injected.
    */
   private ListSelectionAdapter.ViewHolder injectListSelectionAdapter_ViewHolder(ListSelectionAdapter.ViewHolder holder) {
      ListSelectionAdapter_ViewHolder_MembersInjector.injectMImageLoader(holder, this.provideImageLoaderProvider.get());
      return holder;
   }

   /**
    * Sets the parent-type fields first, then the crash tracker and location manager, both of which
    * are cached.
    */
   private ListSelectionFragment injectListSelectionFragment(ListSelectionFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      ListSelectionFragment_MembersInjector.injectMCrashTracker(fragment, this.bindCrashTrackerProvider.get());
      ListSelectionFragment_MembersInjector.injectMLocationManager(fragment, this.provideLocationManagerProvider.get());
      return fragment;
   }

   /**
    * Sets twenty-two fields, mostly from cached providers. The affiliate helper, the migration
    * preferences manager, the monitoring helper, UrlUtils and the login toggle are built for this
    * activity alone. The auth manager set here is the StubAuthManager cached by
    * bindAuthManagerProvider.
    */
   private LoginActivity injectLoginActivity(LoginActivity activity) {
      LoginActivity_MembersInjector.injectMLocationManager(activity, this.provideLocationManagerProvider.get());
      LoginActivity_MembersInjector.injectMAffiliateModel(activity, this.affiliateModelProvider.get());
      LoginActivity_MembersInjector.injectMReaderAffiliateHelper(activity, this.readerAffiliateHelper());
      LoginActivity_MembersInjector.injectMAnalyticsTracker(activity, this.bindAnalyticsProvider.get());
      LoginActivity_MembersInjector.injectMCrashTracker(activity, this.bindCrashTrackerProvider.get());
      LoginActivity_MembersInjector.injectMIdentityPreferencesManager(activity, this.identityPreferencesManagerProvider.get());
      LoginActivity_MembersInjector.injectMPaxStoneMigrationPreferencesManager(activity, this.paxStoneMigrationPreferencesManager());
      LoginActivity_MembersInjector.injectMReaderConfigurationModel(activity, this.readerConfigurationModelProvider.get());
      LoginActivity_MembersInjector.injectMIdentityModel(activity, this.identityModelProvider.get());
      LoginActivity_MembersInjector.injectMRemoteConfiguration(activity, this.bindRemoteConfigProvider.get());
      LoginActivity_MembersInjector.injectMPythiaReaderHelper(activity, this.pythiaReaderHelper());
      LoginActivity_MembersInjector.injectMPermissionUtils(activity, this.bindPermissionUtilsProvider.get());
      LoginActivity_MembersInjector.injectMUrlUtils(activity, this.urlUtils());
      LoginActivity_MembersInjector.injectMIdentityAuthLoginToggle(activity, this.identityAuthLoginToggle());
      LoginActivity_MembersInjector.injectMAuthManager(activity, this.bindAuthManagerProvider.get());
      LoginActivity_MembersInjector.injectMLoginFlowPythiaTracking(activity, this.loginFlowPythiaTrackingProvider.get());
      LoginActivity_MembersInjector.injectMRegisterSerialNumberTracking(activity, this.registerSerialNumberTrackingProvider.get());
      LoginActivity_MembersInjector.injectMConfigProvider(activity, this.bindConfigProvider.get());
      LoginActivity_MembersInjector.injectMCancelConsentUnauthenticatedUseCase(activity, this.cancelConsentUnauthenticatedUseCaseProvider.get());
      LoginActivity_MembersInjector.injectMRpcReaderManager(activity, this.rpcReaderManagerProvider.get());
      LoginActivity_MembersInjector.injectMReaderPreferencesManager(activity, this.readerPreferencesManagerProvider.get());
      LoginActivity_MembersInjector.injectMLoginIntentProvider(activity, this.loginIntentProvider.get());
      return activity;
   }

   /**
    * Used by case 28 through injectPythiaTrackingFromComponent. Because that case sits behind
    * DoubleCheck, this injection runs once per component, on the cached instance.
    */
   private LoginFlowPythiaTracking injectLoginFlowPythiaTracking(LoginFlowPythiaTracking tracking) {
      LoginFlowPythiaTracking_MembersInjector.injectPythiaMonitoringLogger(tracking, this.bindPythiaMonitoringLoggerProvider.get());
      return tracking;
   }

   /**
    * Adds the cached PaymentController, the same one that SignatureFragment and the controllers in
    * cases 35 and 43 hold.
    */
   private ManualEntryFragment injectManualEntryFragment(ManualEntryFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      ManualEntryFragment_MembersInjector.injectMPaymentController(fragment, this.paymentControllerProvider.get());
      return fragment;
   }

   /**
    * Gives the adapter the same cached image loader used by the payment fragments.
    */
   private PaymentSettingAdapter injectPaymentSettingAdapter(PaymentSettingAdapter adapter) {
      PaymentSettingAdapter_MembersInjector.injectMImageLoader(adapter, this.provideImageLoaderProvider.get());
      return adapter;
   }

   /**
    * Gives the settings fragment the same rpcReaderManager and ReaderCoreManager instances the
    * rest of the graph uses, plus its own setup-intent use case.
    */
   private PaymentSettingsFragment injectPaymentSettingsFragment(PaymentSettingsFragment fragment) {
      PaymentSettingsFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(fragment, this.getCardReaderSetupActivityIntentUseCase());
      PaymentSettingsFragment_MembersInjector.injectMReaderCoreManager(fragment, this.readerCoreManagerProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMRpcReaderManager(fragment, this.rpcReaderManagerProvider.get());
      return fragment;
   }

   /**
    * The configuration model and preferences are shared; ReaderOSUtils is created for this
    * fragment.
    */
   private PinPlusBtMoreHelpFragment injectPinPlusBtMoreHelpFragment(PinPlusBtMoreHelpFragment fragment) {
      PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      PinPlusBtMoreHelpFragment_MembersInjector.injectMOSUtilsReader(fragment, this.readerOSUtils());
      return fragment;
   }

   /**
    * Sets the parent-type fields first through BtTroubleshootingFragment's injector, then this
    * fragment's Bluetooth helpers and configuration model. The state change helper (id 38) is
    * cached and shared with the setup activity and the scanner.
    */
   private PinPlusBtToggleFragment injectPinPlusBtToggleFragment(PinPlusBtToggleFragment fragment) {
      BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(fragment, this.btTroubleshootingPresenter());
      BtTroubleshootingFragment_MembersInjector.injectMCrashTracker(fragment, this.bindCrashTrackerProvider.get());
      PinPlusBtToggleFragment_MembersInjector.injectMBluetoothHelper(fragment, this.bluetoothHelper());
      PinPlusBtToggleFragment_MembersInjector.injectMBluetoothStateChangeHelper(fragment, this.bluetoothStateChangeHelperProvider.get());
      PinPlusBtToggleFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      return fragment;
   }

   /**
    * Sets the shared configuration model and a new ReaderOSUtils built over it.
    */
   private PinPlusErrorFragment injectPinPlusErrorFragment(PinPlusErrorFragment fragment) {
      PinPlusErrorFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      PinPlusErrorFragment_MembersInjector.injectMOSUtilsReader(fragment, this.readerOSUtils());
      return fragment;
   }

   /**
    * Sets only the cached reader preferences, the same instance the ongoing-upload fragment
    * receives.
    */
   private PinPlusFirmwareUploadFailedFragment injectPinPlusFirmwareUploadFailedFragment(PinPlusFirmwareUploadFailedFragment fragment) {
      PinPlusFirmwareUploadFailedFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      return fragment;
   }

   private PinPlusFirmwareUploadOngoingFragment injectPinPlusFirmwareUploadOngoingFragment(PinPlusFirmwareUploadOngoingFragment fragment) {
      PinPlusFirmwareUploadOngoingFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      return fragment;
   }

   /**
    * Sets only the cached crash tracker.
    */
   private PinPlusOverlayPageFragment injectPinPlusOverlayPageFragment(PinPlusOverlayPageFragment fragment) {
      PinPlusOverlayPageFragment_MembersInjector.injectMCrashTracker(fragment, this.bindCrashTrackerProvider.get());
      return fragment;
   }

   /**
    * Receives the affiliate model through both the parent injector and its own; both calls pass
    * the one cached AffiliateModel. It also gets a freshly built CardReaderPresenter, which
    * creates a large set of new helper objects each time the fragment is injected.
    */
   private ReadCardFragment injectReadCardFragment(ReadCardFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      ReadCardFragment_MembersInjector.injectMImageLoader(fragment, this.provideImageLoaderProvider.get());
      ReadCardFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      ReadCardFragment_MembersInjector.injectMReaderAffiliateHelper(fragment, this.readerAffiliateHelper());
      ReadCardFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      ReadCardFragment_MembersInjector.injectMCardReaderHelper(fragment, this.cardReaderHelperProvider.get());
      ReadCardFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(fragment, this.getCardReaderSetupActivityIntentUseCase());
      ReadCardFragment_MembersInjector.injectMBtTroubleshootingPresenter(fragment, this.btTroubleshootingPresenter());
      ReadCardFragment_MembersInjector.injectMPermissionUtils(fragment, this.bindPermissionUtilsProvider.get());
      ReadCardFragment_MembersInjector.injectMCardReaderPresenter(fragment, this.cardReaderPresenter());
      return fragment;
   }

   /**
    * Injects the core state with the cached ConfigProvider and ReaderCoreManager and a new
    * LogoutReaderUtils, whose dependencies are mostly those same singletons.
    */
   private ReaderModuleCoreState injectReaderModuleCoreState(ReaderModuleCoreState state) {
      ReaderModuleCoreState_MembersInjector.injectMConfigProvider(state, this.bindConfigProvider.get());
      ReaderModuleCoreState_MembersInjector.injectMReaderCoreManager(state, this.readerCoreManagerProvider.get());
      ReaderModuleCoreState_MembersInjector.injectMLogoutReaderUtilsProvider(state, this.logoutReaderUtils());
      return state;
   }

   /**
    * Called from inject(ReceiptPresenter) for presenters made elsewhere, and from
    * receiptPresenter() right after construction. Every value comes from a cached provider.
    */
   private ReceiptPresenter injectReceiptPresenter(ReceiptPresenter presenter) {
      ReceiptPresenter_MembersInjector.injectMAffiliateModel(presenter, this.affiliateModelProvider.get());
      ReceiptPresenter_MembersInjector.injectMIdentityModel(presenter, this.identityModelProvider.get());
      ReceiptPresenter_MembersInjector.injectMCrashTracker(presenter, this.bindCrashTrackerProvider.get());
      ReceiptPresenter_MembersInjector.injectMAutoReceiptFeatureFlag(presenter, this.autoReceiptFeatureFlagProvider.get());
      ReceiptPresenter_MembersInjector.injectMAnalytics(presenter, this.bindAnalyticsProvider.get());
      ReceiptPresenter_MembersInjector.injectMConfigProvider(presenter, this.bindConfigProvider.get());
      return presenter;
   }

   /**
    * The view model factory is rebuilt for each activity from fourteen dependencies; see
    * sSOLoginViewModelFactory.
    */
   private SSOLoginActivity injectSSOLoginActivity(SSOLoginActivity activity) {
      SSOLoginActivity_MembersInjector.injectLocationManager(activity, this.provideLocationManagerProvider.get());
      SSOLoginActivity_MembersInjector.injectPermissionUtils(activity, this.bindPermissionUtilsProvider.get());
      SSOLoginActivity_MembersInjector.injectViewModelFactory(activity, this.sSOLoginViewModelFactory());
      SSOLoginActivity_MembersInjector.injectLoginIntentProvider(activity, this.loginIntentProvider.get());
      return activity;
   }

   /**
    * Sets the parent fields, then five values that all come from cached providers.
    */
   private SignatureFragment injectSignatureFragment(SignatureFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      SignatureFragment_MembersInjector.injectMReaderCoreManager(fragment, this.readerCoreManagerProvider.get());
      SignatureFragment_MembersInjector.injectMImageLoader(fragment, this.provideImageLoaderProvider.get());
      SignatureFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      SignatureFragment_MembersInjector.injectMPaymentController(fragment, this.paymentControllerProvider.get());
      SignatureFragment_MembersInjector.injectMCardReaderHelper(fragment, this.cardReaderHelperProvider.get());
      return fragment;
   }

   /**
    * Sets only the cached analytics binding.
    */
   private StopAutoReceiptsNotificationModal injectStopAutoReceiptsNotificationModal(StopAutoReceiptsNotificationModal modal) {
      StopAutoReceiptsNotificationModal_MembersInjector.injectAnalytics(modal, this.bindAnalyticsProvider.get());
      return modal;
   }

   /**
    * Injects the Bluetooth scanner with the cached state-change helper, crash tracker and
    * analytics binding.
    */
   private SumUpBtSmartScanner injectSumUpBtSmartScanner(SumUpBtSmartScanner scanner) {
      SumUpBtSmartScanner_MembersInjector.injectMBluetoothStateChangeHelper(scanner, this.bluetoothStateChangeHelperProvider.get());
      SumUpBtSmartScanner_MembersInjector.injectMCrashTracker(scanner, this.bindCrashTrackerProvider.get());
      SumUpBtSmartScanner_MembersInjector.injectMAnalyticsTracker(scanner, this.bindAnalyticsProvider.get());
      return scanner;
   }

   /**
    * As with ReadCardFragment, the affiliate model and config provider are set twice, once per
    * injector, always with the same cached objects. The login toggle is new for this fragment.
    */
   private TxFailedFragment injectTxFailedFragment(TxFailedFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      TxFailedFragment_MembersInjector.injectMImageLoader(fragment, this.provideImageLoaderProvider.get());
      TxFailedFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      TxFailedFragment_MembersInjector.injectMIdentityAuthLoginToggle(fragment, this.identityAuthLoginToggle());
      TxFailedFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      TxFailedFragment_MembersInjector.injectMLoginIntentProvider(fragment, this.loginIntentProvider.get());
      return fragment;
   }

   /**
    * Builds a dedicated ReceiptPresenter through receiptPresenter() after the shared fields are
    * set.
    */
   private TxSuccessFragment injectTxSuccessFragment(TxSuccessFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      TxSuccessFragment_MembersInjector.injectMImageLoader(fragment, this.provideImageLoaderProvider.get());
      TxSuccessFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      TxSuccessFragment_MembersInjector.injectMCrashTracker(fragment, this.bindCrashTrackerProvider.get());
      TxSuccessFragment_MembersInjector.injectMPermissionUtils(fragment, this.bindPermissionUtilsProvider.get());
      TxSuccessFragment_MembersInjector.injectMAnalytics(fragment, this.bindAnalyticsProvider.get());
      TxSuccessFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      TxSuccessFragment_MembersInjector.injectMReceiptPresenter(fragment, this.receiptPresenter());
      return fragment;
   }

   /**
    * Uses jsonEnvelope's injector for the identity model, affiliate model and core manager, then
    * rpcAction's own injector for the location manager. All four values come from cached
    * providers.
    */
   private rpcAction injectrpcAction(rpcAction action) {
      jsonEnvelope_MembersInjector.injectMIdentityModel(action, this.identityModelProvider.get());
      jsonEnvelope_MembersInjector.injectMAffiliateModel(action, this.affiliateModelProvider.get());
      jsonEnvelope_MembersInjector.injectMReaderCoreManager(action, this.readerCoreManagerProvider.get());
      rpcAction_MembersInjector.injectMLocationManager(action, this.provideLocationManagerProvider.get());
      return action;
   }

   /**
    * Builds a new result logger on each call. Case 12 calls it once, while building the cached
    * JSON-RPC client.
    */
   private JsonRpcCallResultLogger jsonRpcCallResultLogger() {
      return new JsonRpcCallResultLogger(this.bindPythiaMonitoringLoggerProvider.get(), this.identityAuthLoginToggle());
   }

   /**
    * Collects eight dependencies, all from cached providers except the login toggle. It therefore
    * works with the same instances that other consumers of those providers see.
    */
   private LogoutReaderUtils logoutReaderUtils() {
      return new LogoutReaderUtils(
         this.identityModelProvider.get(),
         this.identityAuthLoginToggle(),
         this.readerPreferencesManagerProvider.get(),
         this.identityPreferencesManagerProvider.get(),
         this.bindAuthManagerProvider.get(),
         this.affiliateModelProvider.get(),
         this.rpcReaderManagerProvider.get(),
         this.readerCoreManagerProvider.get()
      );
   }

   /**
    * Built for each view model factory, from the provided Context and the cached reader
    * preferences.
    */
   private MerchantActivationCodeMapper merchantActivationCodeMapper() {
      return new MerchantActivationCodeMapper(this.provideContextProvider.get(), this.readerPreferencesManagerProvider.get());
   }

   /**
    * Not cached. Cases 34, 36 and 43 each call it, so EndpointResolver, PaymentController and
    * EmvCardReaderController each hold a different flag object built over the same singletons.
    */
   private MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag() {
      return new MergedCheckoutFeatureFlag(
         this.readerPreferencesManagerProvider.get(), this.cardReaderHelperProvider.get(), this.bindRemoteConfigProvider.get()
      );
   }

   /**
    * Wraps the cached migration repository, the StubMigrationRepository from id 31.
    */
   private MigrationTrialHelper migrationTrialHelper() {
      return new MigrationTrialHelper(this.bindMigrationTrialRepositoryProvider.get());
   }

   /**
    * Builds a new NetworkUtils per call over the cached EndpointResolver and OkHttpClient.
    * Firmware download, firmware update and the payment controllers each get separate instances.
    */
   private NetworkUtils networkUtils() {
      return new NetworkUtils(this.endpointResolverProvider.get(), this.provideOkHttpClientProvider.get());
   }

   /**
    * Built per call; only urlUtils() uses it here.
    */
   private OSUtils oSUtils() {
      return new OSUtils(this.provideContextProvider.get(), this.bindConfigProvider.get());
   }

   /**
    * Built per use, from freshly requested SharedPreferences and the cached IdentityModel.
    * LoginActivity and the SSO view model factory each get their own.
    */
   private PaxStoneMigrationPreferencesManager paxStoneMigrationPreferencesManager() {
      return new PaxStoneMigrationPreferencesManager(this.sharedPreferences(), this.identityModelProvider.get());
   }

   /**
    * Rebuilt on each call over a new PreferenceStorageBuilder. Case 23 calls it once, when the
    * cached PermissionManager is built.
    */
   private PermissionPreferenceStorage permissionPreferenceStorage() {
      return new PermissionPreferenceStorage(this.preferenceStorageBuilder());
   }

   private PreferenceStorageBuilder preferenceStorageBuilder() {
      return new PreferenceStorageBuilder(this.provideContextProvider.get());
   }

   /**
    * StubIdentityObservabilityLogger and LocaleUtils are constructed inline here; only the
    * monitoring logger is shared.
    */
   private PythiaReaderHelper pythiaReaderHelper() {
      return new PythiaReaderHelper(this.bindPythiaMonitoringLoggerProvider.get(), new StubIdentityObservabilityLogger(), new LocaleUtils());
   }

   /**
    * Builds the same kind of object as case 17, but without caching. Injected activities and
    * fragments therefore get a new ReaderAffiliateHelper, while affiliateHelper() returns the
    * cached one.
    */
   private ReaderAffiliateHelper readerAffiliateHelper() {
      return new ReaderAffiliateHelper(this.bindConfigProvider.get(), this.affiliateModelProvider.get());
   }

   /**
    * All seven dependencies are cached, but the tracking object itself is new per call.
    * cardReaderPresenter() asks for it twice, once for the constructor and once for injection.
    */
   private ReaderCheckoutTracking readerCheckoutTracking() {
      return new ReaderCheckoutTracking(
         this.bindAnalyticsProvider.get(),
         this.bindRemoteConfigProvider.get(),
         this.bindConfigProvider.get(),
         this.identityModelProvider.get(),
         this.readerCoreManagerProvider.get(),
         this.cardReaderHelperProvider.get(),
         this.readerPreferencesManagerProvider.get()
      );
   }

   /**
    * Needs only the cached configuration model. Case 4 builds one of these when AffiliateModel is
    * first created.
    */
   private ReaderOSUtils readerOSUtils() {
      return new ReaderOSUtils(this.readerConfigurationModelProvider.get());
   }

   /**
    * The constructor and field injection receive the same six cached values, in the same order.
    */
   private ReceiptPresenter receiptPresenter() {
      return this.injectReceiptPresenter(
         ReceiptPresenter_Factory.newInstance(
            this.affiliateModelProvider.get(),
            this.identityModelProvider.get(),
            this.bindCrashTrackerProvider.get(),
            this.autoReceiptFeatureFlagProvider.get(),
            this.bindAnalyticsProvider.get(),
            this.bindConfigProvider.get()
         )
      );
   }

   /**
    * Takes fourteen arguments. The migration preferences manager, the monitoring helper and the
    * migration trial helper are built fresh; the other eleven come from cached providers.
    */
   private SSOLoginViewModel.Factory sSOLoginViewModelFactory() {
      return new SSOLoginViewModel.Factory(
         this.bindAnalyticsProvider.get(),
         this.bindCrashTrackerProvider.get(),
         this.identityPreferencesManagerProvider.get(),
         this.paxStoneMigrationPreferencesManager(),
         this.readerConfigurationModelProvider.get(),
         this.identityModelProvider.get(),
         this.bindRemoteConfigProvider.get(),
         this.pythiaReaderHelper(),
         this.loginFlowPythiaTrackingProvider.get(),
         this.bindAuthManagerProvider.get(),
         this.cancelConsentUnauthenticatedUseCaseProvider.get(),
         this.migrationTrialHelper(),
         this.rpcReaderManagerProvider.get(),
         this.readerPreferencesManagerProvider.get()
      );
   }

   /**
    * Calls the common module's provider method each time, with the raw context. Identity
    * preferences (id 3), reader preferences (id 20), feature flag preferences and the migration
    * preferences manager all go through here.
    */
   private SharedPreferences sharedPreferences() {
      return HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory.provideSharedPreferences(this.context);
   }

   /**
    * Builds a new identifier per call over the cached Context and UsbManager. CardReaderHelper (id
    * 21) keeps the one created when it was first built.
    */
   private SoloUsbIdentifier soloUsbIdentifier() {
      return new SoloUsbIdentifier(this.provideContextProvider.get(), this.provideUsbManagerProvider.get());
   }

   /**
    * Builds a second CardReaderTileHelper, independent of the one the tile mapper creates.
    */
   private ToggleHeaderMapper toggleHeaderMapper() {
      return new ToggleHeaderMapper(
         this.provideContextProvider.get(), this.cardReaderTileHelper(), this.readerConfigurationModelProvider.get()
      );
   }

   /**
    * Builds a new OSUtils for each UrlUtils; LoginActivity injection is its only caller.
    */
   private UrlUtils urlUtils() {
      return new UrlUtils(this.oSUtils());
   }

   /**
    * Builds a new controller per call, with its own ReaderOSUtils and SoloUsbIdentifier. Case 39
    * uses it once.
    */
   private UsbDiscoveryController usbDiscoveryController() {
      return new UsbDiscoveryController(this.readerOSUtils(), this.soloUsbIdentifier());
   }

   private UserLoginStateProvider userLoginStateProvider() {
      return new UserLoginStateProvider(this.identityModelProvider.get());
   }

   /**
    * Returns a new AccessTokenHelper on each call, typed as the AccessTokenChecker interface. A
    * caller that needs one checker over time has to keep the returned object.
    */
   @Override
   public AccessTokenChecker accessTokenChecker() {
      return this.accessTokenHelper();
   }

   /**
    * Returns the cached ReaderAffiliateHelper from case 17, the same instance on every call.
    */
   @Override
   public AffiliateHelper affiliateHelper() {
      return this.bindAffiliateHelperProvider.get();
   }

   /**
    * On the first call, DoubleCheck runs SwitchingProvider id 1, which builds AppConfigProvider
    * with the BuildConfiguration from id 2. A second call returns that same AppConfigProvider
    * without running case 1 again.
    */
   @Override
   public ConfigProvider configProvider() {
      return this.bindConfigProvider.get();
   }

   /**
    * Returns a new ExpiredTokenCallback on each call, over the cached LoginIntentProvider.
    */
   @Override
   public ExpiredTokenHandler expiredTokenHandler() {
      return this.expiredTokenCallback();
   }

   /**
    * Returns the cached AffiliateModel, the same object injected into screens and used by
    * ReaderCoreManager.
    */
   @Override
   public AffiliateModel getAffiliateModel() {
      return this.affiliateModelProvider.get();
   }

   /**
    * Returns the cached IdentityModel; the first call runs case 0.
    */
   @Override
   public IdentityModel getIdentityModel() {
      return this.identityModelProvider.get();
   }

   @Override
   public IdentityPreferencesManager getIdentityPreferencesManager() {
      return this.identityPreferencesManagerProvider.get();
   }

   /**
    * Returns the cached LoginIntentProvider built by case 16.
    */
   @Override
   public LoginIntentProvider getLoginIntentProvider() {
      return this.loginIntentProvider.get();
   }

   /**
    * The first call builds ReaderCoreManager through case 18. That may in turn create the context
    * (19), reader preferences (20), the card reader helper (21, with UsbManager 22), permission
    * utils (23, with 24) and the tip helper (25). Later calls return the stored instance.
    */
   @Override
   public ReaderCoreManager getReaderCoreManager() {
      return this.readerCoreManagerProvider.get();
   }

   @Override
   public ReaderPreferencesManager getReaderPreferencesManager() {
      return this.readerPreferencesManagerProvider.get();
   }

   /**
    * Each inject overload passes the object to its private inject method and drops the returned
    * reference; the object is changed in place.
    */
   @Override
   public void inject(ReaderModuleCoreState state) {
      this.injectReaderModuleCoreState(state);
   }

   @Override
   public void inject(LoginActivity activity) {
      this.injectLoginActivity(activity);
   }

   @Override
   public void inject(SSOLoginActivity activity) {
      this.injectSSOLoginActivity(activity);
   }

   @Override
   public void inject(rpcAction action) {
      this.injectrpcAction(action);
   }

   @Override
   public void inject(AutoReceiptSettingsActivity activity) {
      this.injectAutoReceiptSettingsActivity(activity);
   }

   @Override
   public void inject(BtTroubleshootingActivity activity) {
      this.injectBtTroubleshootingActivity(activity);
   }

   @Override
   public void inject(CardReaderPageActivity activity) {
      this.injectCardReaderPageActivity(activity);
   }

   @Override
   public void inject(CardReaderPaymentAPIDrivenPageActivity activity) {
      this.injectCardReaderPaymentAPIDrivenPageActivity(activity);
   }

   @Override
   public void inject(CardReaderPaymentFragment fragment) {
      this.injectCardReaderPaymentFragment(fragment);
   }

   @Override
   public void inject(CardReaderSetupActivity activity) {
      this.injectCardReaderSetupActivity(activity);
   }

   @Override
   public void inject(ListSelectionFragment fragment) {
      this.injectListSelectionFragment(fragment);
   }

   @Override
   public void inject(ManualEntryFragment fragment) {
      this.injectManualEntryFragment(fragment);
   }

   @Override
   public void inject(PaymentSettingsFragment fragment) {
      this.injectPaymentSettingsFragment(fragment);
   }

   @Override
   public void inject(PinPlusBtMoreHelpFragment fragment) {
      this.injectPinPlusBtMoreHelpFragment(fragment);
   }

   @Override
   public void inject(PinPlusBtToggleFragment fragment) {
      this.injectPinPlusBtToggleFragment(fragment);
   }

   @Override
   public void inject(PinPlusErrorFragment fragment) {
      this.injectPinPlusErrorFragment(fragment);
   }

   @Override
   public void inject(PinPlusFirmwareUploadFailedFragment fragment) {
      this.injectPinPlusFirmwareUploadFailedFragment(fragment);
   }

   @Override
   public void inject(PinPlusFirmwareUploadOngoingFragment fragment) {
      this.injectPinPlusFirmwareUploadOngoingFragment(fragment);
   }

   @Override
   public void inject(PinPlusOverlayPageFragment fragment) {
      this.injectPinPlusOverlayPageFragment(fragment);
   }

   @Override
   public void inject(ReadCardFragment fragment) {
      this.injectReadCardFragment(fragment);
   }

   @Override
   public void inject(ReceiptPresenter presenter) {
      this.injectReceiptPresenter(presenter);
   }

   @Override
   public void inject(StopAutoReceiptsNotificationModal modal) {
      this.injectStopAutoReceiptsNotificationModal(modal);
   }

   @Override
   public void inject(SumUpBtSmartScanner scanner) {
      this.injectSumUpBtSmartScanner(scanner);
   }

   @Override
   public void inject(TxFailedFragment fragment) {
      this.injectTxFailedFragment(fragment);
   }

   @Override
   public void inject(TxSuccessFragment fragment) {
      this.injectTxSuccessFragment(fragment);
   }

   @Override
   public void inject(BtTroubleshootingFragment fragment) {
      this.injectBtTroubleshootingFragment(fragment);
   }

   @Override
   public void inject(BtResetHomeFragment fragment) {
      this.injectBtResetHomeFragment(fragment);
   }

   @Override
   public void inject(CardIconUpdater updater) {
      this.injectCardIconUpdater(updater);
   }

   @Override
   public void inject(ListSelectionAdapter.ViewHolder holder) {
      this.injectListSelectionAdapter_ViewHolder(holder);
   }

   @Override
   public void inject(PaymentSettingAdapter adapter) {
      this.injectPaymentSettingAdapter(adapter);
   }

   @Override
   public void inject(SignatureFragment fragment) {
      this.injectSignatureFragment(fragment);
   }

   /**
    * The body sets no fields, so the object is left as it was. The same holds for the four
    * overloads that follow.
    */
   @Override
   public void inject(SoloUsbIdentifier identifier) {
   }

   @Override
   public void inject(PaymentSettingsActivity activity) {
   }

   @Override
   public void inject(ListSelectionAdapter adapter) {
   }

   @Override
   public void inject(CheckoutAnimationController controller) {
   }

   @Override
   public void inject(ClearableAutoCompleteTextView view) {
   }

   /**
    * Returns a new UserLoginStateProvider on each call, reading the cached IdentityModel.
    */
   @Override
   public LoginStateProvider loginStateProvider() {
      return this.userLoginStateProvider();
   }

   /**
    * Returns the client built by case 14, shared with every other OkHttpClient consumer in the
    * graph.
    */
   @Override
   public OkHttpClient okHttpClient() {
      return this.provideOkHttpClientProvider.get();
   }

   /**
    * Implements the component's factory interface. Its no-argument constructor is private, so
    * outside code goes through factory() or the marker constructor.
    */
   public static final class Factory implements ReaderSDKSingletonComponent.Factory {
      private Factory() {
      }

      @Override
      public ReaderSDKSingletonComponent create(Context context) {
         // A null context fails here with a NullPointerException before any binding is prepared.
         Objects.requireNonNull(context);
         return new DaggerReaderSDKSingletonComponent(context, null);
      }

      /**
       * The marker argument is ignored; factory() passes null here.
       */
      public Factory(Object marker) {
         this();
      }
   }

   // Creates the binding selected by its id.
   public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The component whose bindings this provider reads; many SwitchingProviders share this one
       * component.
       */
      private final DaggerReaderSDKSingletonComponent readerSDKSingletonComponent;
      /**
       * Selects the branch in get(); the valid values are 0 to 44.
       */
      private final int id;

      public SwitchingProvider(DaggerReaderSDKSingletonComponent readerSDKSingletonComponent, int id) {
         this.readerSDKSingletonComponent = readerSDKSingletonComponent;
         this.id = id;
      }

      /**
       * Builds a new object on every call. Where caching exists, it lives in the DoubleCheck
       * wrapper around this provider, not here. Dependencies come through the component's static
       * accessors, some as cached Provider values and some as freshly built helpers.
       */
      @Override
      public T get() {
         // For example, readerCoreManagerProvider holds id 18, so its first get() lands in case 18
         // and builds ReaderCoreManager. An id of 45 would reach the default branch and throw.
         switch(this.id) {
         // Builds IdentityModel from a fresh login toggle, the cached AuthManager (the
         // StubAuthManager from id 6), the cached identity preferences and a device UUID factory
         // over the raw context.
         case 0:
            return (T)(new IdentityModel(
               DaggerReaderSDKSingletonComponent.getIdentityAuthLoginToggle(this.readerSDKSingletonComponent),
               (AuthManager) DaggerReaderSDKSingletonComponent.getBindAuthManagerProvider(this.readerSDKSingletonComponent).get(),
               (IdentityPreferencesManager) DaggerReaderSDKSingletonComponent.getIdentityPreferencesManagerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getDeviceUuidFactory(this.readerSDKSingletonComponent)
            ));
         // Wraps the cached BuildConfiguration in an AppConfigProvider. This case is reached only
         // through bindConfigProvider.
         case 1:
            return (T)(new AppConfigProvider((BuildConfiguration) DaggerReaderSDKSingletonComponent.getProvideBuildConfigurationProvider(this.readerSDKSingletonComponent).get()));
         // The BuildConfiguration comes from the SDK module's static provider method and needs no
         // dependencies.
         case 2:
            return (T)(DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory.provideBuildConfiguration());
         // Builds identity preferences over SharedPreferences requested from the common module
         // with the raw context.
         case 3:
            return (T)(new IdentityPreferencesManager(DaggerReaderSDKSingletonComponent.getSharedPreferences(this.readerSDKSingletonComponent)));
         // AffiliateModel receives a new ReaderOSUtils, which reads the cached
         // ReaderConfigurationModel (id 5).
         case 4:
            return (T)(new AffiliateModel(DaggerReaderSDKSingletonComponent.getReaderOSUtils(this.readerSDKSingletonComponent)));
         case 5:
            return (T)(new ReaderConfigurationModel());
         // Ids 6, 7, 8, 9, 11, 13 and 31 build classes named as stubs, with no dependencies. Each
         // sits behind a bind... DoubleCheck wrapper and so is created once.
         case 6:
            return (T)(new StubAuthManager());
         case 7:
            return (T)(RemoteConfigurationStub_Factory.newInstance());
         case 8:
            return (T)(new CrashTrackerStub());
         case 9:
            return (T)(new PythiaMonitoringLoggerStub());
         // rpcReaderManager receives the token binding as a Provider rather than a value. The
         // token provider is therefore resolved when the manager calls get() on it, not here.
         case 10:
            return (T)(rpcReaderManager_Factory.newInstance(
               DaggerReaderSDKSingletonComponent.getIdentityAuthLoginToggle(this.readerSDKSingletonComponent),
               (IdentityModel) DaggerReaderSDKSingletonComponent.getIdentityModelProvider(this.readerSDKSingletonComponent).get(),
               (CrashTracker) DaggerReaderSDKSingletonComponent.getBindCrashTrackerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getBindTokenProvider(this.readerSDKSingletonComponent),
               (JsonRpcReaderClient) DaggerReaderSDKSingletonComponent.getBindJsonRpcReaderClientProvider(this.readerSDKSingletonComponent).get(),
               (LoginIntentProvider) DaggerReaderSDKSingletonComponent.getLoginIntentProvider2(this.readerSDKSingletonComponent).get()
            ));
         case 11:
            return (T)(new StubTokenProvider());
         // The JSON-RPC client is built from the cached analytics and crash tracker, a new result
         // logger, the shared OkHttpClient and the cached DeviceInformation (id 15), which itself
         // needs IdentityModel.
         case 12:
            return (T)(new JsonRpcHttpReaderClient(
               (Analytics) DaggerReaderSDKSingletonComponent.getBindAnalyticsProvider(this.readerSDKSingletonComponent).get(),
               (CrashTracker) DaggerReaderSDKSingletonComponent.getBindCrashTrackerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getJsonRpcCallResultLogger(this.readerSDKSingletonComponent),
               (OkHttpClient) DaggerReaderSDKSingletonComponent.getProvideOkHttpClientProvider(this.readerSDKSingletonComponent).get(),
               (DeviceInformation) DaggerReaderSDKSingletonComponent.getProvideDeviceInformationProvider(this.readerSDKSingletonComponent).get()
            ));
         case 13:
            return (T)(new AnalyticsTrackerStub());
         // Gets the OkHttpClient from the base network module, given a new BypassSSLHelper (built
         // over ConfigProvider and FeatureUtils) and a new OtelOkhttpFactoryStub.
         case 14:
            return (T)(HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory.provideOkHttpClient(
               DaggerReaderSDKSingletonComponent.getBypassSSLHelper(this.readerSDKSingletonComponent), new OtelOkhttpFactoryStub()
            ));
         // Builds DeviceInformation from the raw context and the cached IdentityModel.
         case 15:
            return (T)(HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory.provideDeviceInformation(
               DaggerReaderSDKSingletonComponent.getContext(this.readerSDKSingletonComponent),
               (IdentityModel) DaggerReaderSDKSingletonComponent.getIdentityModelProvider(this.readerSDKSingletonComponent).get()
            ));
         // Builds LoginIntentProvider over a new toggle and the cached AuthManager and
         // AffiliateModel.
         case 16:
            return (T)(new LoginIntentProvider(
               DaggerReaderSDKSingletonComponent.getIdentityAuthLoginToggle(this.readerSDKSingletonComponent),
               (AuthManager) DaggerReaderSDKSingletonComponent.getBindAuthManagerProvider(this.readerSDKSingletonComponent).get(),
               (AffiliateModel) DaggerReaderSDKSingletonComponent.getAffiliateModelProvider(this.readerSDKSingletonComponent).get()
            ));
         // Same construction as readerAffiliateHelper(), but here the result is cached behind
         // bindAffiliateHelperProvider.
         case 17:
            return (T)(new ReaderAffiliateHelper(
               (ConfigProvider) DaggerReaderSDKSingletonComponent.getBindConfigProvider(this.readerSDKSingletonComponent).get(),
               (AffiliateModel) DaggerReaderSDKSingletonComponent.getAffiliateModelProvider(this.readerSDKSingletonComponent).get()
            ));
         // Takes twelve dependencies. Only BluetoothHelper is new; the other eleven come from
         // cached providers, so ReaderCoreManager shares them with the rest of the graph.
         case 18:
            return (T)(new ReaderCoreManager(
               (Context) DaggerReaderSDKSingletonComponent.getProvideContextProvider(this.readerSDKSingletonComponent).get(),
               (ReaderPreferencesManager) DaggerReaderSDKSingletonComponent.getReaderPreferencesManagerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getBluetoothHelper(this.readerSDKSingletonComponent),
               (Analytics) DaggerReaderSDKSingletonComponent.getBindAnalyticsProvider(this.readerSDKSingletonComponent).get(),
               (PythiaMonitoringLogger) DaggerReaderSDKSingletonComponent.getBindPythiaMonitoringLoggerProvider(this.readerSDKSingletonComponent).get(),
               (CardReaderHelper) DaggerReaderSDKSingletonComponent.getCardReaderHelperProvider(this.readerSDKSingletonComponent).get(),
               (AffiliateModel) DaggerReaderSDKSingletonComponent.getAffiliateModelProvider(this.readerSDKSingletonComponent).get(),
               (CrashTracker) DaggerReaderSDKSingletonComponent.getBindCrashTrackerProvider(this.readerSDKSingletonComponent).get(),
               (PermissionUtils) DaggerReaderSDKSingletonComponent.getBindPermissionUtilsProvider(this.readerSDKSingletonComponent).get(),
               (RemoteConfig) DaggerReaderSDKSingletonComponent.getBindRemoteConfigProvider(this.readerSDKSingletonComponent).get(),
               (ConfigProvider) DaggerReaderSDKSingletonComponent.getBindConfigProvider(this.readerSDKSingletonComponent).get(),
               (TipOnCardReaderHelper) DaggerReaderSDKSingletonComponent.getTipOnCardReaderHelperProvider(this.readerSDKSingletonComponent).get()
            ));
         // Passes the raw context through the common module's provideContext. The result is cached
         // and used wherever provideContextProvider is read.
         case 19:
            return (T)(HiltBaseCommonModule_Companion_ProvideContextFactory.provideContext(DaggerReaderSDKSingletonComponent.getContext(this.readerSDKSingletonComponent)));
         // Builds reader preferences over freshly requested SharedPreferences and the cached
         // provided Context.
         case 20:
            return (T)(new ReaderPreferencesManager(DaggerReaderSDKSingletonComponent.getSharedPreferences(this.readerSDKSingletonComponent),
               (Context) DaggerReaderSDKSingletonComponent.getProvideContextProvider(this.readerSDKSingletonComponent).get()
            ));
         // CardReaderHelper receives a SoloUsbIdentifier built at this moment and keeps it for as
         // long as the helper stays cached.
         case 21:
            return (T)(new CardReaderHelper(DaggerReaderSDKSingletonComponent.getSoloUsbIdentifier(this.readerSDKSingletonComponent)));
         // Gets the UsbManager from the raw context via the dependencies module; id 22's wrapper
         // caches it.
         case 22:
            return (T)(HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory.provideUsbManager(DaggerReaderSDKSingletonComponent.getContext(this.readerSDKSingletonComponent)));
         // Builds PermissionManager with the cached dialog helper (id 24), a new preference
         // storage, AppPermissionSettings and NotificationPermissionSDK constructed inline, and
         // the cached ConfigProvider. It is exposed as PermissionUtils.
         case 23:
            return (T)(new PermissionManager(
               (PermissionDialogHelper) DaggerReaderSDKSingletonComponent.getPermissionDialogHelperProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getPermissionPreferenceStorage(this.readerSDKSingletonComponent),
               new AppPermissionSettings(),
               (ConfigProvider) DaggerReaderSDKSingletonComponent.getBindConfigProvider(this.readerSDKSingletonComponent).get(),
               new NotificationPermissionSDK()
            ));
         case 24:
            return (T)(new PermissionDialogHelper());
         // Builds the tip helper over the cached reader preferences and IdentityModel.
         case 25:
            return (T)(new TipOnCardReaderHelper(
               (ReaderPreferencesManager) DaggerReaderSDKSingletonComponent.getReaderPreferencesManagerProvider(this.readerSDKSingletonComponent).get(),
               (IdentityModel) DaggerReaderSDKSingletonComponent.getIdentityModelProvider(this.readerSDKSingletonComponent).get()
            ));
         // Gets the LocationManager from the dependencies module, using the cached provided
         // Context, the cached health tracker (id 27) and ConfigProvider.
         case 26:
            return (T)(HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory.provideLocationManager(
               (Context) DaggerReaderSDKSingletonComponent.getProvideContextProvider(this.readerSDKSingletonComponent).get(),
               (LocationServicesHealthTracker) DaggerReaderSDKSingletonComponent.getLocationServicesHealthTrackerProvider(this.readerSDKSingletonComponent).get(),
               (ConfigProvider) DaggerReaderSDKSingletonComponent.getBindConfigProvider(this.readerSDKSingletonComponent).get()
            ));
         case 27:
            return (T)(new LocationServicesHealthTracker((Analytics) DaggerReaderSDKSingletonComponent.getBindAnalyticsProvider(this.readerSDKSingletonComponent).get()));
         // Creates the tracking object with no arguments, then member-injects its monitoring
         // logger before returning it. Callers of id 28 therefore receive it already injected.
         case 28:
            return (T)(DaggerReaderSDKSingletonComponent.injectPythiaTrackingFromComponent(this.readerSDKSingletonComponent,
               LoginFlowPythiaTracking_Factory.newInstance()
            ));
         case 29:
            return (T)(new RegisterSerialNumberTracking(
               (Analytics) DaggerReaderSDKSingletonComponent.getBindAnalyticsProvider(this.readerSDKSingletonComponent).get(),
               (IdentityPreferencesManager) DaggerReaderSDKSingletonComponent.getIdentityPreferencesManagerProvider(this.readerSDKSingletonComponent).get()
            ));
         // Builds the consent-cancel use case over the shared OkHttpClient.
         case 30:
            return (T)(new CancelConsentUnauthenticatedUseCase((OkHttpClient) DaggerReaderSDKSingletonComponent.getProvideOkHttpClientProvider(this.readerSDKSingletonComponent).get()));
         case 31:
            return (T)(new StubMigrationRepository());
         case 32:
            return (T)(new BtTroubleshootingModel());
         case 33:
            return (T)(new ReaderQualityIndicatorEventHandler(
               (ReaderPreferencesManager) DaggerReaderSDKSingletonComponent.getReaderPreferencesManagerProvider(this.readerSDKSingletonComponent).get(),
               (CardReaderHelper) DaggerReaderSDKSingletonComponent.getCardReaderHelperProvider(this.readerSDKSingletonComponent).get(),
               (PythiaMonitoringLogger) DaggerReaderSDKSingletonComponent.getBindPythiaMonitoringLoggerProvider(this.readerSDKSingletonComponent).get()
            ));
         // EndpointResolver gets a new MergedCheckoutFeatureFlag. NetworkUtils reads this cached
         // resolver each time a NetworkUtils is built.
         case 34:
            return (T)(new EndpointResolver(
               (CardReaderHelper) DaggerReaderSDKSingletonComponent.getCardReaderHelperProvider(this.readerSDKSingletonComponent).get(),
               (ReaderPreferencesManager) DaggerReaderSDKSingletonComponent.getReaderPreferencesManagerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getMergedCheckoutFeatureFlag(this.readerSDKSingletonComponent)
            ));
         // Needs the cached PaymentController (id 36) and rpcReaderManager, a fresh NetworkUtils,
         // and the receipt-service Provider itself, so receipts are built on demand.
         case 35:
            return (T)(new CardReaderPaymentFlowController(
               (PaymentController) DaggerReaderSDKSingletonComponent.getPaymentControllerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getProvideReceiptServiceProvider(this.readerSDKSingletonComponent),
               (rpcReaderManager) DaggerReaderSDKSingletonComponent.getRpcReaderManagerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getNetworkUtils(this.readerSDKSingletonComponent)
            ));
         // Builds PaymentController from the cached configuration model, card reader helper,
         // rpcReaderManager and reader preferences, plus a new NetworkUtils and
         // MergedCheckoutFeatureFlag.
         case 36:
            return (T)(new PaymentController(
               (ReaderConfigurationModel) DaggerReaderSDKSingletonComponent.getReaderConfigurationModelProvider(this.readerSDKSingletonComponent).get(),
               (CardReaderHelper) DaggerReaderSDKSingletonComponent.getCardReaderHelperProvider(this.readerSDKSingletonComponent).get(),
               (rpcReaderManager) DaggerReaderSDKSingletonComponent.getRpcReaderManagerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getNetworkUtils(this.readerSDKSingletonComponent),
               (ReaderPreferencesManager) DaggerReaderSDKSingletonComponent.getReaderPreferencesManagerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getMergedCheckoutFeatureFlag(this.readerSDKSingletonComponent)
            ));
         // Reached only through the unwrapped id 37 provider. Each call creates a ReceiptsService
         // from the cached IdentityModel, token provider, DeviceInformation and OkHttpClient, plus
         // a new login toggle.
         case 37:
            return (T)(HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory.provideReceiptService(
               (IdentityModel) DaggerReaderSDKSingletonComponent.getIdentityModelProvider(this.readerSDKSingletonComponent).get(),
               (TokenProvider) DaggerReaderSDKSingletonComponent.getBindTokenProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getIdentityAuthLoginToggle(this.readerSDKSingletonComponent),
               (DeviceInformation) DaggerReaderSDKSingletonComponent.getProvideDeviceInformationProvider(this.readerSDKSingletonComponent).get(),
               (OkHttpClient) DaggerReaderSDKSingletonComponent.getProvideOkHttpClientProvider(this.readerSDKSingletonComponent).get()
            ));
         case 38:
            return (T)(new BluetoothStateChangeHelper());
         // Takes eleven dependencies, including a new BluetoothHelper, a new
         // UsbDiscoveryController and the cached discovery controller from id 40.
         case 39:
            return (T)(new CardReaderSetupController(
               DaggerReaderSDKSingletonComponent.getBluetoothHelper(this.readerSDKSingletonComponent),
               (ReaderCoreManager) DaggerReaderSDKSingletonComponent.getReaderCoreManagerProvider(this.readerSDKSingletonComponent).get(),
               (ReaderConfigurationModel) DaggerReaderSDKSingletonComponent.getReaderConfigurationModelProvider(this.readerSDKSingletonComponent).get(),
               (CardReaderHelper) DaggerReaderSDKSingletonComponent.getCardReaderHelperProvider(this.readerSDKSingletonComponent).get(),
               (ReaderPreferencesManager) DaggerReaderSDKSingletonComponent.getReaderPreferencesManagerProvider(this.readerSDKSingletonComponent).get(),
               (ReaderQualityIndicatorEventHandler) DaggerReaderSDKSingletonComponent.getReaderQualityIndicatorEventHandlerProvider(this.readerSDKSingletonComponent).get(),
               (LocationManager) DaggerReaderSDKSingletonComponent.getProvideLocationManagerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getUsbDiscoveryController(this.readerSDKSingletonComponent),
               (Analytics) DaggerReaderSDKSingletonComponent.getBindAnalyticsProvider(this.readerSDKSingletonComponent).get(),
               (CrashTracker) DaggerReaderSDKSingletonComponent.getBindCrashTrackerProvider(this.readerSDKSingletonComponent).get(),
               (CardReaderBTSmartDiscoveryController) DaggerReaderSDKSingletonComponent.getCardReaderBTSmartDiscoveryControllerProvider(this.readerSDKSingletonComponent).get()
            ));
         // Builds the discovery controller from a new BluetoothHelper plus five cached
         // dependencies, including ReaderCoreManager (id 18).
         case 40:
            return (T)(new CardReaderBTSmartDiscoveryController(
               DaggerReaderSDKSingletonComponent.getBluetoothHelper(this.readerSDKSingletonComponent),
               (ReaderCoreManager) DaggerReaderSDKSingletonComponent.getReaderCoreManagerProvider(this.readerSDKSingletonComponent).get(),
               (ReaderPreferencesManager) DaggerReaderSDKSingletonComponent.getReaderPreferencesManagerProvider(this.readerSDKSingletonComponent).get(),
               (Analytics) DaggerReaderSDKSingletonComponent.getBindAnalyticsProvider(this.readerSDKSingletonComponent).get(),
               (AffiliateModel) DaggerReaderSDKSingletonComponent.getAffiliateModelProvider(this.readerSDKSingletonComponent).get(),
               (CardReaderHelper) DaggerReaderSDKSingletonComponent.getCardReaderHelperProvider(this.readerSDKSingletonComponent).get()
            ));
         case 41:
            return (T)(new CardReaderMetricsHelper());
         // Gets the image loader from the SDK module, over the provided Context and the shared
         // OkHttpClient. It is cached and handed to every image-loading screen and adapter.
         case 42:
            return (T)(DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory.provideImageLoader(
               (Context) DaggerReaderSDKSingletonComponent.getProvideContextProvider(this.readerSDKSingletonComponent).get(),
               (OkHttpClient) DaggerReaderSDKSingletonComponent.getProvideOkHttpClientProvider(this.readerSDKSingletonComponent).get()
            ));
         // Builds the EMV controller with six cached dependencies and a new
         // MergedCheckoutFeatureFlag. It shares PaymentController and rpcReaderManager with the
         // payment flow controller.
         case 43:
            return (T)(new EmvCardReaderController(
               (PaymentController) DaggerReaderSDKSingletonComponent.getPaymentControllerProvider(this.readerSDKSingletonComponent).get(),
               (ReaderConfigurationModel) DaggerReaderSDKSingletonComponent.getReaderConfigurationModelProvider(this.readerSDKSingletonComponent).get(),
               (ReaderPreferencesManager) DaggerReaderSDKSingletonComponent.getReaderPreferencesManagerProvider(this.readerSDKSingletonComponent).get(),
               (ReaderQualityIndicatorEventHandler) DaggerReaderSDKSingletonComponent.getReaderQualityIndicatorEventHandlerProvider(this.readerSDKSingletonComponent).get(),
               (CardReaderHelper) DaggerReaderSDKSingletonComponent.getCardReaderHelperProvider(this.readerSDKSingletonComponent).get(),
               (rpcReaderManager) DaggerReaderSDKSingletonComponent.getRpcReaderManagerProvider(this.readerSDKSingletonComponent).get(),
               DaggerReaderSDKSingletonComponent.getMergedCheckoutFeatureFlag(this.readerSDKSingletonComponent)
            ));
         // Builds the auto-receipt flag over the cached remote config and IdentityModel.
         // ReceiptPresenter receives this same instance in both its constructor and its injected
         // field.
         case 44:
            return (T)(new AutoReceiptFeatureFlag(
               (RemoteConfig) DaggerReaderSDKSingletonComponent.getBindRemoteConfigProvider(this.readerSDKSingletonComponent).get(),
               (IdentityModel) DaggerReaderSDKSingletonComponent.getIdentityModelProvider(this.readerSDKSingletonComponent).get()
            ));
         // Any id outside 0 to 44 ends here; the AssertionError carries the bad id as its message.
         default:
            throw new AssertionError(this.id);
         }
      }
   }
}
