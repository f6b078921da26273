package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import di.InstanceProvider;

/**
 * Provider of EndpointResolver. Each get() builds a new resolver from whatever the three providers
 * return at that moment.
 */
public final class EndpointResolver_Factory implements InstanceProvider<EndpointResolver> {
  private final InstanceProvider<CardReaderHelper> cardReaderHelperProvider;

  private final InstanceProvider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final InstanceProvider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider;

  public EndpointResolver_Factory(InstanceProvider<CardReaderHelper> cardReaderHelperProvider,
      InstanceProvider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      InstanceProvider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider) {
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.mergedCheckoutFeatureFlagProvider = mergedCheckoutFeatureFlagProvider;
  }

  @Override
  public EndpointResolver get() {
    // All three providers are asked again on every call, in constructor order, so nothing is
    // cached between calls.
    return newInstance(cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get(), mergedCheckoutFeatureFlagProvider.get());
  }

  public static EndpointResolver_Factory create(
      InstanceProvider<CardReaderHelper> cardReaderHelperProvider,
      InstanceProvider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      InstanceProvider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider) {
    return new EndpointResolver_Factory(cardReaderHelperProvider, readerPreferencesManagerProvider, mergedCheckoutFeatureFlagProvider);
  }

  /**
   * Builds a resolver from ready instances without going through any provider.
   */
  public static EndpointResolver newInstance(CardReaderHelper cardReaderHelper,
      ReaderPreferencesManager readerPreferencesManager,
      MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
    return new EndpointResolver(cardReaderHelper, readerPreferencesManager, mergedCheckoutFeatureFlag);
  }
}
