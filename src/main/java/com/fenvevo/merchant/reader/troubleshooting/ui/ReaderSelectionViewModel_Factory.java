/*
 * Supplies ReaderSelectionViewModel instances through javax.inject.Provider. get takes a use case
 * from the stored provider and passes it to newInstance, which calls the constructor directly.
 * create is a static way to build this factory.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;

import javax.inject.Provider;

public final class ReaderSelectionViewModel_Factory implements Provider {
  private final Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider;

  public ReaderSelectionViewModel_Factory(
      Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider) {
    this.getTroubleshootedReaderArrayByCountryUseCaseProvider = getTroubleshootedReaderArrayByCountryUseCaseProvider;
  }

  /**
   * Each call builds a separate view model, and nothing is cached between calls.
   */
  @Override
  public ReaderSelectionViewModel get() {
    return newInstance(getTroubleshootedReaderArrayByCountryUseCaseProvider.get());
  }

  public static ReaderSelectionViewModel_Factory create(
      Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider) {
    return new ReaderSelectionViewModel_Factory(getTroubleshootedReaderArrayByCountryUseCaseProvider);
  }

  public static ReaderSelectionViewModel newInstance(
      GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase) {
    return new ReaderSelectionViewModel(getTroubleshootedReaderArrayByCountryUseCase);
  }
}
