/*
 * Sets the two use-case fields of a ReaderNotFoundFragment from the providers it holds. The
 * constructor and create() just store the providers. injectMembers fetches one value from each and
 * writes it through the public static setters, which other callers can also use directly.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderNotFoundFragment_MembersInjector implements MembersInjector<ReaderNotFoundFragment> {
  private final Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  public ReaderNotFoundFragment_MembersInjector(
      Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    this.getReaderNotFoundUiModelUseCaseProvider = getReaderNotFoundUiModelUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
  }

  public static MembersInjector<ReaderNotFoundFragment> create(
      Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    return new ReaderNotFoundFragment_MembersInjector(getReaderNotFoundUiModelUseCaseProvider, getReaderMarketingNameUseCaseProvider);
  }

  /**
   * Fetches the UI-model use case first, then the marketing-name one, one get() each per call. If
   * the second provider throws, the first field has already been set. Each fragment injected
   * triggers fresh get() calls.
   */
  public void injectMembers(ReaderNotFoundFragment instance) {
    injectGetReaderNotFoundUiModelUseCase(instance, getReaderNotFoundUiModelUseCaseProvider.get());
    injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCaseProvider.get());
  }

  /**
   * Assigns the value as passed, null included, with no check.
   */
  public static void injectGetReaderNotFoundUiModelUseCase(ReaderNotFoundFragment instance,
      GetReaderNotFoundUiModelUseCase getReaderNotFoundUiModelUseCase) {
    instance.getReaderNotFoundUiModelUseCase = getReaderNotFoundUiModelUseCase;
  }

  /**
   * Like the setter above, this writes the field directly.
   */
  public static void injectGetReaderMarketingNameUseCase(ReaderNotFoundFragment instance,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
  }
}
