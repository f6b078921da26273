package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the card-payment SDK design library's text field (not in the repo): a layout
 * holding one input field, without the trailing clear icon.
 */
public class SumUpTextField extends LinearLayout {
    public final EditText inputField;

    public SumUpTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputField = new EditText(context);
        addView(inputField);
    }

    public CharSequence getText() {
        return inputField.getText();
    }

    public void setText(String text) {
        inputField.setText(text);
    }

    /**
     * A member of the SDK's field that AmountTextWatcher calls by its shortened name, with "5" or
     * "6"; what it sets is not known, the stand-in keeps nothing.
     */
    public void d(String value) {
    }

    /** The stand-in has no trailing icon to show or hide. */
    public void setTrailingDrawableVisibility(boolean visible) {
    }
}
