/*
 * Builds EndpointResolver objects for dependency injection. It holds three javax.inject providers,
 * and each get() call asks every provider for a current value and passes the values to
 * newInstance, which calls the EndpointResolver constructor. Nothing is cached here, so each get()
 * yields a new resolver. Whether the providers return shared dependency objects depends on how
 * they were created.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class EndpointResolver_Factory implements Provider<EndpointResolver> {
  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider;

  public EndpointResolver_Factory(Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider) {
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.mergedCheckoutFeatureFlagProvider = mergedCheckoutFeatureFlagProvider;
  }

  @Override
  public EndpointResolver get() {
    // Provider values are fetched in constructor-parameter order: card reader helper, then
    // preferences manager, then feature flag.
    return newInstance(cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get(), mergedCheckoutFeatureFlagProvider.get());
  }

  public static EndpointResolver_Factory create(
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider) {
    return new EndpointResolver_Factory(cardReaderHelperProvider, readerPreferencesManagerProvider, mergedCheckoutFeatureFlagProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a resolver without going through
   * the providers.
   */
  public static EndpointResolver newInstance(CardReaderHelper cardReaderHelper,
      ReaderPreferencesManager readerPreferencesManager,
      MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
    return new EndpointResolver(cardReaderHelper, readerPreferencesManager, mergedCheckoutFeatureFlag);
  }
}
