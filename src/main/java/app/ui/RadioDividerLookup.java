/*
 * Function that, on each invocation, looks up the child with ID divider in the held radio button
 * item and returns it, or null if findViewById finds no such child.
 */
package app.ui;

import com.zalrolin.g4kassemobil.R;
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RadioDividerLookup extends Lambda implements Function0 {
    public final SumUpRadioButtonItem item;

    public RadioDividerLookup(SumUpRadioButtonItem sumUpRadioButtonItem) {
        super(0);
        this.item = sumUpRadioButtonItem;
    }

    @Override
    public final Object invoke() {
        return this.item.findViewById(R.id.divider);
    }
}
