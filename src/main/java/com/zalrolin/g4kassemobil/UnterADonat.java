/*
 * Collects a guest's signature for a room charge and, depending on settings.showTax, either a tip
 * amount or a satisfaction rating. onCreate fills the header from the intent extras and adds a
 * SignatureView to the main layout. The tip amount comes back through onActivityResult. The end
 * button writes the drawn bitmap to a PNG file and encodes a small copy as Base64. That string and
 * the tip go back to the caller under the result code taken from the "BackOk" extra.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.ClickDispatcher2;
import app.booking.DispatchClickListener;
import app.booking.SignatureView;
import app.booking.UiUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class UnterADonat extends AppCompatActivity {
    public static final int defaultCode = 0;
    public LinearLayout mainLayout;
    /**
     * The constructor value is replaced in onCreate by the "BackOk" extra, which defaults to 0.
     */
    public int resultCode;
    public Button tipButton;
    public String tipPrompt;
    public String invoiceNr;
    public SignatureView signaturePad;
    public ArrayList encodedImages;
    public ArrayList imageTags;

    public Context appContext;
    public String roomNr;


    public String guestName;

    public LinearLayout tipLayout;

    /**
     * Overwritten in onCreate; 4.44 is used when the caller passes no "dRchSumme".
     */
    public double invoiceSum;
    public double tipAmount;

    public String imageFileName;

    public AppConfig settings = new AppConfig();

    public UnterADonat() {
        roomNr = "";
        guestName = "";
        signaturePad = null;
        resultCode = 401;
        invoiceSum = 7.77D;
        tipAmount = 0.0D;
        imageFileName = "";
        tipPrompt = "TRINKGELD KÖNNEN SIE GERNE VERMERKEN";
    }


    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.enableImmersiveMode(this);
        setContentView(R.layout.activity_unter_adonat);
        Intent intent = getIntent();
        invoiceNr = intent.getStringExtra("RchNr");
        int tableNumber = intent.getIntExtra("TshNr", 0);
        resultCode = intent.getIntExtra("BackOk", defaultCode);
        int areaNumber = intent.getIntExtra("AbtNr", 0);
        roomNr = intent.getStringExtra("ZimNr");
        guestName = intent.getStringExtra("ZimGastName");
        invoiceSum = intent.getDoubleExtra("dRchSumme", 4.44);
        // With no "RchNr" extra, string concatenation gives "Snull.png".
        this.imageFileName = "S" + invoiceNr + ".png";
        tipButton = (Button) findViewById(R.id.buttonUD_TIP);
        Button acceptButton = (Button) findViewById(R.id.buttonUDEnde);
        acceptButton.setOnClickListener(endClickListener);
        Button clearButton = (Button) findViewById(R.id.buttonUDClear);
        clearButton.setOnClickListener(clearClickListener);
        ((TextView) findViewById(R.id.textViewUD1)).setText("Zimmer Nr.: " + roomNr);
        ((TextView) findViewById(R.id.textViewUD2)).setText("Name: " + guestName);
        ((TextView) findViewById(R.id.textUDSumme)).setText("SUMME: " + String.format("%9.2f", invoiceSum));
        // When showTax is false the tip button gets no tipClickListener and only mirrors the
        // rating, e.g. "Bewertung 3.5"; the rating is not put into the result.
        if (!settings.showTax) {

            tipButton.setText("Waren Sie Zufrieden?");
            RatingBar ratingbar = findViewById(R.id.ratingBar);
            ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    tipButton.setText("Bewertung " + rating);
                }

            });


        } else {
            tipButton.setText(tipPrompt);
            tipButton.setOnClickListener(tipClickListener);
            tipButton.setTextSize(settings.headerFontSize * 1);
            tipButton.setElegantTextHeight(true);
            tipButton.setTextColor(Color.BLUE);
        }
        this.mainLayout = (LinearLayout) findViewById(R.id.LL_UD);
        this.tipLayout = (LinearLayout) findViewById(R.id.LL_TIP);
        this.appContext = getApplicationContext();
        // Built with the application context, so getContext() in the end listener returns that
        // context.
        this.signaturePad = new SignatureView(this.appContext);
        this.mainLayout.addView(this.signaturePad);
    }

    @Override
    @SuppressLint({"MissingSuperCall", "DefaultLocale", "SetTextI18n"})
    public final void onActivityResult(int requestCode, int resultCode, Intent motionEvent) {
        if (resultCode == 14) {
            // Reads the amount from the "Preis" extra; an intent is expected whenever code 14
            // comes back.
            this.tipAmount = motionEvent.getDoubleExtra("Preis", 0.0);
            if (this.tipAmount != 0.0) {
                tipButton.setOnClickListener(tipClickListener);
                int id = 10084;
                String heart = new String(Character.toChars(id));
                // For 2.5 the label starts with "     2.50" (width 9, two decimals, decimal
                // separator from the default locale), followed by the character built from the
                // code point on each side of "DANK".
                tipButton.setText("" + String.format("%9.2f", tipAmount) + " TIP - " + heart + " DANK " + heart);
                tipButton.setTextColor(Color.RED);
                tipLayout.setBackgroundColor(Color.RED);
            } else {
                tipButton.setText(tipPrompt);
                tipButton.setTextColor(Color.BLACK);
            }
        }
    }


    public final DispatchClickListener tipClickListener = new DispatchClickListener(this, 16);
    public final ClickDispatcher2 clearClickListener = new ClickDispatcher2(this, 18);


    // Unterschrift speichern und als Base64 zurueckgeben
    public final View.OnClickListener endClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            UnterADonat activity = UnterADonat.this;
            SignatureView signaturePad = activity.signaturePad;
            String imageFileName = activity.imageFileName;
            // The full-size image is written first, under imageFileName in the app's files
            // directory; an IOException is only printed, and the flow continues to the Base64
            // step.
            if (signaturePad.bitmap != null) {
                try {
                    File goalDirectory = new File(signaturePad.getContext().getFilesDir(), imageFileName);
                    FileOutputStream fileOutputStream = new FileOutputStream(goalDirectory);
                    signaturePad.bitmap.setDensity(1);
                    signaturePad.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            UnterADonat unterADonat = UnterADonat.this;
            Objects.requireNonNull(unterADonat);
            // Nothing drawn means no result is set and the screen stays open.
            if (unterADonat.signaturePad.bitmap == null) {
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The copy sent back is shrunk to 90 by 90 pixels; PNG is lossless, so compress
            // ignores the quality value 30.
            Bitmap bitmap = Bitmap.createScaledBitmap(unterADonat.signaturePad.bitmap, 90, 90, false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);
            byte[] b = baos.toByteArray();
            // DEFAULT mode puts line breaks into the encoded text.
            String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            UnterADonat.this.encodedImages = new ArrayList<>();
            UnterADonat.this.imageTags = new ArrayList<>();
            // Only an encoding longer than 750 characters finishes the screen; a shorter one
            // leaves it open with nothing returned and both lists empty.
            if (encodedImage.length() > 750) {
                UnterADonat.this.encodedImages.add(encodedImage);
                UnterADonat.this.imageTags.add(String.valueOf(999));

                Objects.requireNonNull(UnterADonat.this);
                Intent data = new Intent();
                // "TIP" stays 0.0 unless a non-zero amount came back through onActivityResult;
                // "cUS" carries the Base64 signature.
                data.putExtra("TIP", tipAmount);
                data.putExtra("cUS", encodedImage);
                unterADonat.setResult(unterADonat.resultCode, data);
                UnterADonat.this.finish();
            }
        }

    };
}
