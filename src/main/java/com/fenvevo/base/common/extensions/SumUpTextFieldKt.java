/*
 * Hides the soft keyboard for the window holding the given text field, using the system
 * InputMethodManager.
 */
package com.fenvevo.base.common.extensions;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

import kotlin.jvm.internal.Intrinsics;

public final class SumUpTextFieldKt {
    public static final void hideKeyboard(SumUpTextField sumUpTextField) {
        Intrinsics.checkNotNullParameter(sumUpTextField, "<this>");
        Context context = sumUpTextField.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Without an InputMethodManager the call does nothing; otherwise the request uses the
        // field's window token with flags 0.
        InputMethodManager inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(sumUpTextField.getWindowToken(), 0);
        }
    }
}
