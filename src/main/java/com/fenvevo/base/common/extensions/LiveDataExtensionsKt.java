package com.fenvevo.base.common.extensions;

import androidx.lifecycle.MutableLiveData;

import b8.Function1;

import w.FileStore;

public final class LiveDataExtensionsKt {
    /**
     * Does nothing when the current value is null or block returns an equal value, so observers
     * are not notified of unchanged data. setValue must be called on the main thread.
     */
    public static final <T> void update(MutableLiveData<T> liveData, Function1<? super T, ? extends T> function1) {
        FileStore.checkNotNullParameter(liveData, "<this>");
        FileStore.checkNotNullParameter(function1, "block");
        T value2 = liveData.getValue();
        if (value2 == null) {
            return;
        }
        T value = function1.invoke(value2);
        if (FileStore.areEqual(value, value2)) {
            return;
        }
        liveData.setValue(value);
    }
}
