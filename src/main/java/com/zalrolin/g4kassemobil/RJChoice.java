/*
 * Shows one receipt's details in a window covering the bottom 60% of the screen, and returns the
 * user's chosen action to the caller. onCreate reads the receipt number, waiter, sum, time,
 * payment type, table number and list position from the intent and fills the header text views.
 * The close, print, SMS/mail and show-articles buttons each finish with their own result code (25,
 * 26, 27 and 28). Each of these returns HelpPosLV so the caller can find the matching row. Escape
 * finishes without setting a result, and font sizes and the SMS/mail button come from an AppConfig
 * instance.
 */
package com.zalrolin.g4kassemobil;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.UiUtils;

public class RJChoice extends AppCompatActivity {

    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    /**
     * Defaults set by the constructor; onCreate overwrites all of them, and the String fields
     * become null when their extra is absent.
     */
    public int helpPosition, tableNumber;
    public String receiptNr, waiterName, time, paymentType;
    public double sum;
    /**
     * A fresh AppConfig instance supplies the font sizes and the printNote and printDate flags
     * read in onCreate.
     */
    public AppConfig layoutConfig = new AppConfig();
    public Button escButton;
    public Button printButton;
    public Button showArticlesButton;
    public Button smsMailButton;
    public Button closeButton;
    public RJChoice() {
        this.receiptNr = "";
        this.waiterName = "";
        this.time = "";
        this.paymentType = "";
        this.sum = 0.0;
        this.helpPosition = 0;
        this.tableNumber = 0;
    }

    /**
     * Does not call setResult, so the caller receives the platform's default cancelled result with
     * no HelpPosLV extra.
     */
    public final View.OnClickListener escapeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    /**
     * Each action listener below follows the same pattern and differs only in its result code,
     * which is how the caller tells the actions apart.
     */
    public final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("HelpPosLV", helpPosition);
            RJChoice.this.setResult(25, resultIntent);
            RJChoice.this.finish();
        }
    };
    public final View.OnClickListener printListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("HelpPosLV", helpPosition);
            RJChoice.this.setResult(26, resultIntent);
            RJChoice.this.finish();
        }
    };
    public final View.OnClickListener smsMailListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("HelpPosLV", helpPosition);
            RJChoice.this.setResult(27, resultIntent);
            RJChoice.this.finish();
        }
    };
    public final View.OnClickListener showArticlesListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("HelpPosLV", helpPosition);
            RJChoice.this.setResult(28, resultIntent);
            RJChoice.this.finish();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.receiptNr = intent.getStringExtra("RchNr");
        this.waiterName = intent.getStringExtra("Kellner");
        this.sum = intent.getDoubleExtra("Summe", 0.0);
        this.time = intent.getStringExtra("Zeit");
        this.paymentType = intent.getStringExtra("ZahlArt");
        this.helpPosition = intent.getIntExtra("HelpPosLV", 0);
        this.tableNumber = intent.getIntExtra("TshNr", 0);

        UiUtils.enableImmersiveMode(this);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Window w = this.getWindow();
        w.setGravity(Gravity.BOTTOM);
        // Full screen width and 60% of the height, pinned to the bottom of the screen.
        w.setLayout(width, (int) (height * .60));

        // Must run before the findViewById calls; after it the header is filled, with the table
        // number zero-padded to three digits (7 gives "007") and the sum as "%9.2f" in the
        // device's default locale, so the decimal mark can be a comma.
        setContentView(R.layout.activity_rjchoice);

        escButton = (Button) findViewById(R.id.buttonRJCESC);
        escButton.setOnClickListener(escapeListener);
        escButton.setTextSize(layoutConfig.totalFontSize);

        ((TextView) findViewById(R.id.textViewRJCHead)).setText(waiterName);
        ((TextView) findViewById(R.id.textViewRJCHead2)).setText(time);
        ((TextView) findViewById(R.id.textViewRJCArtikel)).setText(String.format("%03d", tableNumber));
        ((TextView) findViewById(R.id.textViewRJCArtikel2)).setText(String.format("%9.2f", sum));
        ((TextView) findViewById(R.id.textViewRJCArtikel3)).setText(receiptNr);
        ((TextView) findViewById(R.id.textViewRJCArtikel4)).setText(paymentType);

        printButton = (Button) findViewById(R.id.buttRJC_Print);
        printButton.setOnClickListener(printListener);
        printButton.setTextSize(layoutConfig.footerFontSize);

        showArticlesButton = (Button) findViewById(R.id.buttRJCShowArtikel);
        showArticlesButton.setOnClickListener(showArticlesListener);
        showArticlesButton.setTextSize(layoutConfig.footerFontSize);

        smsMailButton = (Button) findViewById(R.id.buttRJC_SMS_Mail);
        // Both branches wire the button the same way; with both flags off it gets no listener and
        // an empty label, so clicking it does nothing.
        if (layoutConfig.printNote){
            smsMailButton.setOnClickListener(smsMailListener);
            smsMailButton.setTextSize(layoutConfig.footerFontSize);
        } else if (layoutConfig.printDate){
            smsMailButton.setOnClickListener(smsMailListener);
            smsMailButton.setTextSize(layoutConfig.footerFontSize);
        } else {
            smsMailButton.setText("");
        }

        closeButton = (Button) findViewById(R.id.buttRJCTshOpen);
        closeButton.setOnClickListener(closeListener);
        closeButton.setTextSize(layoutConfig.footerFontSize);

    }
}
