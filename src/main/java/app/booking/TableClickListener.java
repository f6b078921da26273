package app.booking;

import android.view.View;

/**
 * TableFragment's button click: mode 0 reports "ABT" to the data source, any other mode "PW".
 */
public final class TableClickListener implements View.OnClickListener {

    public final int mode;
    public final TableFragment fragment;

    public TableClickListener(TableFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dataSource.onButtonClick(mode == 0 ? "ABT" : "PW");
    }
}
