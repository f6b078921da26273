package app.ui;

import android.view.View;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    public static final ConsumingLongClickListener INSTANCE = new ConsumingLongClickListener();

    public ConsumingLongClickListener() {
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = SumUpTextField.L;
        return true;
    }
}
