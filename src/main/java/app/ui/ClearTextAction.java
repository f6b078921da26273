/*
 * Action that empties the text of the text field given at construction; the view it receives only
 * has to be non-null and is otherwise ignored.
 */
package app.ui;

import android.view.View;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

import kotlin.jvm.internal.Intrinsics;

public final class ClearTextAction implements ViewAction {
    public final SumUpTextField textField;

    public ClearTextAction(SumUpTextField sumUpTextField) {
        this.textField = sumUpTextField;
    }

    @Override
    public final void perform(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.textField.setText("");
    }
}
