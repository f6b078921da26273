/*
 * Transforms a MutableLiveData's current value with a block and sets the result only when it
 * changed.
 */
package com.fenvevo.base.common.extensions;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataExtensionsKt {
    public static final <T> void update(MutableLiveData<T> liveData, Function1<? super T, ? extends T> function1) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        Intrinsics.checkNotNullParameter(function1, "block");
        T value2 = liveData.getValue();
        // A null current value is left as is, and the block is not run.
        if (value2 == null) {
            return;
        }
        T value = function1.invoke(value2);
        // The comparison uses equals, so a new but equal object neither calls setValue nor
        // notifies observers.
        if (Intrinsics.areEqual(value, value2)) {
            return;
        }
        liveData.setValue(value);
    }
}
