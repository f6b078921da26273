/*
 * Supplies ReaderNotFoundViewModel instances through javax.inject.Provider. It holds one Provider
 * per use case. get asks each provider for a value and hands both to newInstance, which calls the
 * view model's constructor directly. create is a static way to build this factory from the two
 * providers.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Provider;

public final class ReaderNotFoundViewModel_Factory implements Provider {
  private final Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  public ReaderNotFoundViewModel_Factory(
      Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    this.getReaderNotFoundUiModelUseCaseProvider = getReaderNotFoundUiModelUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
  }

  /**
   * Builds a new view model on every call and caches nothing. The UI-model provider is queried
   * before the marketing-name provider.
   */
  @Override
  public ReaderNotFoundViewModel get() {
    return newInstance(getReaderNotFoundUiModelUseCaseProvider.get(), getReaderMarketingNameUseCaseProvider.get());
  }

  public static ReaderNotFoundViewModel_Factory create(
      Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    return new ReaderNotFoundViewModel_Factory(getReaderNotFoundUiModelUseCaseProvider, getReaderMarketingNameUseCaseProvider);
  }

  /**
   * Skips the providers, so a caller that already holds both use cases can construct the view
   * model with the constructor's argument order.
   */
  public static ReaderNotFoundViewModel newInstance(
      GetReaderNotFoundUiModelUseCase getReaderNotFoundUiModelUseCase,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    return new ReaderNotFoundViewModel(getReaderNotFoundUiModelUseCase, getReaderMarketingNameUseCase);
  }
}
