package com.fenvevo.base.common.extensions;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import b0.PermissionCompat;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

import w.FileStore;

public final class SumUpTextFieldKt {
    /**
     * Uses the field's window token, so the keyboard is hidden for that window.
     */
    public static final void hideKeyboard(SumUpTextField sumUpTextField) {
        FileStore.checkNotNullParameter(sumUpTextField, "<this>");
        Context context = sumUpTextField.getContext();
        FileStore.checkNotNullExpressionValue(context, "context");
        Object obj = PermissionCompat.LOCK;
        InputMethodManager inputMethodManager = PermissionCompat.ColorResolver.getSystemService(context, InputMethodManager.class);
        if (inputMethodManager != null) {
            // Flag 0 requests an unconditional hide. The call is skipped silently when no input
            // method manager is available.
            inputMethodManager.hideSoftInputFromWindow(sumUpTextField.getWindowToken(), 0);
        }
    }
}
