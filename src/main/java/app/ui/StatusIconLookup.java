/*
 * Function that, on each invocation, looks up the child with ID status_line_icon in the held
 * status line and returns it, or null if findViewById finds no such child.
 */
package app.ui;

import com.zalrolin.g4kassemobil.R;
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine;

import kotlin.jvm.functions.Function0;
import reflect.Lambda;

public final class StatusIconLookup extends Lambda implements Function0 {
    public final SumUpStatusLine line;

    public StatusIconLookup(SumUpStatusLine sumUpStatusLine) {
        super(0);
        this.line = sumUpStatusLine;
    }

    @Override
    public final Object invoke() {
        return this.line.findViewById(R.id.status_line_icon);
    }
}
