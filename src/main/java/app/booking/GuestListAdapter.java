/*
 * Binds a list of HotelListLoader entries to rows of a ListView, showing each entry's hotel code
 * and trimmed hotel name in two text views sized from the configured line height. Rows are
 * recycled through a ViewHolder kept in the view tag, so findViewById runs only when a row is
 * first inflated.
 */
package app.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolin.g4kassemobil.R;

import java.util.List;

public final class GuestListAdapter extends BaseAdapter {
    public Context context;
    public List<HotelListLoader> guests;
    public AppConfig config;
    /**
     * Overwritten on every getView call, so it holds the most recently bound row's entry, not
     * necessarily the one the user selected.
     */
    public HotelListLoader lastGuest = new HotelListLoader();

    public GuestListAdapter(Context context, List<HotelListLoader> guests, AppConfig config)
    {
        this.context = context;
        this.guests = guests;
        this.config = config;
    }

    @Override
    public final int getCount()
    {
        return this.guests.size();
    }

    @Override
    public final Object getItem(int i)
    {
        // Returns the position itself, boxed as an Integer, not the guest; callers must index
        // guests themselves.
        return i;
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotelgast, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag from when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        lastGuest = guests.get(position);
        // For a null entry the row keeps whatever text a recycled view showed before.
        if (lastGuest != null) {
            String detailStr = lastGuest.hotelName.trim();
            holder.nameView.setText(lastGuest.hotelCode);
            holder.nameView.setTextSize(config.lineHeight);
            // Pads the name on the right to at least 15 characters, for example "Ritz" plus 11
            // spaces; longer names are not cut.
            holder.detailView.setText(String.format("%-15s", detailStr));
            holder.detailView.setTextSize(config.lineHeight);
        }

        return convertView;
    }

    public final class ViewHolder {
        public TextView nameView;
        public TextView detailView;

        public ViewHolder(View view) {
            this.nameView = view.findViewById(R.id.textViewHG01);
            this.detailView = view.findViewById(R.id.textViewHG02);
        }

    }
}
