/*
 * One-argument function that throws if its argument is null and otherwise ignores it. It answers
 * whether the held text field currently holds at least one character, so empty text gives FALSE.
 */
package app.ui;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import reflect.Lambda;

public final class HasTextPredicate extends Lambda implements Function1 {

    public final SumUpTextField textField;

    public HasTextPredicate(SumUpTextField sumUpTextField) {
        super(1);
        this.textField = sumUpTextField;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter(view, "it");
        return Boolean.valueOf(textField.getText().length() > 0);
    }
}
