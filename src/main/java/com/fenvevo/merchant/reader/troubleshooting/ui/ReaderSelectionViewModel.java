/*
 * Provides the reader types a user can pick and turns a pick into an observable event.
 * getReaderList reads a string array resource whose id comes from
 * GetTroubleshootedReaderArrayByCountryUseCase, and maps each entry to a Reader.Type.
 * onReaderSelected wraps the chosen type in a TroubleshootedReader inside an Event, then posts it
 * to the LiveData returned by getTroubleshootedReader.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.base.common.util.Event;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class ReaderSelectionViewModel extends ViewModel {

    private final GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase;

    private final MutableLiveData<Event<TroubleshootedReader>> _troubleshootedReader;
    private final LiveData<Event<TroubleshootedReader>> troubleshootedReader;

    @Inject
    public ReaderSelectionViewModel(GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase) {
        this.getTroubleshootedReaderArrayByCountryUseCase = getTroubleshootedReaderArrayByCountryUseCase;

        _troubleshootedReader = new MutableLiveData<>();
        troubleshootedReader = _troubleshootedReader;
    }

    /**
     * Rereads the resource on every call and keeps the array's order, and an empty array gives an
     * empty list. The list is sized to the array length up front, so it never grows while filling.
     */
    public final List<Reader.Type> getReaderList(Resources resources) {
        String[] stringArray = resources.getStringArray(getTroubleshootedReaderArrayByCountryUseCase.invoke());

        List<Reader.Type> readerList = new ArrayList<>(stringArray.length);
        for (String readerType : stringArray) {
            // valueOf needs an exact, case-sensitive constant name. An entry that names no
            // Reader.Type constant throws IllegalArgumentException, and no list is returned.
            readerList.add(Reader.Type.valueOf(readerType));
        }
        return readerList;
    }

    public final LiveData<Event<TroubleshootedReader>> getTroubleshootedReader() {
        return troubleshootedReader;
    }

    /**
     * postValue delivers on the main thread, so if two selections are posted before it runs,
     * observers may see only the later one.
     */
    public final void onReaderSelected(Reader.Type readerSelected) {
        // the second constructor argument is left at its default value
        _troubleshootedReader.postValue(new Event<>(new TroubleshootedReader(readerSelected, null)));
    }

    public static final class Factory implements ViewModelProvider.Factory {

        private final GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase;

        public Factory(GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase) {
            this.getTroubleshootedReaderArrayByCountryUseCase = getTroubleshootedReaderArrayByCountryUseCase;
        }

        /**
         * Ignores modelClass and always returns a new ReaderSelectionViewModel through an
         * unchecked cast, so callers must request this class.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ReaderSelectionViewModel(getTroubleshootedReaderArrayByCountryUseCase);
        }
    }
}
