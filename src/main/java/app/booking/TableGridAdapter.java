/*
 * Shows the table slots of a Department2 list as grid cells, with the table number above its
 * total. Each cell is coloured by whether the table is occupied and by which department. The
 * constructor fixes layoutMode at 3, so cells use grid_item_tsh and its two text views; the other
 * modes would use platform two-line layouts with their text1 and text2 ids. Each row's
 * GridViewHolder sits in its tag and is reused when the row is recycled.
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

public final class TableGridAdapter extends BaseAdapter {
    public Context context;
    public List<Department2> departments;
    public int layoutMode;
    /**
     * Occupied tables of this department are drawn in red, magenta or black; occupied tables of
     * other departments in blue or cyan.
     */
    public int selectedDept;
    public int smallTextSize;
    public int textSize;

    public TableGridAdapter(Context context2, List list, int deptNr, int textSizeDefault) {
        this.context = context2;
        this.departments = list;
        this.layoutMode = 3;
        this.selectedDept = deptNr;
        this.textSize = textSizeDefault;
        // The small size is 60 percent of the title size, truncated to an integer: 20 gives 12 and
        // 15 gives 9.
        this.smallTextSize = (int) (((double) textSizeDefault) * 0.6d);
    }

    @Override
    public int getCount() {
        return this.departments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the slot.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            if (this.layoutMode == 1) {
                convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);
            }
            if (this.layoutMode == 2) {
                convertView = inflater.inflate(android.R.layout.two_line_list_item, null);
            }
            if (this.layoutMode == 3) {
                convertView = inflater.inflate(R.layout.grid_item_tsh, null);
            }
            holder = new GridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // The position indexes the departments list directly.
        Department2 item = this.departments.get(position);
        if (item != null) {
            // Table 7 with total 12.5 shows 007 above 12.50; the decimal separator follows the
            // default locale.
            String title = String.format("%03d", Integer.valueOf(item.tableNr));
            String caption = String.format("%9.2f", item.total).trim();
            holder.titleView.setTextSize(this.textSize);
            holder.valueView.setTextSize(this.smallTextSize);
            holder.titleView.setText(title);
            holder.valueView.setText(caption);
            // An empty receipt number marks a free table, drawn white with a black number and a
            // light grey total.
            if (!item.receiptNr.equals("")) {
                // tables of another department
                if (this.selectedDept != item.deptNr) {
                    // Blue, or cyan when the slot was filled from an open order.
                    if (item.updated) {
                        holder.titleView.setBackgroundColor(Color.CYAN);
                        holder.valueView.setBackgroundColor(Color.CYAN);
                    } else {
                        holder.titleView.setBackgroundColor(Color.BLUE);
                        holder.valueView.setBackgroundColor(Color.BLUE);
                    }
                    holder.titleView.setTextColor(Color.WHITE);
                    holder.valueView.setTextColor(Color.WHITE);
                } else {
                    // In the selected department, a slot with this receipt number is drawn black;
                    // otherwise it is magenta for an open-order slot and red for a slot from the
                    // file.
                    if (item.receiptNr.equals("-123456789")) {
                        holder.titleView.setBackgroundColor(Color.BLACK);
                        holder.valueView.setBackgroundColor(Color.BLACK);
                    } else if (item.updated) {
                        holder.titleView.setBackgroundColor(Color.MAGENTA);
                        holder.valueView.setBackgroundColor(Color.MAGENTA);
                    } else {
                        holder.titleView.setBackgroundColor(Color.RED);
                        holder.valueView.setBackgroundColor(Color.RED);
                    }
                    holder.titleView.setTextColor(Color.WHITE);
                    holder.valueView.setTextColor(Color.WHITE);
                }
            } else {
                // Every branch sets both background and text colours, because recycled cells would
                // otherwise keep the previous table's colours.
                holder.titleView.setBackgroundColor(Color.WHITE);
                holder.valueView.setBackgroundColor(Color.WHITE);
                holder.titleView.setTextColor(Color.BLACK);
                holder.valueView.setTextColor(Color.LTGRAY);
            }
        }
        return convertView;
    }


    public final class GridViewHolder {
        public TextView titleView;
        public TextView valueView;

        public GridViewHolder(View view) {
            // The view ids depend on layoutMode as it stands when the holder is built.
            if (layoutMode == 3) {
                this.titleView = view.findViewById(R.id.textView_TshItem1);
                this.valueView = view.findViewById(R.id.textView_TshItem2);
                return;
            }
            this.titleView = view.findViewById(android.R.id.text1);
            this.valueView = view.findViewById(android.R.id.text2);
        }
    }
}
