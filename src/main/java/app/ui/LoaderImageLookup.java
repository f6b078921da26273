/*
 * Function that, on each invocation, looks up the child with ID iv_loader in the held image-input
 * progress view and returns it, or null if findViewById finds no such child.
 */
package app.ui;

import com.zalrolin.g4kassemobil.R;
import com.fenvevo.designlib.circuitui.components.SumUpImageInputProgress;

import kotlin.jvm.functions.Function0;
import reflect.Lambda;

public final class LoaderImageLookup extends Lambda implements Function0 {
    public final SumUpImageInputProgress progress;

    public LoaderImageLookup(SumUpImageInputProgress sumUpImageInputProgress) {
        super(0);
        this.progress = sumUpImageInputProgress;
    }

    @Override
    public final Object invoke() {
        return this.progress.findViewById(R.id.iv_loader);
    }
}
