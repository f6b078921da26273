/*
 * Checks a voucher: onCreate shows the number, sum and date passed in by the caller. The result
 * later given to onItemSelected is split into status, sum, date and name, which are then shown. A
 * result whose status contains B marks the voucher valid and closes the screen with result
 * itemBackOk and the voucher data. Results without "OK" show a red error in the action bar, and
 * seek and exit clicks go through dispatcher objects built with this activity.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.ClickDispatcher;
import app.booking.DispatchClickListener;
import app.booking.ItemCallback;
import app.booking.UiUtils;

import androidx.appcompat.app.ActionBar;

public class GutscheinCheck extends androidx.appcompat.app.AppCompatActivity implements ItemCallback
{
    public static final int DEFAULT_RESULT = RESULT_CANCELED;
    /**
     * Replaced in onCreate by the "BackOk" extra (kept if absent, as for the voucher payment method,
     * whose result 600 the caller takes); used as the result code only for a valid voucher.
     */
    public int itemBackOk = 600;
    public int helpPosition = 0;

    public String cGutNr, cDatum;
    public double nSumme = 0.0D;
    public EditText editGutNr;
    public TextView gutSumView, gutDatumView, gutStatusView;
    public Button seekBtn, exitBtn;
    public GutscheinCheck activity;
    public AppConfig settings;

    public GutscheinCheck()
    {
        this.activity = null;
        this.settings = new AppConfig();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onItemSelected(Object result)
    {
        String tResult = String.valueOf(result);

        if (tResult.contains("OK"))
        {
            Intent returnIntent;

            String XdEmpPanr = "";
            // Everything after the first ';' is parsed; with no ';', indexOf gives -1, so the
            // whole result text is used.
            try {XdEmpPanr = tResult.substring(tResult.indexOf(";") + 1);} catch(StringIndexOutOfBoundsException e) {}
            // Fields after the first ';', each ended by ';': status, sum, date, name
            String tmp = XdEmpPanr;
            int a = 0;
            int b = tmp.indexOf(";");
            // Each field reads up to the next ';', e.g. "OK;B;25.00;d;n;" gives status "B", sum
            // "25.00", date "d" and name "n". A missing ';' makes substring(0, -1) throw, the
            // catch empties tmp, and every later field stays empty.
            String cStatus = ""; try {cStatus = tmp.substring(a, b); tmp = tmp.substring(b+1);} catch(StringIndexOutOfBoundsException e) {tmp = "";}
            a = 0; b = tmp.indexOf(";");
            // This local String nSumme shadows the double field, so the sum is shown and returned
            // as text.
            String nSumme = ""; try {nSumme = tmp.substring(a, b); tmp = tmp.substring(b+1);} catch(StringIndexOutOfBoundsException e) {tmp = "";}
            a = 0; b = tmp.indexOf(";");
            String cDatum = ""; try {cDatum = tmp.substring(a, b); tmp = tmp.substring(b+1);} catch(StringIndexOutOfBoundsException e) {tmp = "";}
            a = 0; b = tmp.indexOf(";");
            String cName = ""; try {cName = tmp.substring(a, b);} catch(StringIndexOutOfBoundsException e) {}

            this.seekBtn.setActivated(true);
            this.exitBtn.setActivated(true);



            this.gutSumView.setText("" + nSumme);

            this.gutDatumView.setText(cDatum);



            // The checks run in order and each one overwrites the status text. F must match
            // exactly after trimming, while E and B may appear anywhere, so a status with both E
            // and B ends as GÜLTIG and returns.
            if (cStatus.trim().equals("F")) {this.gutStatusView.setText("Gutschein-Nr. nicht gefunden.");}

            if (cStatus.contains("E")) {this.gutStatusView.setText("Eingelöst " + cName);
            }
            if (cStatus.contains("B")) {this.gutStatusView.setText("GÜLTIG");

            returnIntent = new Intent();
            // Only a B status sets a result and finishes; for F or E, the screen stays open with
            // its message.
            setResult(itemBackOk, returnIntent);
            // The # characters are removed from the number passed in at start, not from the text
            // in editGutNr.
            returnIntent.putExtra("cGutNr", this.cGutNr.replace("#", ""));
            returnIntent.putExtra("cVonDatum", cDatum);
            returnIntent.putExtra("cSummeGut", nSumme);
            returnIntent.putExtra("HelpPosLV", this.helpPosition);
            finish();

            }




        }
        else
        {
            // Errors go to the action bar title and subtitle in red; with no action bar, only the
            // buttons change.
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setTitle(Html.fromHtml("<font color='#F43646'>FEHLER!</font>"));
                actionBar.setSubtitle(Html.fromHtml("<font color='#F43646'>" + tResult + "</font>"));
            }
            this.seekBtn.setActivated(true);
            this.exitBtn.setActivated(true);
        }
    }

    @Override
    public final void onItemChanged(Object result)
    {
    }

    @Override
    public final void onItemRemoved(Object result)
    {
    }

    public final ClickDispatcher exitListener = new ClickDispatcher(this, 6);

    public final DispatchClickListener seekListener = new DispatchClickListener(this, 8);

    @Override
    @SuppressLint("DefaultLocale")
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setDefaultKeyMode(DEFAULT_KEYS_DISABLE);

        UiUtils.enableImmersiveMode(this);

        Intent intent = getIntent();

        this.helpPosition = intent.getIntExtra("HelpPosLV", 0);


        String pRchNr = intent.getStringExtra("RchNr");
        int pTshNr = intent.getIntExtra("TshNr", 0);
        int pAbtNr = intent.getIntExtra("AbtNr", 0);
        double pdRchSumme = intent.getDoubleExtra("dRchSumme", 0.0D);

        this.itemBackOk = intent.getIntExtra("BackOk", this.itemBackOk);
        this.cGutNr = intent.getStringExtra("cGutNr");
        this.cDatum = intent.getStringExtra("cVonDatum");
        this.nSumme = intent.getDoubleExtra("dGutSum", 0.0D);

        setContentView(R.layout.activity_gutschein_check);

        this.editGutNr = ((EditText)findViewById(R.id.editGCGutNr));
        this.editGutNr.setText(this.cGutNr);

        this.gutSumView = ((TextView)findViewById(R.id.summeGCGutView));
        // Shows the passed sum right-aligned in nine characters with two decimals in the default
        // locale, e.g. 25.0 as "    25.00".
        this.gutSumView.setText(String.format("%9.2f", new Object[] { Double.valueOf(this.nSumme) }));

        this.gutDatumView = ((TextView)findViewById(R.id.datumGCGutView));
        this.gutDatumView.setText(this.cDatum);

        this.gutStatusView = ((TextView)findViewById(R.id.statusGCGutView));

        this.seekBtn = ((Button)findViewById(R.id.seekGCGutButt));
        this.seekBtn.setOnClickListener(this.seekListener);

        this.exitBtn = ((Button)findViewById(R.id.exitGCGutButt));
        this.exitBtn.setOnClickListener(this.exitListener);

        this.activity = this;
    }
}
