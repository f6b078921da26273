/*
 * Small EditText helpers: focusing a field and raising the soft keyboard at once or deferred
 * through post, capping input length with a length filter, and turning a possibly null Editable
 * into a non-null string. Both keyboard paths go through showKeyboardNow, which requests focus
 * before asking the InputMethodManager to show input.
 */
package com.fenvevo.base.common.extensions;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextExtensionsKt {
    private static final void showKeyboardNow(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "$this_run");
        editText.requestFocus();
        Context context = editText.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // If the system returns no InputMethodManager, the keyboard step is skipped without an
        // error, though focus has already moved.
        InputMethodManager inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
        if (inputMethodManager != null) {
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput(editText, 1);
        }
    }

    public static void focusAndShowKeyboard(EditText editText) {
        showKeyboardNow(editText);
    }

    public static final String getText(Editable editable) {
        String string;
        // A null Editable gives "", so callers never get null.
        return (editable == null || (string = editable.toString()) == null) ? "" : string;
    }

    public static final void maxLength(EditText editText, int length) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        // Zero or negative lengths throw IllegalArgumentException before the filters are touched.
        if (length < 1) {
            throw new IllegalArgumentException("The maxLength parameter cannot be less than 1");
        }
        // The new array replaces every filter already set on the field, so earlier filters are
        // dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public static final void showKeyboard(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        // post runs the focus and keyboard request on a later pass of the view's message queue;
        // focusAndShowKeyboard runs it immediately instead.
        editText.post(() -> showKeyboardNow(editText));
    }
}
