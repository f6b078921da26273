/*
 * Shows text entries in a grid, each cell holding the entry's text and second text at the
 * configured line height, on white when unmarked and cyan when marked. getView reuses recycled
 * cells through the holder stored as the view tag. It resets size, text and colours on every bind,
 * so a recycled cell never keeps an earlier entry's look.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.TextEntry;

import java.util.List;

public final class InfoTextAdapter extends BaseAdapter {

    public Context context;
    public List<TextEntry> items;
    /**
     * Overwritten on every getView call, so it holds the entry bound most recently rather than a
     * selected one.
     */
    public TextEntry currentItem = new TextEntry();
    /**
     * Text size in scaled pixels; the constructor replaces this default with the configuration's
     * line height.
     */
    public int textSize = 20;

    public InfoTextAdapter(Context context, List<TextEntry> items, AppConfig settings) {
        this.context = context;
        this.items = items;
        textSize = settings.lineHeight;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the TextEntry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        final ItemHolder holder;

        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.item_info_text, null);

            holder = new ItemHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ItemHolder) rowView.getTag();
        }

        // Daten holen und anzeigen...
        currentItem = items.get(position);

        if (currentItem != null) {
            // Markiert?
            // ...Hintergrundfarbe ändern, Hintergrundfarbe abfragen?

            // Ansichten belegen
            //Primären Titel setzen
            holder.titleView.setTextSize(textSize);
            holder.titleView.setText(currentItem.text);
            // Sekundären Titel setzen
            holder.valueView.setTextSize(textSize);
            holder.valueView.setText(currentItem.secondText);

            // Any value other than 0 counts as marked; the text stays black either way and only
            // the background changes.
            if (currentItem.marked == 0) {
                holder.titleView.setBackgroundColor(Color.WHITE);
                holder.titleView.setTextColor(Color.BLACK);
                holder.valueView.setBackgroundColor(Color.WHITE);
                holder.valueView.setTextColor(Color.BLACK);
            } else {
                holder.titleView.setBackgroundColor(Color.CYAN);
                holder.titleView.setTextColor(Color.BLACK);
                holder.valueView.setBackgroundColor(Color.CYAN);
                holder.valueView.setTextColor(Color.BLACK);
            }
        }
        return rowView;
    }

    public final class ItemHolder {
        public TextView titleView;
        public TextView valueView;

        public ItemHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.textViewITxt01);
            valueView = (TextView) view.findViewById(R.id.textViewITxt02);
        }
    }
}
