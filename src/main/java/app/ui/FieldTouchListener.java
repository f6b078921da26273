package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes every touch on to the text field and returns whatever the field answers.
 */
public final class FieldTouchListener implements View.OnTouchListener {
    public final EditText editText;
    public final SumUpTextField textField;

    public FieldTouchListener(EditText editText, SumUpTextField sumUpTextField) {
        this.editText = editText;
        this.textField = sumUpTextField;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        EditText editField = editText;
        SumUpTextField textView = textField;
        Intrinsics.checkNotNullParameter(textView, "this$0");
        // Action 1 is ACTION_UP. The posted work runs after the current touch event has been
        // handled: the cursor goes back to the end of the text.
        if (event.getAction() == 1) {
            editField.post(() -> editField.setSelection(editField.getText().length()));
        }
        return textView.onTouchEvent(event);
    }
}
