/*
 * Supplies MergedCheckoutFeatureFlag instances. The factory keeps providers for the preferences
 * manager, card reader helper and remote config, and get() pulls one value from each and hands
 * them to newInstance, which runs the flag's @Inject constructor. Every get() call produces a new
 * flag object. The static create method only wraps the providers and builds nothing until get() is
 * called.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class MergedCheckoutFeatureFlag_Factory implements Provider<MergedCheckoutFeatureFlag> {
  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public MergedCheckoutFeatureFlag_Factory(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public MergedCheckoutFeatureFlag get() {
    // Argument order must match the flag constructor: preferences manager, then helper, then
    // remote config. Each parameter has a distinct type, so a reordering would fail to compile
    // rather than silently mix them up.
    return newInstance(readerPreferencesManagerProvider.get(), cardReaderHelperProvider.get(), remoteConfigProvider.get());
  }

  public static MergedCheckoutFeatureFlag_Factory create(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new MergedCheckoutFeatureFlag_Factory(readerPreferencesManagerProvider, cardReaderHelperProvider, remoteConfigProvider);
  }

  public static MergedCheckoutFeatureFlag newInstance(
      ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
      RemoteConfig remoteConfig) {
    return new MergedCheckoutFeatureFlag(readerPreferencesManager, cardReaderHelper, remoteConfig);
  }
}
