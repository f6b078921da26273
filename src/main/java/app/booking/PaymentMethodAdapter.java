/*
 * Binds a list of payment methods to rows of the item_zahlart layout. Each row shows the trimmed
 * name and a combined code-plus-description text, both sized from the body font size in the
 * settings. Row views are reused through a view holder stored as the view tag.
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

public final class PaymentMethodAdapter extends BaseAdapter {
    public Context context;
    public PaymentMethod selected = new PaymentMethod();
    public AppConfig settings;
    public List<PaymentMethod> methods;

    public PaymentMethodAdapter(Context context, List<PaymentMethod> methods, AppConfig settings) {
        this.context = context;
        this.methods = methods;
        this.settings = settings;
    }

    public final int getCount() {
        return this.methods.size();
    }

    /**
     * Returns the position itself, not the PaymentMethod.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int itemID) {
        return (long)itemID;
    }

    public final View getView(int indexRow, View view, ViewGroup viewGroup) {
        View imgView = view;
        PaymentViewHolder holder;
        if (imgView == null) {
            imgView = LayoutInflater.from(this.context).inflate(R.layout.item_zahlart, null);
            holder = new PaymentViewHolder(imgView);
            imgView.setTag(holder);
        } else {
            holder = (PaymentViewHolder)imgView.getTag();
        }

        // Overwritten on every row bind, so it holds the last row drawn, not a user's choice.
        this.selected = this.methods.get(indexRow);
        if (this.selected != null) {
            String name = this.selected.name.trim();
            String code = this.selected.code + " " + this.selected.description;
            code = code.trim();
            // %-15s pads the name on the right to at least 15 characters; %3s below right-aligns
            // the code to at least 3.
            holder.label.setText(String.format("%-15s", name));
            holder.label.setTextSize((float)settings.bodyFontSize);
            // The value text is 70% of the body size, truncated: 20 gives 14.
            int s = (int)((double)settings.bodyFontSize * 0.7D);
            holder.value.setText(String.format("%3s", code));
            holder.value.setTextSize((float)s);
        }

        return imgView;
    }

    public final class PaymentViewHolder {
        public TextView label;
        public TextView value;

        public PaymentViewHolder(View rowImage) {
            this.label = (TextView)rowImage.findViewById(R.id.textViewZA01);
            this.value = (TextView)rowImage.findViewById(R.id.textViewZA02);
        }
    }
}
