/*
 * Grid adapter that shows either menu groups (PosEntry) or, when showSubItems is set, a flat list
 * of PosArticle items. getView inflates a two-line cell once and stores an ItemHolder in the
 * view's tag; recycled cells reuse that holder and rebind it. Entries typed G, UG or IT are drawn
 * by bindGroup, other entries as their first article through bindSubItem. Both bind methods turn
 * numeric color codes into colors through AppConfig.colorFromCode and swap the detail line's
 * colors when it shows a quantity or counter, and prices come from the column chosen by
 * priceColumn.
 */
package app.booking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrolin.g4kassemobil.R;

import java.util.ArrayList;
import java.util.List;

public final class PosAdapter extends BaseAdapter {

    public AppConfig colors; // color settings and line height
    public List<PosArticle> subItems; // list for displayed sub-level
    public List<PosEntry> groups; // menu group/article entries
    public boolean showSubItems; // true = show sub-level items, false = show groups
    public final Context context;
    /**
     * 2, 3 and 4 select price2, price3 and priceBase; 1 or any other value falls back to price1.
     */
    public int priceColumn; // selected price column
    /**
     * Copied once in the constructor, so later changes to colors.lineHeight do not resize cells;
     * the detail line uses textSize - 2.
     */
    public int textSize; // text size derived from colors.lineHeight

    /**
     * subItems is not set here; it must be assigned before showSubItems is turned on, or getCount
     * and getView hit a null list.
     */
    public PosAdapter(Context context, List<PosEntry> groups, AppConfig colors, int priceColumn) {
        this.context = context;
        this.groups = groups;
        this.textSize = colors.lineHeight;
        this.colors = colors;
        this.priceColumn = priceColumn;
    }

    @Override
    public final int getCount() {
        return this.showSubItems ? this.subItems.size() : this.groups.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself, not the entry, so callers must look rows up in groups or
        // subItems themselves.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @SuppressLint({"InflateParams"})
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Both start as empty objects and only the one matching the mode is replaced, so in
        // sub-item mode posEntry keeps type "" and never passes the group check below.
        PosEntry posEntry = new PosEntry();
        PosArticle article = new PosArticle();
        if (this.showSubItems) {
            article = this.subItems.get(i);
        } else {
            posEntry = this.groups.get(i);
        }
        if (view == null) {
            // A new cell gets a holder whose constructor binds the row at once.
            view = LayoutInflater.from(this.context).inflate(R.layout.grid_item_double, null);
            ItemHolder holder = new ItemHolder(view, posEntry, article, this.showSubItems);
            holder.group = posEntry;
            view.setTag(holder);
        } else {
            // Recycled cell: its stored holder is rebound to the current row instead of a new one
            // being built.
            ItemHolder holder = (ItemHolder) view.getTag();
            // This check matches the holder constructor: the type is trimmed and "IT" also
            // counts as a group.
            if (posEntry.type.trim().equals("G") || posEntry.type.trim().equals("UG") || posEntry.type.trim().equals("IT")) {
                holder.group = posEntry;
                holder.label = posEntry.type.trim();
                holder.bindGroup();
            } else if (this.showSubItems) {
                holder.subItem = article;
                holder.bindSubItem();
            } else {
                if (posEntry.articles != null && posEntry.articles.size() > 0) {
                    holder.subItem = posEntry.articles.get(0);
                    holder.bindSubItem();
                } else {
                    // A non-group entry without articles gets a fresh cell whose holder binds
                    // nothing, so no text from the recycled cell's earlier row stays visible.
                    view = LayoutInflater.from(this.context).inflate(R.layout.grid_item_double, null);
                    view.setTag(new ItemHolder(view, posEntry, article, false));
                }
            }
        }
        return view;
    }

    /**
     * Caches the cell's two TextViews with the entry or article last bound; label and price change
     * as rows are bound.
     */
    public final class ItemHolder {
        public PosArticle subItem;
        public TextView titleView;
        public TextView detailView;
        public PosEntry group;
        public String label = ""; // entry type/label (e.g. "G", "A")
        /**
         * bindSubItem sets this from the price column, but a hasAddons article displays priceBase
         * while this still holds the column price, e.g. with column 2 the text shows priceBase yet
         * price equals price2.
         */
        public double price = 0.0; // selected price value for current price column

        public ItemHolder(View view, PosEntry entry, PosArticle article2, boolean showSubItems) {
            this.titleView = (TextView) view.findViewById(R.id.textViewART_POS01);
            this.detailView = (TextView) view.findViewById(R.id.textViewART_POS02);
            this.subItem = article2;
            this.group = entry;
            // In sub-item mode the entry is the empty placeholder, so label is "" until the
            // article's type overwrites it.
            this.label = entry.type.trim();
            if (showSubItems) {
                this.label = this.subItem.type;
                bindSubItem();
            } else {
                // Group-mode rows get a non-null subEntries list as soon as they are shown.
                if (this.group.subEntries == null) {
                    this.group.subEntries = new ArrayList();
                }
                if (this.group.type.trim().equals("G") || this.group.type.trim().equals("UG") || this.group.type.trim().equals("IT")) {
                    bindGroup();
                } else if (entry.articles != null && entry.articles.size() > 0) {
                    this.subItem = entry.articles.get(0);
                    this.label = this.subItem.type;
                    bindSubItem();
                }
            }
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        public final void bindSubItem() {
            if (this.subItem != null) {
                // "%9.2f" pads to width 9 and trim drops the padding, e.g. 3.5 becomes "3.50";
                // String.format uses the default locale, so the separator may be a comma.
                String strF = String.format("%9.2f", new Object[]{Double.valueOf(this.subItem.price1)}).trim();
                this.price = this.subItem.price1;
                // The checks run in order and each overrides the last, so exactly one column's
                // price ends up in strF and price.
                if (PosAdapter.this.priceColumn == 2) {
                    strF = String.format("%9.2f", new Object[]{Double.valueOf(this.subItem.price2)}).trim();
                    this.price = this.subItem.price2;
                }
                if (PosAdapter.this.priceColumn == 3) {
                    strF = String.format("%9.2f", new Object[]{Double.valueOf(this.subItem.price3)}).trim();
                    this.price = this.subItem.price3;
                }
                if (PosAdapter.this.priceColumn == 4) {
                    strF = String.format("%9.2f", new Object[]{Double.valueOf(this.subItem.priceBase)}).trim();
                    this.price = this.subItem.priceBase;
                }
                this.titleView.setTextSize(PosAdapter.this.textSize);
                this.titleView.setText(this.subItem.text);
                // Articles flagged hasAddons always show priceBase, whatever the price column.
                if (this.subItem.hasAddons) {
                    strF = String.format("%9.2f", new Object[]{Double.valueOf(this.subItem.priceBase)}).trim();
                }
                boolean z = false;
                // A non-zero quantity shows "quantity * price", e.g. 2 and 4.5 give "2 * 4.50",
                // and sets z so the detail line's colors are swapped below.
                if (this.subItem.quantity != 0) {
                    this.detailView.setText(this.subItem.quantity + " * " + strF);
                    this.detailView.setTextSize(PosAdapter.this.textSize - 2);
                    z = true;
                } else {
                    this.detailView.setText(strF);
                    this.detailView.setTextSize(PosAdapter.this.textSize - 2);
                }
                PosArticle current = this.subItem;
                int i5 = current.bgColor;
                int i6 = current.fgColor;
                int i2_bg;
                int i3_fg;
                // without explicit colors the article type picks the color codes
                if (i5 == 0 && i6 == 0) {
                    // Later matches win, so the priority is L, then A, then S, then B; e.g. type
                    // "BA" gets codes 3 and 0, and a type with none of these letters gets 13 and
                    // 0.
                    if (current.type.contains("B")) {
                        i2_bg = 2;
                    } else {
                        i2_bg = 13;
                    }
                    i3_fg = 0;
                    if (this.subItem.type.contains("S")) {
                        i2_bg = 7;
                        i3_fg = 1;
                    }
                    if (this.subItem.type.contains("A")) {
                        i2_bg = 3;
                        i3_fg = 0;
                    }
                    if (this.subItem.type.contains("L")) {
                        i2_bg = 12;
                        i3_fg = 0;
                    }
                } else {
                    // If either color is non-zero both stored codes are used as they are, e.g. bg
                    // 0 with fg 5 keeps bg 0.
                    i3_fg = current.fgColor;
                    i2_bg = i5;
                }
                this.titleView.setBackgroundColor(PosAdapter.this.colors.colorFromCode(i2_bg));
                this.titleView.setTextColor(PosAdapter.this.colors.colorFromCode(i3_fg));
                if (z) {
                    this.detailView.setBackgroundColor(PosAdapter.this.colors.colorFromCode(i3_fg));
                    this.detailView.setTextColor(PosAdapter.this.colors.colorFromCode(i2_bg));
                } else {
                    this.detailView.setBackgroundColor(PosAdapter.this.colors.colorFromCode(i2_bg));
                    this.detailView.setTextColor(PosAdapter.this.colors.colorFromCode(i3_fg));
                }
            }
        }

        public final void bindGroup() {
            if (this.group != null) {
                PosEntry entry = this.group;
                int i2_bg = entry.bgColor;
                int i3_fg = entry.fgColor;
                boolean z = true;
                // An entry with both colors 0 gets default codes 6 for background and 1 for
                // foreground.
                if (i2_bg == 0 && i3_fg == 0) {
                    i2_bg = 6;
                    i3_fg = 1;
                }
                this.titleView.setTextSize(PosAdapter.this.textSize);
                this.titleView.setText(this.group.text);
                this.detailView.setTextSize(PosAdapter.this.textSize - 2);
                PosEntry current = this.group;
                // displayMode 1 shows displayText, 0 leaves the line blank with unswapped colors,
                // and any other value is shown as a number, e.g. 3 shows "3" with swapped colors.
                int i = current.displayMode;
                if (i == 1) {
                    this.detailView.setText(current.displayText);
                } else if (i != 0) {
                    this.detailView.setText(String.valueOf(i));
                } else {
                    this.detailView.setText("");
                    z = false;
                }
                this.titleView.setBackgroundColor(PosAdapter.this.colors.colorFromCode(i2_bg));
                this.titleView.setTextColor(PosAdapter.this.colors.colorFromCode(i3_fg));
                if (z) {
                    this.detailView.setBackgroundColor(PosAdapter.this.colors.colorFromCode(i3_fg));
                    this.detailView.setTextColor(PosAdapter.this.colors.colorFromCode(i2_bg));
                } else {
                    this.detailView.setBackgroundColor(PosAdapter.this.colors.colorFromCode(i2_bg));
                    this.detailView.setTextColor(PosAdapter.this.colors.colorFromCode(i3_fg));
                }
            }
        }
    }
}
