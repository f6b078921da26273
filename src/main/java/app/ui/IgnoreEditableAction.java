/*
 * Shared one-argument function that accepts any value, null included, does nothing with it and
 * returns Unit, serving as a no-op callback.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import reflect.Lambda;

public final class IgnoreEditableAction extends Lambda implements Function1 {
    public static final IgnoreEditableAction INSTANCE = new IgnoreEditableAction();

    public IgnoreEditableAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object editable) {
        return Unit.INSTANCE;
    }
}
