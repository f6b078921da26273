/*
 * Binds a list of open orders to rows of the item_otsh layout. Each row shows the order's table
 * number padded to three digits, its table name, its item text and its preset text. Each inflated
 * row keeps an OrderViewHolder in its tag, so recycled rows skip the view lookups. The holder
 * reads its text size from the adapter's settings.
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

public final class OpenOrderAdapter extends BaseAdapter {
    public AppConfig settings;
    public Context context;
    /**
     * Overwritten on each getView call, so it holds the order of the row bound last, not a
     * selection.
     */
    public OpenOrder currentItem = new OpenOrder();
    public List<OpenOrder> items;

    public OpenOrderAdapter(Context context2, List<OpenOrder> list, AppConfig appConfig) {
        context = context2;
        items = list;
        this.settings = appConfig;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the order.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OrderViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_otsh, null);
            holder = new OrderViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (OrderViewHolder) view.getTag();
        }
        this.currentItem = this.items.get(position);
        if (this.currentItem != null) {
            // For example, table 7 shows as 007.
            holder.numberView.setText(String.format("%03d", this.currentItem.tableNo));
            holder.nameView.setText(this.currentItem.tableName.trim());
            holder.detailView.setText(this.currentItem.itemText.trim());
            holder.amountView.setText(this.currentItem.presetText.trim());
            // These two colours are set again on every bind, so a recycled row shows the same
            // colours as a fresh one.
            holder.detailView.setTextColor(Color.WHITE);
            holder.amountView.setTextColor(Color.YELLOW);
        }
        return view;
    }


    public final class OrderViewHolder {
        public TextView amountView;
        public TextView detailView;
        public TextView nameView;
        public TextView numberView;

        public OrderViewHolder(View itemView) {
            this.numberView = itemView.findViewById(R.id.textViewOTSH01);
            this.nameView = itemView.findViewById(R.id.textViewOTSH02);
            this.detailView = itemView.findViewById(R.id.textViewOTSH03);
            this.amountView = itemView.findViewById(R.id.textViewOTSH04);
            this.numberView.setTextColor(Color.MAGENTA);
            this.nameView.setTextColor(Color.WHITE);
            this.detailView.setTextColor(Color.WHITE);
            this.amountView.setTextColor(Color.WHITE);
            // settings must be set before the first row is inflated. The two lower lines use a
            // size three less than bodyFontSize, e.g. 18 gives 15.
            this.detailView.setTextSize(settings.bodyFontSize - 3);
            this.amountView.setTextSize(settings.bodyFontSize - 3);
        }
    }
}
