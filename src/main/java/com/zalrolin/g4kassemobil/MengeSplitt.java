/*
 * Dialog activity, docked to the bottom half of the screen, that splits one unit off an order line
 * of an invoice. The launching intent supplies the line's running position number, the invoice
 * number, the price, the quantity and the order text. Pressing OK sends a length-prefixed
 * MENGESPLITT request through a PrintJobRunner that gets this activity as its callback, and starts
 * a Ticker thread that counts toward a 20-second timeout. onItemSelected takes a reply string and,
 * on success, rewrites the invoice's TMPTSH file with a new one-unit line plus one unit less on
 * the original; onItemChanged handles the timeout. Every outcome path calls stopWork to end the
 * ticker thread and cancel the request.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.Addon;
import app.booking.Article;
import app.booking.ClickDispatcher2;
import app.booking.ItemCallback;
import app.booking.PrintJobRunner;
import app.booking.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.FileStore;

/**
 * Implements ItemCallback so that it can hand itself to PrintJobRunner; onItemRemoved does
 * nothing.
 */
public class MengeSplitt extends Activity implements ItemCallback {

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Touches outside the half-height window do not close it, so the dialog ends only through
        // its buttons or a successful reply.
        setFinishOnTouchOutside(false);

        //  Intent
        String text;

        // Extras are read once here; missing numeric extras fall back to 0.
        Intent intent = getIntent();
        tshNumber = intent.getIntExtra( "TshNr", 0 );
        intent.getIntExtra( "AbtNr", 0 );

        // Result code handed to setResult after a successful split; the caller chooses it.
        backOkCode = intent.getIntExtra( "BackOk", 0 );

        // Running position number of the clicked line; onItemSelected searches the ARTIKEL array
        // for it.
        lfdNumber = intent.getStringExtra( "LFD_B_NR" );
        intent.getIntExtra( "ArtNr", 0 );

        invoiceNumber = intent.getStringExtra( "RchNr" );
        unitPrice = intent.getDoubleExtra( "Preis", 0d);
        quantity = intent.getIntExtra( "Menge", 0);
        articleName = intent.getStringExtra( "ArtTxt" );
        totalSum = intent.getDoubleExtra( "Summe", 0d);
        helpPosition = intent.getIntExtra( "HelpPosLV", 0 );
        orderText = intent.getStringExtra( "OrderTxt" );

        UiUtils.enableImmersiveMode(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Docks the window at the bottom, full width and half the screen height, e.g. 1080 x 1200
        // pixels on a 1080 x 2400 display.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width,(int)(height * 0.5));

        // The layout is shared with a storno dialog, so the OK button is relabelled and the abort
        // button stays hidden until an error or timeout shows it.
        setContentView( R.layout.activity_send_storno );

        okButton = findViewById(R.id.buttStornoOk);
        okButton.setText("SPLITTEN");
        okButton.setOnClickListener(okClickListener);
        okButton.setTextSize(fontSizes.totalFontSize);

        escButton = findViewById(R.id.buttonStornoESC);
        escButton.setOnClickListener(cancelListener);
        escButton.setTextSize(fontSizes.totalFontSize);

        abortButton = findViewById(R.id.buttStornoAbbruch);
        abortButton.setVisibility(View.INVISIBLE);
        abortButton.setTextSize(fontSizes.totalFontSize);
        abortButton.setOnClickListener(cancelListener);

        articleText = findViewById(R.id.textViewStornoArtikel);
        articleText.setTextSize(fontSizes.headerFontSize);
        articleText.setText( "MENGE-SPLITTEN" );
        articleText.setBackgroundColor(Color.YELLOW);

        stornoText = findViewById(R.id.textViewStorno);
        stornoText.setText(articleName);
        // Summary line, e.g. name Cola, quantity 3, price 2.5, total 7.5 gives "Cola     3 * 2.50
        // = 7.50" in an English locale; %5d pads the quantity to five columns while both amounts
        // are trimmed.
        text = articleName + " " + String.format("%5d", quantity) + " * " + String.format("%9.2f", unitPrice).trim() + " = " + String.format("%9.2f", totalSum).trim();
        stornoText.setText( text );
        stornoText.setTextColor(Color.WHITE);
        stornoText.setTextSize( fontSizes.footerFontSize );

        // Kept so the click listener can pass the activity to PrintJobRunner.
        activity = this;
    }

    @Override
    public final void onItemRemoved(Object o) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onItemSelected(Object o) {

        String answer = String.valueOf((String) o);
        // A reply such as "OK;57;#E#" yields "57", the running number the new one-unit line will
        // carry.
        String position = answer.replace("OK;", "").replace(";#E#", "").trim(); //  neue Positionsnummer
        String invoiceNr = this.invoiceNumber;
        String refPosition = this.lfdNumber;  //  ANGEKLICKTE Position, die in mehrere Artikel aufgeteilt wurde

        // Stays -1 unless the clicked line is found; -1 skips both the split and the file rewrite.
        int refPos = -1;
        String file = "TMPTSH_" + invoiceNr + ".TXT";

        // Any reply containing OK counts as success; anything else is shown as an error text.
        if (answer.contains("OK")) {

            ArrayList<Article> artikel = new ArrayList<>();

            String jsons = FileStore.readFile( file );
            // A read result containing FNF is treated as no file, leaving refPos at -1 so nothing
            // is written.
            if ( !jsons.contains( "FNF" ) ) {
                // The end marker is removed so only the JSON text is parsed.
                jsons = jsons.replace( "#E#", "" );
                try {
                    JSONObject py = new JSONObject( jsons );
                    JSONArray a_items = py.getJSONArray( "ARTIKEL" );
                    int artLength = a_items.length();
                    // Rebuilds every line with its addons; a line's total is price times quantity
                    // plus its addon totals, e.g. 2 x 3.00 with one addon 1 x 0.50 gives 6.50.
                    for ( int a = NONE; a < artLength; a++ ) {

                        Article article = new Article();
                        article.articleNumber = a_items.getJSONObject( a ).getInt( "A_NR" );
                        article.text = a_items.getJSONObject( a ).getString( "A_TXT" );
                        article.type = a_items.getJSONObject( a ).getString( "A_TYP" );
                        article.price = a_items.getJSONObject( a ).getDouble( "PREIS" );
                        article.quantity = a_items.getJSONObject( a ).getInt( "MENGE" );
                        article.lfdNumber = a_items.getJSONObject( a ).getString( "LFD_B_NR" );
                        // If several lines share the running number, the last match wins.
                        if ( refPosition.equals( article.lfdNumber ) ) refPos = a;
                        article.aisle = a_items.getJSONObject( a ).getString( "GANG" );
                        article.total = (article.price * article.quantity);
                        article.kss1Flag = true;
                        article.checked = false;
                        article.state = NONE;
                        article.addons = new ArrayList<>();
                        JSONArray addons = a_items.getJSONObject( a ).getJSONArray( "ADDON" );
                        int nn = addons.length();
                        for ( int n = 0; n < nn; n++ ) {
                            Addon addon = new Addon();
                            addon.articleNumber = addons.getJSONObject( n ).getInt( "A_NR" );
                            addon.text = addons.getJSONObject( n ).getString( "A_TXT" );
                            addon.type = addons.getJSONObject( n ).getString( "A_TYP" );
                            addon.price = addons.getJSONObject( n ).getDouble( "PREIS" );
                            addon.quantity = addons.getJSONObject( n ).getInt( "MENGE" );
                            addon.total = (addon.price * addon.quantity);
                            article.total += addon.total;
                            addon.lfdNumber = addons.getJSONObject( n ).getString( "LFD_B_NR" );
                            article.addons.add( addon );
                        }
                        artikel.add( article );
                    }
                }
                catch ( JSONException e ) {
                    // On a malformed file the message and raw text go to JSONERR_SplittArtikel.TXT
                    // and refPos is reset, so a partly parsed list is never written back.
                    e.printStackTrace();
                    refPos = -1;
                    FileStore.writeFile("JSONERR_SplittArtikel.TXT", e.getMessage() + " ----> " + jsons);
                }
            }
            if (refPos >= 0) {

                // The new line copies the original's article data but holds exactly one unit under
                // the running number from the reply.
                Article article = new Article();
                article.articleNumber = artikel.get(refPos).articleNumber;
                article.text = artikel.get(refPos).text;
                article.type = artikel.get(refPos).type;
                article.price = artikel.get(refPos).price;
                article.aisle = artikel.get(refPos).aisle;
                article.quantity = 1;
                article.lfdNumber = position;
                article.kss1Flag = true;
                article.checked = false;
                article.state = 0;
                article.addons = new ArrayList<>();

                if ( artikel.get(refPos).addons != null ) {
                    // Addons get consecutive numbers above FileStore.nextNumber(position), since
                    // pos is incremented before each use: if it returns 41, two addons get 42 and
                    // 43.
                    int pos = FileStore.nextNumber(position);
                    if ( artikel.get(refPos).addons.size() > NONE) {
                        for (int n = NONE; n < artikel.get(refPos).addons.size(); n++) {
                            pos++;
                            Addon addon = new Addon();
                            addon.articleNumber = artikel.get(refPos).addons.get( n ).articleNumber;
                            addon.text = artikel.get(refPos).addons.get( n ).text;
                            addon.type = artikel.get(refPos).addons.get( n ).type;
                            addon.price = artikel.get(refPos).addons.get( n ).price;
                            addon.quantity = 1;
                            addon.sortOrder = artikel.get(refPos).addons.get( n ).sortOrder;
                            addon.lfdNumber = String.valueOf(pos);
                            article.addons.add(addon);
                        }
                    }
                }
                article.kss1Addons = artikel.get(refPos).kss1Addons;
                // Appended at the end, so refPos still points at the original and the new line
                // follows all existing lines in the file.
                artikel.add( article );
                // The original keeps one unit less; a line that had quantity 1 is written with
                // MENGE 0.
                artikel.get(refPos).quantity--;
            }
            if (refPos >= 0) {
                JSONObject tsh = new JSONObject();
                try {
                    int n;
                    JSONArray arti = new JSONArray();
                    // Header fields are written as fixed zero or empty values; only R_NR carries
                    // the invoice number.
                    tsh.put( "T_NR", 0 );
                    tsh.put( "ABT_NR", 0 );
                    tsh.put( "R_NR", invoiceNr );
                    tsh.put( "B_NR", "" );
                    tsh.put( "S_GES", 0d );
                    // Line totals are not stored; MENGE and PREIS are enough to recompute them,
                    // and B carries kss1Flag, which the parse set to true for every line.
                    for ( n = NONE; n < artikel.size(); n++ ) {
                        JSONObject aa = new JSONObject();
                        aa.put( "A_NR", artikel.get(n).articleNumber );
                        aa.put( "A_TXT", artikel.get(n).text );
                        aa.put( "A_TYP", artikel.get(n).type );
                        aa.put( "MENGE", artikel.get(n).quantity );
                        aa.put( "PREIS", artikel.get(n).price );
                        aa.put( "GANG", artikel.get(n).aisle );

                        JSONArray aarr = new JSONArray();
                        if ( artikel.get(n).addons != null ) {
                            for ( int nn = NONE; nn < artikel.get(n).addons.size(); nn++ ) {
                                Addon addon = artikel.get(n).addons.get( nn );
                                // Addons with article number 0 are dropped from the output.
                                if ( addon.articleNumber != 0 ) {
                                    JSONObject b = new JSONObject();
                                    b.put( "A_NR", addon.articleNumber );
                                    b.put( "A_TXT", addon.text );
                                    b.put( "A_TYP", addon.type );
                                    b.put( "MENGE", addon.quantity );
                                    b.put( "PREIS", addon.price );
                                    b.put( "LFD_B_NR", addon.lfdNumber );
                                    aarr.put( b );
                                }
                            }
                        }
                        aa.put( "ADDON", aarr );
                        aa.put( "LFD_B_NR", artikel.get(n).lfdNumber );
                        aa.put( "B", artikel.get(n).kss1Flag);
                        arti.put( aa );
                    }
                    tsh.put( "ARTIKEL", arti );
                } catch ( JSONException e ) {
                    e.printStackTrace();
                }
                FileStore.writeFile( file, tsh.toString() );
            }
            // Returns the table number from TshNr as BuchTshNr, together with the caller-chosen
            // result code.
            Intent returnIntent = new Intent();
            returnIntent.putExtra( "BuchTshNr", this.tshNumber );
            setResult( this.backOkCode, returnIntent );
            returnIntent.putExtra( "HelpPosLV", this.helpPosition );
            // The ticker and request are stopped before finish so no further ticks reach the
            // closing activity.
            stopWork();
            finish();
        } else {    // Fehlermeldung anzeigen
            // Failure path: the reply text replaces the summary in red, and OK, abort and ESC
            // become usable again so the user can retry or leave.
            stornoText.setBackgroundColor(Color.RED);
            stornoText.setTextColor(Color.WHITE);
            articleText.setBackgroundColor(Color.RED);
            articleText.setTextColor(Color.WHITE);
            stornoText.setText(answer);
            articleText.setText("Fehler Splitten!");
            abortButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
            escButton.setEnabled(true);
            stopWork();
        }
    }

    @Override
    public final void onItemChanged(Object o) {
        String str = String.valueOf(o);
        // Only the Ticker's timeout marker is handled; any other value is ignored.
        if (str.contains("SHIT")) {
            stopWork();
            articleText.setText("-FEHLER- KEINE ANTWORT");
            stornoText.setVisibility(View.VISIBLE);
            // ESC stays disabled from the click, so abort and OK are the buttons left to continue
            // with.
            abortButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Can be called more than once: after the first call both references are null and later calls
     * do nothing. Clearing running lets the loop end once the interrupt wakes it from sleep.
     */
    public final void stopWork() {
        if (worker != null && worker.isAlive()) {
            ticker.running = false;
            worker.interrupt();
        }
        worker = null;
        if (request != null) {
            request.cancelTask();
        }
        request = null;
    }

    public final View.OnClickListener okClickListener = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public final void onClick(View v) {

            // The frame is a six-digit length, a colon and the message, with the length one more
            // than the message, e.g. orderText 12 gives MENGESPLITT:12#E# (17 chars) and
            // 000018:MENGESPLITT:12#E#.
            String msg = "MENGESPLITT:" + orderText + "#E#";
            int len = msg.length() + 1;
            msg = String.format("%06d", len) + ":" + msg;
            request = new PrintJobRunner(msg, fontSizes, false, "", false, true, false, false, activity, MengeSplitt.this );

            // Controls are locked while waiting; they come back only through the error or timeout
            // paths.
            escButton.setEnabled(false);
            okButton.setVisibility(View.INVISIBLE);
            abortButton.setVisibility(View.INVISIBLE);

            // A fresh Handler, Ticker and thread per click, so tickCount starts at 0 and each
            // attempt gets its own 20-second window.
            handler = new Handler(Looper.getMainLooper());
            ticker = new Ticker();
            worker = new Thread(ticker);

            try {
                stornoText.setText("BITTE WARTEN..");
                // The ticker starts before the request; an exception from either start is shown in
                // place of the wait text.
                worker.start();
                request.startTask();
            } catch ( Exception e ) {
                stornoText.setText(e.getMessage());
            }
        }
    };

    /**
     * ESC and abort share this dispatcher, built with this activity and 8.
     */
    public final ClickDispatcher2 cancelListener = new ClickDispatcher2(this, 8);

    // Posts a tick to the main thread once per second while the request is running; after 20
    // ticks without a reply it reports "SHIT" (no answer)
    public final class Ticker implements Runnable {
        public boolean running = true;
        /**
         * Only changed inside the posted runnables, so it is read and written on the main thread.
         */
        public int tickCount = NONE;
        @Override
        public final void run() {
            while (running) {
                // Because the check is == 20, the timeout fires once even if ticks keep coming
                // until stopWork.
                handler.post(() -> { if (++tickCount == 20) onItemChanged("SHIT"); });
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every key event, Back included, is consumed, so the dialog closes only through its buttons
     * or a successful reply.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return true;
    }

    //  ********************
    //  Klassen Konstanten

    public static final int NONE = 0;

    //  ********************
    //  Instance variablen

    public MengeSplitt activity;
    /**
     * Replaced in onCreate by the Menge extra, or 0 if it is absent.
     */
    public int quantity = 1;
    public double unitPrice;
    public double totalSum;
    public String articleName;
    public TextView articleText;
    public TextView stornoText;
    public Button abortButton;
    public Button okButton;
    public Button escButton;

    public Thread worker;
    public Ticker ticker;
    public Handler handler;

    public int helpPosition = NONE;
    public String orderText = "";
    public PrintJobRunner request;

    /**
     * Default AppConfig whose font sizes size every text and are passed on to PrintJobRunner.
     */
    public AppConfig fontSizes = new AppConfig();
    public String invoiceNumber = "";
    public int tshNumber = 0;
    public int backOkCode = 0;
    /**
     * Compared with each LFD_B_NR in the temporary file to find the line to split.
     */
    public String lfdNumber = "";
}
