/*
 * Function that, on each invocation, looks up the held text field's child with ID label again and
 * returns it, or null if findViewById finds no such child.
 */
package app.ui;

import com.zalrolin.g4kassemobil.R;
import com.fenvevo.designlib.circuitui.components.SumUpTextField;

import kotlin.jvm.functions.Function0;
import reflect.Lambda;

public final class LabelLookup extends Lambda implements Function0 {
    public final SumUpTextField textField;

    public LabelLookup(SumUpTextField sumUpTextField) {
        super(0);
        this.textField = sumUpTextField;
    }

    @Override
    public final Object invoke() {
        return this.textField.findViewById(R.id.label);
    }
}
