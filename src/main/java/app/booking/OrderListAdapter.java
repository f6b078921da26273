/*
 * Adapts a list of Article objects to ListView rows. getView inflates a row layout once per new
 * row and stores a ViewHolder as the row's tag. When a row is recycled, getView only swaps the
 * holder's item and position and calls bind again. bind sets the course label and builds the name
 * text from the article and its add-ons. It then sizes the icon and name columns from the screen
 * width and either spans text-type rows across the full width or shows quantity and total. A click
 * on the icon goes through ActionClickListener to the ItemCallback held in listener.
 */
package app.booking;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrolin.g4kassemobil.R;

import java.util.List;

// ===== Klasse OrderListAdapter ============================

public final class OrderListAdapter extends BaseAdapter {
    public int fontSize = 20;
    public int fullWidth = 480;

    public List<Article> items;
    public Context context;
    public ItemCallback listener = null;
    public AppConfig config;

    /**
     * fontSize and fullWidth are copied from config only here, so later changes to bodyFontSize or
     * screenWidth do not reach bind. The holder column widths, by contrast, read
     * config.screenWidth each time a row is inflated.
     */
    public OrderListAdapter(Context context1, List<Article> dates, AppConfig config1) {
        this.context = context1;
        this.items = dates;
        this.fontSize = config1.bodyFontSize;
        this.fullWidth = config1.screenWidth;
        this.config = config1;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a row of it.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(final int _position) {
        return _position;
    }

    @Override
    public long getItemId(final int _position) {
        return _position;
    }

    @Override
    public View getView(final int _position, View convertView, ViewGroup _parent) {
        // We specify the row layout to use
        // and receive the object to be listed in this row
        View rowView;
        Article currentDate = items.get(_position);

        // A null entry is replaced by a blank Article with empty type and text, so bind can call
        // trim and equals on them. The list itself keeps the null.
        if (currentDate == null) {
            // Falls null dann einem Neuen Artikel zuweisen und Listen initialisieren
            Article tempArticle = new Article();
            tempArticle.type = "";
            tempArticle.text = "";
            if (tempArticle.addons != null) {
                tempArticle.addons.size();
            }
            currentDate = tempArticle;
        }

        // Only a newly inflated row gets a click listener. A recycled row keeps the listener bound
        // to its existing holder, which is why the holder's position field is updated rather than
        // creating a new listener.
        if (convertView == null) {
            LayoutInflater inflater;
            inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.listview_item_buchliste, null);
            final ViewHolder holder = new ViewHolder(rowView, currentDate, _position, config.screenWidth);
            holder.position = _position;
            holder.item = currentDate;
            holder.iconView.setOnClickListener(new ActionClickListener(this, holder,0));
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            // We have a bleibende View, only some texts and ImageViews to change
            final ViewHolder holder  = (ViewHolder) convertView.getTag();
            holder.item = currentDate;
            holder.position = _position;
            // bind has to run after item and position are replaced; otherwise the recycled row
            // would go on showing the previous article.
            holder.bind();
        }

        return rowView;
    }

    // Object zu Ansicht
    public final class ViewHolder {
        public TextView nameView;
        public TextView quantityView;
        public TextView stateView; // Anzeige von VORSPEISE-ABGERUFEN
        public TextView priceView;
        public ImageView iconView;
        public Article item;
        public int position;

        public int nameWidth = 470;
        public int quantityWidth = 100;
        public int priceWidth = 150;

        /**
         * The columns split fW into 65, 12 and 23 percent, with 10 px taken off price. For fW 480
         * that gives 312, 57 and 100 (110 minus 10).
         */
        public ViewHolder(View rowView, Article d, int p,int fW) {
            this.item = d;
            this.position = p;

            nameView = (TextView) rowView.findViewById(R.id.textView_bl_01);
            quantityView = (TextView) rowView.findViewById(R.id.textView_bl_02);
            priceView    = (TextView) rowView.findViewById(R.id.textView_bl_03);
            iconView = (ImageView) rowView.findViewById(R.id.imageView3);
            stateView = (TextView) rowView.findViewById(R.id.textView_bl_04);

            // Kursanzeige und Icon zunächst ausblenden
            stateView.setMinHeight(0);stateView.setMaxHeight(0);
            iconView.setMaxWidth(0);iconView.setMinimumWidth(0);iconView.setVisibility(View.INVISIBLE);

            nameWidth = (int) (fW * 0.65);
            quantityWidth = (int) (fW * 0.12);
            priceWidth = (int) (fW * 0.23) - 10;

            bind();
        }

        /**
         * Every view property is set on each call, because a recycled row may still carry another
         * article's heights, widths, visibility and colours. Each branch sets both states, for
         * example a state height of 50 or 0 and an icon width of 120 or 0.
         */
        public void bind() {
            final Article d = this.item;
            String dText = "";
            boolean showCourse = false;

            // Zuerst die Anzeige des Kurses vorbereiten
            if(d.aisle != null && !d.aisle.isEmpty() && !d.aisle.trim().equals("0")) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setMinHeight(50);stateView.setMaxHeight(50);

                dText = d.aisle;
                if (dText.equals("1")) {
                    dText = "VORSPEISE";}
                if (dText.equals("11")) {
                    dText = "VORSPEISE-ABGERUFEN";}
                if (dText.equals("2")) {
                    dText = "ZWISCHENGANG";}
                if (dText.equals("12")) {
                    dText = "ZWISCHENGANG-ABGERUFEN";}
                if (dText.equals("3")) {
                    dText = "HAUPTGANG";}
                if (dText.equals("13")) {
                    dText = "HAUPTGANG-ABGERUFEN";}
                if (dText.equals("4")) {
                    dText = "2.HAUPTGANG";}
                if (dText.equals("14")) {
                    dText = "2.HAUPTGANG-ABGERUFEN";}
                if (dText.equals("5")) {
                    dText = "DESSERT";}
                if (dText.equals("15")) {
                    dText = "DESSERT-ABGERUFEN";}

                stateView.setText(dText);
                stateView.setTextColor(0xff00ff00);
                showCourse = true;
            } else {
                showCourse = false;
            }

            if (!showCourse) {
                stateView.setVisibility(View.INVISIBLE); // Ansonsten invisible wenn kein Kurs gesetzt
                stateView.setMinHeight(0);stateView.setMaxHeight(0);stateView.setText("");
                stateView.setTextColor(0xff00ff00);
            }

            // The name text stacks lines in this order: the trimmed article text, then shelf if
            // set, then the add-on text only when there is exactly one add-on, then every
            // kss1Addons text. For example, text "Soup", shelf "hot" and one add-on "bread" give
            // three lines.
            dText = item.text.trim();
            if ((d.shelf != null) && (!d.shelf.isEmpty())) {
                dText = dText + "\n" + d.shelf;
            }
            if (d.addons != null && d.addons.size() == 1)
                dText = dText + "\n" + d.addons.get(0).text.trim();
            if (d.kss1Addons.size() > 0) {
                for (int a = 0; a < d.kss1Addons.size(); ++a) {
                    String b = d.kss1Addons.get(a).text.trim();
                    dText = dText + "\n" + b;
                }
            }

            // Column 1  Textumbruch vorbereiten und Grösse des Icon einstellen
            if (d.addons != null) {
                if (d.addons.size() != 0) {
                    iconView.setMaxWidth(120);iconView.setMinimumWidth(120);
                    iconView.setLayoutParams(new LinearLayout.LayoutParams(120, LinearLayout.LayoutParams.WRAP_CONTENT));
                    nameView.setWidth(nameWidth - 120);
                    nameView.setLayoutParams(new LinearLayout.LayoutParams(nameWidth - 120, LinearLayout.LayoutParams.WRAP_CONTENT));
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setMaxWidth(0);iconView.setMinimumWidth(0);iconView.setVisibility(View.INVISIBLE);
                    iconView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
                    nameView.setWidth(nameWidth);
                    nameView.setLayoutParams(new LinearLayout.LayoutParams(nameWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            } else {
                iconView.setMaxWidth(0);iconView.setMinimumWidth(0);iconView.setVisibility(View.INVISIBLE);
                iconView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
                nameView.setWidth(nameWidth);
                nameView.setLayoutParams(new LinearLayout.LayoutParams(nameWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            }


            // Setzt Anzeige Menue-Text und Kommentar Column 2 - 4
            if (item.type.equals("TXT") || item.type.equals("GANG") || item.type.equals("TX") || item.type.equals("T")) {
                quantityView.setWidth(0);priceView.setWidth(0);
                quantityView.setGravity(Gravity.RIGHT);quantityView.setText("");
                priceView.setGravity(Gravity.RIGHT);priceView.setText("");
                nameView.setLayoutParams(new LinearLayout.LayoutParams(fullWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
                nameView.setWidth(fullWidth);nameView.setTextSize(fontSize);nameView.setGravity(Gravity.LEFT);
                nameView.setText(dText);
            } else {
                // Both values are formatted and then trimmed, so %7.2f only fixes two decimals: a
                // total of 3.5 shows "3.50", with the default locale's decimal separator. The
                // quantity is padded back to three characters, so 2 shows as "  2", and the name
                // is padded to at least 15.
                String sQuantity = String.format("%3d", item.quantity).trim();
                String sTotal = String.format("%7.2f", item.total).trim();
                nameView.setTextSize(fontSize);nameView.setGravity(Gravity.LEFT);
                quantityView.setWidth(quantityWidth);quantityView.setGravity(Gravity.RIGHT);
                quantityView.setTextSize(fontSize);priceView.setWidth(priceWidth);
                priceView.setTextSize(fontSize);priceView.setGravity(Gravity.RIGHT);
                nameView.setText(String.format("%-15s", dText));
                quantityView.setText(String.format("%3s", sQuantity));
                priceView.setText(sTotal);
            }

            // Setzt Anzeige Farbe gelb für KSS1-Artikel
            boolean bK = item.kss1Flag;
            if (bK) {
                nameView.setTextColor(Color.YELLOW);quantityView.setTextColor(Color.YELLOW);priceView.setTextColor(Color.YELLOW);
            } else {
                nameView.setTextColor(Color.WHITE);quantityView.setTextColor(Color.WHITE);priceView.setTextColor(Color.WHITE);
            }
        } // ENd public void bind
    } // Ende Inner class ViewHolder



} // End Klasse OrderListAdapter
