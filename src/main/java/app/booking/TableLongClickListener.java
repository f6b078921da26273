/*
 * A long press forwards a command string to the fragment's dataSource: "PW" for mode 0, "DVK" for
 * any other mode.
 */
package app.booking;

import android.view.View;

/**
 * TableFragment's long click: mode 0 sends "PW", any other mode "DVK".
 */
public final class TableLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final TableFragment fragment;

    public TableLongClickListener(TableFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        fragment.dataSource.onCommand(mode == 0 ? "PW" : "DVK");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
