/*
 * Shows each PrintChoiceItem as a one-line text row holding its printName, using the platform's
 * simple_list_item_1 layout.
 */
package app.booking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Rows of RchPrintChoice's printer list: the printer's name. */
public final class ChoiceListAdapter extends ArrayAdapter<PrintChoiceItem> {

    public ChoiceListAdapter(Context context, List<PrintChoiceItem> choices) {
        super(context, android.R.layout.simple_list_item_1, choices);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The cast holds because simple_list_item_1 is a single TextView; the superclass reuses
        // view when one is passed in.
        TextView row = (TextView) super.getView(position, view, parent);
        row.setText(getItem(position).printName);
        return row;
    }
}
