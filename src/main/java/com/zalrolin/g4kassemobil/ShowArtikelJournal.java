/*
 * Shows the article lines of one invoice in a list with a single booking button below it. onCreate
 * reads the invoice number, barcode, total, table number and payment type from the launching
 * Intent, loads the matching articles through Article.loadKss1Articles and hands them, with the
 * measured screen size, to an OrderListAdapter. onCreateOptionsMenu later titles the action bar
 * from the table and invoice fields that onCreate stored. Home and volume keys are consumed in
 * dispatchKeyEvent, and Back closes the screen.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.booking.AppConfig;
import app.booking.Article;
import app.booking.ClickDispatcher2;
import app.booking.OrderListAdapter;
import app.booking.UiUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ShowArtikelJournal extends AppCompatActivity {

    public ListView bookingListView;

    public String barcode = "";
    public String invoiceNumber = "";
    public int tableNumber = 0;
    public String paymentType = "";
    public double totalSum = 0;

    /**
     * Carries the screen width and height measured in onCreate; the adapter gets the same object,
     * and its font size and padding also size the button text and list dividers.
     */
    public AppConfig screenInfo = new AppConfig();

    public OrderListAdapter journalAdapter;

    public Button bookButton;

    public static final int DEFAULT_FLAG = 0;

    public ArrayList journalItems;

    private ArrayList<Article> arrayListKss1 = new ArrayList<Article>();
    private ArrayList<Article> arrayListKss2 = new ArrayList<Article>();

    /**
     * Set as the click listener of bookButton in onCreate, so taps on the booking button go to
     * this dispatcher.
     */
    public final ClickDispatcher2 bookClickListener = new ClickDispatcher2(this, 17);

    public ShowArtikelJournal() {
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        // Key code 3 is KEYCODE_HOME; returning true means the event never reaches super, whether
        // or not it was canceled.
        if ((keyCode == 3) ) {

            Toast.makeText(this, "Keycode_Home no canceld", Toast.LENGTH_LONG).show();
            if (!keyEvent.isCanceled()) {
                Toast.makeText(this, "Keycode_Home no canceld", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Keycode_Home canceld", Toast.LENGTH_LONG).show();
            }
            return true;
        } else {
            switch (keyCode) {

                case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys are consumed by returning true without calling super, so they have
                // no effect on this screen.
                case KeyEvent.KEYCODE_VOLUME_UP:
                    return true;
                default:
                    return super.dispatchKeyEvent(keyEvent);
            }

        }
    }


    @Override
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(1);
        UiUtils.enableImmersiveMode (ShowArtikelJournal.this);

        Intent currentIntent = this.getIntent();

        invoiceNumber = currentIntent.getStringExtra("RchNr");
        String cKellner = currentIntent.getStringExtra("cKellner");
        int iKellnerNr = currentIntent.getIntExtra("iKellnerNr",0);
        int iBC = currentIntent.getIntExtra("iBC",0);
        barcode = currentIntent.getStringExtra("cBC");

        totalSum = currentIntent.getDoubleExtra("dSumme", 0);
        tableNumber = currentIntent.getIntExtra("TshNr", 0);
        int aBerNr = currentIntent.getIntExtra("AbtNr",0);
        // cZahlArt must be present, because the button caption below calls trim on it, which
        // throws on null.
        paymentType = currentIntent.getStringExtra("cZahlArt");

        // Articles are loaded before the layout is set, so journalItems is ready when the adapter
        // is built below.
        journalItems = new Article().loadKss1Articles(invoiceNumber,false,barcode,true);
        setContentView (R.layout.activity_show_artikel_journal);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The metrics must be stored before the adapter is created, since the adapter is given
        // screenInfo.
        screenInfo.screenWidth = metrics.widthPixels;
        screenInfo.screenHeight = metrics.heightPixels;

        journalAdapter = new OrderListAdapter(this, journalItems, screenInfo);
        journalAdapter.fullWidth = screenInfo.screenWidth;

        bookingListView = (ListView) findViewById(R.id.listview_buch_list);
        bookButton = (Button) findViewById(R.id.buttonBuchen);

        // %9.2f right-aligns the total in nine characters using the default locale, e.g. " BAR "
        // and 12.5 give "BAR     12.50", or "12,50" with a comma-decimal locale.
        bookButton.setText(paymentType.trim() + " " + String.format("%9.2f", totalSum));

        bookButton.setTextSize(screenInfo.totalFontSize);
        bookButton.setOnClickListener (bookClickListener);

        bookingListView.setLayoutMode (2);

        // When the adapter has no rows, the view with id empty is shown instead of the list.
        bookingListView.setEmptyView(findViewById(R.id.empty));

        bookingListView.setDividerHeight(screenInfo.padding);

        bookingListView.setAdapter(journalAdapter);
    }


    @Override
    @SuppressLint("DefaultLocale")
    public final boolean onCreateOptionsMenu(Menu menu) {
        ColorDrawable colorDrawable;
        colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.colorHeadBox));
        // requireNonNull makes a missing support action bar fail here with a NullPointerException.
        Objects.requireNonNull(this.getSupportActionBar()).setBackgroundDrawable(colorDrawable);

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        ActionBar actionBar = getSupportActionBar();
        // %03d pads to at least three digits: table 7 shows TISCH:007, while 1234 is not cut and
        // shows TISCH:1234.
        actionBar.setTitle("TISCH:" + String.format("%03d", tableNumber));
        actionBar.setSubtitle(invoiceNumber);


        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // No menu item is handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() 
    { 

            // Back closes the activity directly without setting a result.
            this.finish();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

}
