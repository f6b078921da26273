/*
 * Fills three use-case fields of an existing ReaderSelectionFragment under Dagger's
 * MembersInjector contract. The injector holds one Provider per field. injectMembers takes a value
 * from each provider and passes it to the matching static inject method, which assigns the
 * fragment field directly. The static methods can also be called alone to set a single field, and
 * create builds the injector from the three providers.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderSelectionFragment_MembersInjector implements MembersInjector<ReaderSelectionFragment> {
  private final Provider<GetReaderSelectionIconUseCase> getReaderSelectionIconUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  private final Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider;

  public ReaderSelectionFragment_MembersInjector(
      Provider<GetReaderSelectionIconUseCase> getReaderSelectionIconUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider) {
    this.getReaderSelectionIconUseCaseProvider = getReaderSelectionIconUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    this.getTroubleshootedReaderArrayByCountryUseCaseProvider = getTroubleshootedReaderArrayByCountryUseCaseProvider;
  }

  public static MembersInjector<ReaderSelectionFragment> create(
      Provider<GetReaderSelectionIconUseCase> getReaderSelectionIconUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider) {
    return new ReaderSelectionFragment_MembersInjector(getReaderSelectionIconUseCaseProvider, getReaderMarketingNameUseCaseProvider, getTroubleshootedReaderArrayByCountryUseCaseProvider);
  }

  /**
   * Assigns the icon, marketing-name and reader-array use cases in that order, asking each
   * provider once per call. The fields stay unset until this runs, so the fragment cannot rely on
   * them earlier.
   */
  public void injectMembers(ReaderSelectionFragment instance) {
    injectGetReaderSelectionIconUseCase(instance, getReaderSelectionIconUseCaseProvider.get());
    injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCaseProvider.get());
    injectGetTroubleshootedReaderArrayByCountryUseCase(instance, getTroubleshootedReaderArrayByCountryUseCaseProvider.get());
  }

  /**
   * A plain field write with no checks, so the fragment's field must be visible from this package,
   * and a null argument is stored as is.
   */
  public static void injectGetReaderMarketingNameUseCase(ReaderSelectionFragment instance,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
  }

  public static void injectGetReaderSelectionIconUseCase(ReaderSelectionFragment instance,
      GetReaderSelectionIconUseCase getReaderSelectionIconUseCase) {
    instance.getReaderSelectionIconUseCase = getReaderSelectionIconUseCase;
  }

  /**
   * Like the two methods above, this is a direct field write, and calling it again on the same
   * fragment replaces the earlier value.
   */
  public static void injectGetTroubleshootedReaderArrayByCountryUseCase(
      ReaderSelectionFragment instance,
      GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase) {
    instance.getTroubleshootedReaderArrayByCountryUseCase = getTroubleshootedReaderArrayByCountryUseCase;
  }
}
