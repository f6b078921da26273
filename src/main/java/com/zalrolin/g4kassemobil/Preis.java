/*
 * Shows a bottom-anchored keypad window where the user types a price for one article, then returns
 * it to the activity that started it. onCreate reads the article number, quantity, text, price,
 * running total, list position and tip flag from the launching intent. It wires each button to a
 * listener that edits the shared entry string and mirrors it into priceDisplay. Confirm parses
 * entry, computes price and total, and returns them with result code 14. Cancel returns code 0
 * with an empty intent.
 */
package com.zalrolin.g4kassemobil;

import android.graphics.Color;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import app.booking.UiUtils;

public class Preis extends Activity {
    /**
     * price starts as the incoming price and is overwritten on confirm; total holds the incoming
     * Summe until confirm, because tip mode subtracts it from the entered value.
     */
    public double price, total;
    public int artNr, helpPosition, quantity;
    public String artText;
    public TextView priceDisplay, tipLabelView, headView;
    /**
     * Keypad buffer that every listener edits and copies to priceDisplay; confirm parses it with
     * Double.parseDouble, so it must use '.' as the decimal mark.
     */
    public String entry = "";
    public Button[] digitButtons = new Button[10];
    public boolean tipEnabled, tipActive;

    /**
     * quantity defaults to 1 here, but onCreate replaces it with the intent's Menge, which is 0 if
     * that extra is missing.
     */
    public Preis() {
        this.quantity = 1;
        this.tipActive = false;
    }

    /**
     * Attached only when the intent sets TIP, so tipActive can change only in tip mode; each click
     * flips it and relabels the field.
     */
    public final View.OnClickListener tipToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (tipActive) {
                tipActive = false;
                tipLabelView.setText(" TIP-Betrag: ");
            } else {
                tipActive = true;
                tipLabelView.setText(" Gesamt Summe inclusive Tip: ");
            }
        }
    };
    /**
     * Result code 0 with no extras tells the caller to discard the edit.
     */
    public final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Preis.this.setResult(0, new Intent());
            Preis.this.finish();
        }
    };
    /**
     * The ArtNr, Menge and ArtTxt extras are echoed unchanged so the caller can match the result
     * to its article and its HelpPosLV row.
     */
    public final View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("ArtNr", artNr);
            resultIntent.putExtra("Menge", quantity);
            resultIntent.putExtra("ArtTxt", artText);
            // An entry that is empty, just "-" or otherwise unparsable yields 0.0 instead of
            // throwing; "12." parses as 12.0.
            try {
                price = Double.parseDouble(entry.trim());
            } catch (NumberFormatException ex) {
                price = 0.0;
            }
            // The chained assignment sets both price and total to the difference: with Summe 20.00
            // and entry 25.00, both become 5.00 and quantity is ignored.
            if (tipEnabled && tipActive) {
                // entered value is the total including tip; the tip is the difference
                total = price -= total;
            } else {
                // In normal mode, and in tip mode with the toggle off: entry 2.50 with quantity 3
                // gives 7.50, and quantity 0 gives 0.0.
                total = price * quantity;
            }
            resultIntent.putExtra("Preis", price);
            resultIntent.putExtra("Summe", total);
            resultIntent.putExtra("HelpPosLV", helpPosition);
            Preis.this.setResult(14, resultIntent);
            Preis.this.finish();
        }
    };
    public View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (entry.length() > 0) {
                entry = "";
            }
            priceDisplay.setText(entry);
        }
    };
    public View.OnClickListener backspaceListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Drops the last character, so the sign and decimal point are removed like digits; on
            // an empty buffer it only refreshes the display.
            if (entry.length() > 0) {
                entry = entry.substring(0, entry.length() - 1);
            }
            priceDisplay.setText(entry);
        }
    };
    public View.OnClickListener decimalListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A point is added only after at least one character and only once, so "12" becomes
            // "12." but a leading point or a second point is ignored.
            if (entry.length() > 0 && entry.indexOf(".") < 0) {
                entry = "" + entry + ".";
            }
            priceDisplay.setText(entry);
        }
    };
    public View.OnClickListener negateListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Prefixes "-" only if the entry does not already start with one; pressing again does
            // not remove it ("12" → "-12" → "-12"), and on an empty buffer it yields "-".
            if (entry.length() > 0) {
                if (entry.indexOf("-") != 0) {
                    entry = "-" + entry.trim();
                }
            } else {
                entry = "-" + entry.trim();
            }
            priceDisplay.setText(entry.trim());
        }
    };
    public View.OnClickListener digitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Finds the clicked button by identity and appends its label text, so the digit comes
            // from the label, not from the array index.
            for (int i = 0; i < 10; i++) {
                if (view.equals(digitButtons[i])) {
                    entry = entry + digitButtons[i].getText().toString();
                    priceDisplay.setText(entry);
                    break;
                }
            }
        }
    };

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the shortened window does not close it, so the user must press OK or
        // ESC.
        setFinishOnTouchOutside(false);

        UiUtils.enableImmersiveMode(this);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Window w = this.getWindow();
        w.setGravity(Gravity.BOTTOM);
        // Full width and 80% of the screen height, anchored to the bottom by the gravity set
        // above.
        w.setLayout(width, (int) (height * .80));

        setContentView(R.layout.activity_preis);
        Intent intent = getIntent();
        this.tipEnabled = intent.getBooleanExtra("TIP", false);
        this.artNr = intent.getIntExtra("ArtNr", 0);
        this.quantity = intent.getIntExtra("Menge", 0);
        this.artText = intent.getStringExtra("ArtTxt");
        this.price = intent.getDoubleExtra("Preis", 0.0);
        this.total = intent.getDoubleExtra("Summe", 0.0);
        this.helpPosition = intent.getIntExtra("HelpPosLV", 0);

        this.headView = (TextView) this.findViewById(R.id.textViewHead);
        this.tipLabelView = (TextView) this.findViewById(R.id.textPreisViewEdit);
        if (this.tipEnabled) {
            this.tipLabelView.setText("Summe inclusive TIP");
            this.tipLabelView.setOnClickListener(this.tipToggleListener);
        }
        this.priceDisplay = (TextView) this.findViewById(R.id.textViewPreisEditPreis);
        // The button lookups below require the layout set by setContentView; the digit buttons are
        // stored in reverse, P9 at index 0 and P0 at index 9.
        this.priceDisplay.setTextSize(30.0F);
        ((Button) this.findViewById(R.id.buttonPreisPC)).setOnClickListener(this.backspaceListener);
        ((Button) this.findViewById(R.id.buttonPreisPCC)).setOnClickListener(this.clearListener);
        ((Button) this.findViewById(R.id.buttonPreisPMINUS)).setOnClickListener(this.negateListener);
        ((Button) this.findViewById(R.id.buttonPreisP9)).setOnClickListener(this.digitListener);
        this.digitButtons[0] = (Button) this.findViewById(R.id.buttonPreisP9);
        ((Button) this.findViewById(R.id.buttonPreisP8)).setOnClickListener(this.digitListener);
        this.digitButtons[1] = (Button) this.findViewById(R.id.buttonPreisP8);
        ((Button) this.findViewById(R.id.buttonPreisP7)).setOnClickListener(this.digitListener);
        this.digitButtons[2] = (Button) this.findViewById(R.id.buttonPreisP7);
        ((Button) this.findViewById(R.id.buttonPreisP6)).setOnClickListener(this.digitListener);
        this.digitButtons[3] = (Button) this.findViewById(R.id.buttonPreisP6);
        ((Button) this.findViewById(R.id.buttonPreisP5)).setOnClickListener(this.digitListener);
        this.digitButtons[4] = (Button) this.findViewById(R.id.buttonPreisP5);
        ((Button) this.findViewById(R.id.buttonPreisP4)).setOnClickListener(this.digitListener);
        this.digitButtons[5] = (Button) this.findViewById(R.id.buttonPreisP4);
        ((Button) this.findViewById(R.id.buttonPreisP3)).setOnClickListener(this.digitListener);
        this.digitButtons[6] = (Button) this.findViewById(R.id.buttonPreisP3);
        ((Button) this.findViewById(R.id.buttonPreisP2)).setOnClickListener(this.digitListener);
        this.digitButtons[7] = (Button) this.findViewById(R.id.buttonPreisP2);
        ((Button) this.findViewById(R.id.buttonPreisP1)).setOnClickListener(this.digitListener);
        this.digitButtons[8] = (Button) this.findViewById(R.id.buttonPreisP1);
        ((Button) this.findViewById(R.id.buttonPreisP0)).setOnClickListener(this.digitListener);
        this.digitButtons[9] = (Button) this.findViewById(R.id.buttonPreisP0);
        ((Button) this.findViewById(R.id.buttonPreisPKomma)).setOnClickListener(this.decimalListener);
        ((Button) this.findViewById(R.id.buttonPreisPOK)).setOnClickListener(this.confirmListener);
        ((Button) this.findViewById(R.id.buttonPreisPESC)).setOnClickListener(this.cancelListener);
        // Replaces the "Summe inclusive TIP" label set above with the article text; in tip mode it
        // is replaced again below.
        this.tipLabelView.setText(this.artText);
        // Locale.US forces '.' as the decimal mark so the prefilled entry stays parseable: 3.5
        // formats to "     3.50" and trims to "3.50"; new digits are appended to it unless cleared
        // first ("3.50" then 1 gives "3.501").
        this.priceDisplay.setText(String.format(Locale.US, "%9.2f", new Object[]{this.price}).trim());
        this.entry = String.format(Locale.US, "%9.2f", new Object[]{this.price}).trim();
        if (this.tipEnabled) {
            this.headView.setText("TIP ");
            // Yellow marks tip mode.
            this.headView.setBackgroundColor(Color.YELLOW);
            this.tipLabelView.setText(" TIP-Betrag: ");
            this.tipLabelView.setBackgroundColor(Color.YELLOW);
        }
        // A zero price leaves the field blank so the first digit starts a fresh entry instead of
        // appending to "0.00".
        if (this.price == 0.0) {
            this.priceDisplay.setText("");
            this.entry = "";
        }
    }
}
