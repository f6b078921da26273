package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;

import p7.a_2;

/**
 * Each get() fetches the use case from its provider and builds a new view model. No instance is
 * kept.
 */
public final class ReaderSelectionViewModel_Factory implements a_2 {
  private final a_2<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider;

  public ReaderSelectionViewModel_Factory(
      a_2<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider) {
    this.getTroubleshootedReaderArrayByCountryUseCaseProvider = getTroubleshootedReaderArrayByCountryUseCaseProvider;
  }

  @Override
  public ReaderSelectionViewModel get() {
    return newInstance(getTroubleshootedReaderArrayByCountryUseCaseProvider.get());
  }

  public static ReaderSelectionViewModel_Factory create(
      a_2<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider) {
    return new ReaderSelectionViewModel_Factory(getTroubleshootedReaderArrayByCountryUseCaseProvider);
  }

  /**
   * Builds the view model from a use case the caller already holds, without going through a
   * provider.
   */
  public static ReaderSelectionViewModel newInstance(
      GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase) {
    return new ReaderSelectionViewModel(getTroubleshootedReaderArrayByCountryUseCase);
  }
}
