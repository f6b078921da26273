/*
 * Binds a list of JournalEntry records to rows of the itemrj layout. Each row's six TextViews are
 * looked up once into an RjViewHolder kept in the view's tag, so recycled rows skip the lookups.
 * getView then fills those views from items.get(i).
 */
package app.booking;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolin.g4kassemobil.R;

import java.util.List;

public final class RjListAdapter extends BaseAdapter {
    public Context context;
    public List<JournalEntry> items;
    /**
     * Overwritten on every getView call, so it holds the row drawn most recently, not a selection.
     */
    public JournalEntry current = new JournalEntry();

    // Constructor
    public RjListAdapter(Context context, List<JournalEntry> list) {
        this.context = context;
        items = list;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the boxed position itself rather than the entry; the data has to be read from
        // items.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {

        RjViewHolder rjViewHolder;

        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.itemrj, null);

            rjViewHolder = new RjViewHolder(view);

            view.setTag(rjViewHolder);

        } else {
            // A recycled row already carries the holder set in its tag above, so no findViewById
            // calls repeat.
            rjViewHolder = (RjViewHolder) view.getTag();
        }

        current = items.get(i);

        if (current != null) {

            rjViewHolder.numberView.setText(String.format("%-15s", current.receiptNr));

            // A span needs both times non-empty and each longer than five characters. For example
            // "12:34:56" and "13:05:10" give "12:34-13:05", while an exact "12:34" falls back to
            // "00:00-00:00".
            if (!current.startTime.equals("") && !current.endTime.isEmpty()) {
                if (current.startTime.length() > 5 && current.endTime.length() > 5) {
                    rjViewHolder.timeView.setText(current.startTime.substring(0, 5) + "-" + current.endTime.substring(0, 5));
                } else {
                    rjViewHolder.timeView.setText("00:00-00:00");
                }
            } else {
                rjViewHolder.timeView.setText("");
            }

            // Count is zero-padded to three digits, so 7 gives "007". Amount is sum plus
            // extraAmount in a nine-wide field, so 12.5 + 2 gives "    14.50". String.format uses
            // the default locale, so the decimal mark may be a comma.
            rjViewHolder.countView.setText(String.format("%03d", current.count));

            rjViewHolder.amountView.setText(String.format("%9.2f", current.sum + current.extraAmount));

            rjViewHolder.titleView.setText(current.title);

            // Colour is set in both branches because a recycled row may still be green from an
            // earlier sumup entry.
            if (current.sumup) {
                rjViewHolder.statusView.setText("Sumup-" + current.status.trim());
                rjViewHolder.statusView.setTextColor(Color.GREEN);
            } else {
                rjViewHolder.statusView.setText(current.status.trim());
                rjViewHolder.statusView.setTextColor(Color.WHITE);
            }

        }

        return view;
    }

    public final class RjViewHolder {
        public TextView amountView;
        public TextView countView;
        public TextView numberView;
        public TextView statusView;
        public TextView timeView;
        public TextView titleView;

        public RjViewHolder(View view) {

            numberView = view.findViewById(R.id.textViewRJ01);
            timeView = view.findViewById(R.id.textViewRJ02);
            countView = view.findViewById(R.id.textViewRJ03);
            amountView = view.findViewById(R.id.textViewRJ04);
            titleView = view.findViewById(R.id.textViewRJ05);
            statusView = view.findViewById(R.id.textViewRJ06);

            numberView.setTextColor(Color.WHITE);
            timeView.setTextColor(Color.WHITE);
            countView.setTextColor(Color.WHITE);
            amountView.setTextColor(Color.WHITE);
            titleView.setTextColor(Color.WHITE);
            statusView.setTextColor(Color.WHITE);
        }
    }
}
