/*
 * Text watcher that keeps the held text field's trailing drawable visible only while the field
 * contains text.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

public final class TrailingIconWatcher implements TextWatcher {
    public final SumUpTextField textField;

    public TrailingIconWatcher(SumUpTextField textField) {
        this.textField = textField;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence leaves visibility unchanged. Otherwise, deleting the last character
        // gives length 0 and hides the drawable, while typing one character shows it.
        if (s != null) {
            textField.setTrailingDrawableVisibility(s.length() > 0);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
