/*
 * Builds ReaderCheckoutTracking objects for dependency injection from seven providers, one for
 * each constructor argument. The providers are stored when the factory is built and read only when
 * get is called. So each get asks every provider for its current value and passes the values, in
 * constructor order, to newInstance. The static create wraps the given providers in a new factory
 * without caching it. Callers that already hold the dependencies can call newInstance directly and
 * skip the providers.
 */
package com.fenvevo.merchant.reader.tracking;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class ReaderCheckoutTracking_Factory implements Provider {
  private final Provider<Analytics> trackerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<IdentityModel> identityModelProvider;

  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  public ReaderCheckoutTracking_Factory(Provider<Analytics> trackerProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<ConfigProvider> configProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.configProvider = configProvider;
    this.identityModelProvider = identityModelProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
  }

  @Override
  public ReaderCheckoutTracking get() {
    // Each call builds a new ReaderCheckoutTracking. Whether the seven dependencies are shared
    // between calls depends only on how each provider scopes its values. The providers are read
    // left to right, so if one throws, construction stops before the later providers are asked.
    return newInstance(trackerProvider.get(), remoteConfigProvider.get(), configProvider.get(), identityModelProvider.get(), readerCoreManagerProvider.get(), cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get());
  }

  public static ReaderCheckoutTracking_Factory create(
      Provider<Analytics> trackerProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<ConfigProvider> configProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
    // Returns a new factory on each call. Unlike the no-argument factories in this package, it has
    // no shared instance, because the result depends on the providers passed in.
    return new ReaderCheckoutTracking_Factory(trackerProvider, remoteConfigProvider, configProvider, identityModelProvider, readerCoreManagerProvider, cardReaderHelperProvider, readerPreferencesManagerProvider);
  }

  public static ReaderCheckoutTracking newInstance(Analytics tracker, RemoteConfig remoteConfig,
      ConfigProvider configProvider, IdentityModel identityModel,
      ReaderCoreManager readerCoreManager, CardReaderHelper cardReaderHelper,
      ReaderPreferencesManager readerPreferencesManager) {
    return new ReaderCheckoutTracking(tracker, remoteConfig, configProvider, identityModel, readerCoreManager, cardReaderHelper, readerPreferencesManager);
  }
}
