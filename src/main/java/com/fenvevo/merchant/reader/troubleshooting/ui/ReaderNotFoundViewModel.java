/*
 * Turns one TroubleshootedReader and its TroubleshootingCaller into a ReaderNotFoundUiState for a
 * view to observe, and relays help taps as events. Each piece of observable state sits in a
 * private MutableLiveData, and a read-only LiveData field points at the same object, so only this
 * class can post values. init must run before uiState holds anything. The nested Factory and
 * ReaderNotFoundViewModel_Factory both build the view model from the same two use cases.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.base.common.util.Event;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Inject;

public final class ReaderNotFoundViewModel extends ViewModel {

    private final GetReaderNotFoundUiModelUseCase getReaderNotFoundUiModelUseCase;
    private final GetReaderMarketingNameUseCase getReaderMarketingNameUseCase;

    private final MutableLiveData<Event<TroubleshootedReader>> _helpRequestEvent;
    private final LiveData<Event<TroubleshootedReader>> helpRequestEvent;

    /**
     * Holds no value (getValue returns null) until init posts a state, so observers receive
     * nothing before then.
     */
    private final MutableLiveData<ReaderNotFoundUiState> _uiState;
    private final LiveData<ReaderNotFoundUiState> uiState;

    @Inject
    public ReaderNotFoundViewModel(
            GetReaderNotFoundUiModelUseCase getReaderNotFoundUiModelUseCase,
            GetReaderMarketingNameUseCase getReaderMarketingNameUseCase
    ) {
        this.getReaderNotFoundUiModelUseCase = getReaderNotFoundUiModelUseCase;
        this.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;

        _helpRequestEvent = new MutableLiveData<>();
        helpRequestEvent = _helpRequestEvent;

        _uiState = new MutableLiveData<>();
        uiState = _uiState;
    }

    public final LiveData<Event<TroubleshootedReader>> getHelpRequestEvent() {
        return helpRequestEvent;
    }

    public final LiveData<ReaderNotFoundUiState> getUiState() {
        return uiState;
    }

    /**
     * Evaluates the inputs in argument order: first the UI model from the reader and caller, then
     * the marketing name from the reader's type, then the formatted serial number. It then posts
     * one state built from them. A null reader fails with NullPointerException no later than the
     * getReaderType call. postValue delivers on the main thread, so if two calls post before it
     * runs, observers may see only the later state.
     */
    public final void init(TroubleshootedReader troubleshootedReader, TroubleshootingCaller troubleshootingCaller) {
        _uiState.postValue(
                new ReaderNotFoundUiState(
                        getReaderNotFoundUiModelUseCase.invoke(troubleshootedReader, troubleshootingCaller),
                        getReaderMarketingNameUseCase.invoke(troubleshootedReader.getReaderType()),
                        troubleshootedReader.getFormattedSerialNumber()
                )
        );
    }

    /**
     * Builds a fresh Event on every tap, so repeated taps on the same reader still post separate
     * values, delivered by the same postValue rules as init.
     */
    public final void onHelpClicked(TroubleshootedReader troubleshootedReader) {
        _helpRequestEvent.postValue(new Event<>(troubleshootedReader));
    }

    public static final class Factory implements ViewModelProvider.Factory {

        private final GetReaderNotFoundUiModelUseCase getReaderNotFoundUiModelUseCase;
        private final GetReaderMarketingNameUseCase getReaderMarketingNameUseCase;

        public Factory(
                GetReaderNotFoundUiModelUseCase getReaderNotFoundUiModelUseCase,
                GetReaderMarketingNameUseCase getReaderMarketingNameUseCase
        ) {
            this.getReaderNotFoundUiModelUseCase = getReaderNotFoundUiModelUseCase;
            this.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
        }

        /**
         * modelClass is never inspected. Whatever class is asked for, a new
         * ReaderNotFoundViewModel is returned through an unchecked cast, so callers must request
         * this class.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ReaderNotFoundViewModel(getReaderNotFoundUiModelUseCase, getReaderMarketingNameUseCase);
        }
    }
}
