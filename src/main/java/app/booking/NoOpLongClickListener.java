package app.booking;

import android.view.View;
import android.widget.AdapterView;

/** Long-click listener that consumes the event without doing anything. */
public final class NoOpLongClickListener implements AdapterView.OnItemLongClickListener {
    public static final NoOpLongClickListener instance = new NoOpLongClickListener();

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Returning true marks the long press as consumed, so no item click follows from it.
        return true;
    }
}
