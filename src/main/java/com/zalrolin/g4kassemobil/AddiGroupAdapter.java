/*
 * Binds addition entries to list rows and lets each row's delete button clear both the row's entry
 * and the article at the same index in a parallel list. getView inflates or reuses a row and keeps
 * its views in an ItemHolder stored as the row tag. The holder's refresh restyles the row by its
 * type. getView then sets the choice text and the delete button's visibility, so that choice
 * overrides refresh. Every width derives from the adapter's cellWidth, and additions must be at
 * least as long as items because deletion indexes it by row position.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.booking.AdditionItem;
import app.booking.AppConfig;
import app.booking.Article;

import java.util.ArrayList;
import java.util.List;

public final class AddiGroupAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Entries shown one per row; an entry's index is also the index of its article in additions.
     */
    public List<AdditionItem> items;
    /**
     * Articles kept parallel to items by position; deletion resets the article at the clicked
     * index in place instead of removing it, so the indices stay aligned.
     */
    public ArrayList<Article> additions;
    public AppConfig settings;
    /**
     * Total pixel width that refresh splits between label, price and button; the constructor
     * replaces the 480 default with the configured screen width.
     */
    public int cellWidth = 480;

    public AddiGroupAdapter(Context context, List<AdditionItem> items, ArrayList<Article> additions, AppConfig settings) {
        this.context = context;
        this.items = items;
        this.additions = additions;  // einzelne Artikel
        this.settings = settings;
        this.cellWidth = settings.screenWidth;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, so getItem yields an Integer rather than an AdditionItem.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = view;
        final ItemHolder holder;

        // Daten holen und anzeigen...
        final AdditionItem currentItem = items.get(position);

        // A null view means there is no row to recycle, so a new one is inflated and its holder
        // attached as the tag. A recycled holder still shows its earlier entry, so it is rebound
        // to this entry and restyled.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.addi_grp_item, null);

            holder = new ItemHolder(rowView, currentItem);
            rowView.setTag(holder);
        } else {
            holder = (ItemHolder) rowView.getTag();
            holder.item = currentItem;
            holder.refresh();
        }
        // The listener is replaced on every bind, so the captured holder and position always match
        // the entry the row currently shows.
        final ItemHolder captured = holder;
        //
        /* Aktionen auf die Zusatzgruppe:
            1. löschen ("..."-Button)
            2. löschen triggern...
         */
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View dialog) {
                // Clearing the text and addons first makes the following refresh draw the row as
                // empty. The article at the same index is then zeroed field by field, which keeps
                // the parallel list at its length.
                captured.item.text = "";
                captured.choiceView.setText("");
                captured.item.addons.clear();
                captured.refresh();
                // -> clear additions [position] -- #2
                Article ita = additions.get(position);
                //
                ita.articleNumber = 0;
                ita.quantity = 0;
                ita.text = "";
                ita.type = "";
                ita.price = 0.0;
                ita.total = 0.0;
                ita.state = 0;
                ita.kss1Flag = false;;
            }
        });
        if (currentItem != null) {
            // Ansichten belegen
            holder.item = currentItem;
            //
            if (currentItem.present && (!currentItem.text.equals(""))) {
                // The stored text shows only when the entry is present and its text is non-empty;
                // otherwise "..." marks a row with nothing chosen yet.
                holder.choiceView.setText(currentItem.text);
            } else {
                holder.choiceView.setText("...");
            }
            //+Delete-Button nur bei auswählbaren...
            if ((!currentItem.isArticle) && (currentItem.present) && (!currentItem.text.equals(""))) {
                // This runs after refresh and so decides the button's final visibility: only
                // non-article entries that are present and carry a chosen text can be deleted.
                holder.deleteButton.setVisibility(View.VISIBLE); //sonst INVISIBLE= bleibt beim Platz
            } else {
                holder.deleteButton.setVisibility(View.INVISIBLE);
            }
        }
        return rowView;
    }

    /**
     * Caches one row's views and restyles them from item. As an inner class it reads cellWidth and
     * settings from the adapter; labelWidth, buttonSize and priceWidth keep the last pixel sizes
     * computed.
     */
    public final class ItemHolder {
        public LinearLayout rowLayout;
        public AdditionItem item;
        public TextView infoView;
        public TextView choiceView;
        public TextView priceView;
        public ImageView deleteButton;
        public int labelWidth = 120;
        public int buttonSize = 470;
        public int priceWidth = 100;

        public ItemHolder(View view, AdditionItem aItem) {
            item = aItem;
            rowLayout = view.findViewById(R.id.llAddiItem);
            infoView = view.findViewById(R.id.textAddiGrpInfo);
            choiceView = view.findViewById(R.id.textAddiGrpChoice);
            priceView = view.findViewById(R.id.textAddiGrpInfo02);
            deleteButton = view.findViewById(R.id.delete_addi_btn);
            refresh();
        }
        @SuppressLint("DefaultLocale")
        public void refresh() {
            // Each addon adds a newline-prefixed line to infoText and raises iLines from its base
            // of 2. With three addons iLines is 5, which in the INFO case gives a minimum height
            // of 150 and 9 lines.
            String infoText = "";
            int iLines = 2;
            if (item.addons.size() > 0) for (int i=0; i < item.addons.size(); i++) {
                infoText = infoText + "\n" + item.addons.get(i).text.trim();
                iLines++;
            }
            // GANG, TXT and INFO rows share a layout without a price column; all other row types
            // take the article and price layout below.
            if ((item.rowType.trim().equals("GANG")) || (item.rowType.trim().equals("TXT") || (item.rowType.trim().equals("INFO")))) {
                //
                if (item.rowType.trim().equals("INFO")) { //INFO 2.- Zeile ("NFO":"ZUT:Schatz"):
                    priceView.setText("");
                    infoView.setText(infoText.replace("|","#")); //"|"->"#", -2.Zeile: NUR:|
                    choiceView.setMinHeight(iLines*30);
                    choiceView.setLines(iLines+4);
                    labelWidth = cellWidth;
                    choiceView.setLayoutParams(new LinearLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // More than the base two lines means the INFO row has addons, so it is
                    // highlighted cyan and given a narrow button, though the shared sizing below
                    // then resizes the button to buttonSize.
                    if (iLines > 2) {
                        rowLayout.setBackgroundColor(Color.CYAN);
                        deleteButton.setVisibility(View.VISIBLE);
                        int delButtonSize = 50;
                        deleteButton.setMinimumWidth(delButtonSize);
                        deleteButton.setMaxWidth(delButtonSize);
                        deleteButton.setMinimumHeight(delButtonSize + 20);
                        deleteButton.setMaxHeight(delButtonSize + 20);
                        deleteButton.setLayoutParams(new LinearLayout.LayoutParams( delButtonSize, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {  rowLayout.setBackgroundColor(Color.LTGRAY);  }
                } else {  //nicht Info
                    rowLayout.setBackgroundColor(Color.LTGRAY);
                    infoView.setText(item.subtitle.trim());
                }
                infoView.setTextColor(Color.GRAY);
                infoView.setTextSize(settings.lineHeight - 4); // TODO: Dimensions für Defaults?
                priceView.setTextColor(Color.BLACK);
                priceView.setTextSize(settings.lineHeight - 4);
                choiceView.setTextColor(Color.BLACK);
                choiceView.setTextSize(settings.lineHeight);
                //
                buttonSize = 100;
                // Label views get the width left beside the 100-pixel button, 380 at a cellWidth
                // of 480. priceWidth is recomputed as a fifth of cellWidth (96), but here the
                // price view gets zero width and is hidden.
                priceWidth = 0;
                labelWidth = cellWidth - buttonSize - priceWidth;
                priceWidth = (int) (cellWidth * 0.2);
                choiceView.setWidth(labelWidth); //01=Referenz
                choiceView.setLayoutParams(new LinearLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                infoView.setWidth(labelWidth);
                infoView.setLayoutParams(new LinearLayout.LayoutParams(labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                priceView.setWidth(0);
                priceView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)); //00
                priceView.setVisibility(View.INVISIBLE);
                //
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setMinimumWidth(buttonSize);
                deleteButton.setMaxWidth(buttonSize);
                deleteButton.setMinimumHeight(buttonSize);
                deleteButton.setMaxHeight(buttonSize);
                deleteButton.setLayoutParams(new LinearLayout.LayoutParams( buttonSize, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else { //not GANG
                // Article rows are cyan and show "title-subtitle" with the price padded to nine
                // characters and two decimals in the default locale, so 3.5 becomes "     3.50" or
                // "     3,50".
                if (item.isArticle) {
                    String itemTxt = "";
                    itemTxt = item.title.trim() + "-" + item.subtitle.trim();
                    rowLayout.setBackgroundColor(Color.CYAN);
                    infoView.setText(itemTxt);
                    priceView.setText(String.format("%9.2f",item.price));
                } else {  //nicht done
                    if (!item.present) {
                        // Disabled rows get a blue background and empty texts.
                        rowLayout.setBackgroundColor(Color.BLUE);
                        infoView.setText("");
                        priceView.setText("");
                    } else {
                        rowLayout.setBackgroundColor(Color.WHITE);
                        String sIt = item.title.trim() + "-" + item.subtitle.trim();
                        infoView.setText(sIt);
                        priceView.setText(String.format("%9.2f",item.price));
                    }
                }
                infoView.setTextColor(Color.GRAY);
                infoView.setTextSize(settings.lineHeight - 4);
                priceView.setTextColor(Color.BLACK);
                priceView.setTextSize(settings.lineHeight - 4);
                choiceView.setTextColor(Color.BLACK);
                choiceView.setTextSize(settings.lineHeight);
                //
                labelWidth = cellWidth - 150;
                // The info view gets cellWidth minus 150 and the price view a fifth of cellWidth,
                // 330 and 96 pixels at 480.
                buttonSize = 100;
                priceWidth = (int) (cellWidth * 0.2);
                infoView.setWidth(labelWidth); //01=Referenz
                infoView.setLayoutParams(new LinearLayout.LayoutParams( labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                priceView.setWidth(priceWidth);
                priceView.setLayoutParams(new LinearLayout.LayoutParams( priceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                priceView.setVisibility(View.VISIBLE);
                //
                deleteButton.setVisibility(View.VISIBLE);
                // Made visible for every row type here; getView hides it afterwards where deletion
                // does not apply.
                deleteButton.setMinimumWidth(buttonSize);
                deleteButton.setMaxWidth(buttonSize);
                deleteButton.setMinimumHeight(buttonSize);
                deleteButton.setMaxHeight(buttonSize);
                deleteButton.setLayoutParams(new LinearLayout.LayoutParams( buttonSize, ViewGroup.LayoutParams.WRAP_CONTENT));
            }   //not GANG?
        }   //refresh
    }
}
