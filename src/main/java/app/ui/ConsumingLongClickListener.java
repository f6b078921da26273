/*
 * Shared long-click listener that does nothing and returns true, so every long click counts as
 * consumed.
 */
package app.ui;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    public static final ConsumingLongClickListener INSTANCE = new ConsumingLongClickListener();

    public ConsumingLongClickListener() {
    }

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
