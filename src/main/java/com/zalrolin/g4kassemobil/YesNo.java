/*
 * Shows a confirmation dialog in the lower half of the screen with an OK button, a storno button
 * and a hidden cancel button, labelled from the "Info1" to "Info4" extras. The OK button is
 * handled by a ClickDispatcher and both other buttons by one DispatchClickListener, each given
 * this activity. The "BackOk" and "HelpPosLV" extras are kept in public fields. Every key event is
 * consumed, and touches outside the window do not close it.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.ClickDispatcher;
import app.booking.DispatchClickListener;
import app.booking.UiUtils;

public class YesNo extends Activity {
    public Button okButton, stornoButton, cancelButton;
    public TextView timeView, articleView;
    public AppConfig settings = new AppConfig();
    public String title = "ABBRUCH";
    public String articleInfo = "";
    public String stornoLabel = "";
    public String okLabel = "";
    public int backOkCode = 0;
    public int helpPosition = 0;
    public static final int defaultCode = 0;


    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(false);

        Intent intent = getIntent();
        String miteinander = intent.getStringExtra("RchNr");
        int tableNumber = intent.getIntExtra("TshNr", defaultCode);
        int tabl = intent.getIntExtra("AbtNr", defaultCode);
        // Title for the top text view; null or blank is replaced by "ABBRUCH" further down.
        this.title = intent.getStringExtra("Info1");
        this.articleInfo = intent.getStringExtra("Info2");
        this.stornoLabel = intent.getStringExtra("Info3");
        this.okLabel = intent.getStringExtra("Info4");
        String nummer = intent.getStringExtra("Info5");
        this.backOkCode = intent.getIntExtra("BackOk", defaultCode);
        this.helpPosition = intent.getIntExtra("HelpPosLV", defaultCode);
        UiUtils.enableImmersiveMode(this);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        // getWindow() = Popup- Window or Dialog -Box ( --> nicht den zugrundliegenden Hintergrund- screen)
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and half the height, anchored to the bottom; on a 1080 x 2340 screen the
        // window is 1080 x 1170.
        window.setLayout(screenWidth, (int) (screenHeight * 0.5));
        setContentView(R.layout.activity_yes_no2);
        okButton = (Button) findViewById(R.id.buttBuchOk);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.totalFontSize);
        okButton.setOnClickListener(okClickListener);
        okButton.setText(okLabel);
        okButton.setWidth(screenWidth);
        if (title == null) title = "ABBRUCH";
        // A title of spaces only also falls back to "ABBRUCH", so the text view always has a
        // non-blank title.
        if (title.trim().equals("")) title = "ABBRUCH";
        stornoButton = (Button) findViewById(R.id.buttonStornoESC);
        // The storno button and the hidden cancel button share this listener.
        stornoButton.setOnClickListener(cancelClickListener);
        stornoButton.setText(stornoLabel);
        stornoButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.totalFontSize);
        stornoButton.setWidth(screenWidth);
        articleView = (TextView) findViewById(R.id.textViewArtikel);
        timeView = (TextView) findViewById(R.id.textViewTime);
        articleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.headerFontSize);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.footerFontSize);
        articleView.setTextColor(Color.BLACK);
        articleView.setText(articleInfo);
        cancelButton = (Button) findViewById(R.id.buttBuchAbbruch);
        cancelButton.setOnClickListener(cancelClickListener);
        // INVISIBLE keeps the button's space in the layout while hiding it, and a hidden button
        // receives no clicks.
        cancelButton.setVisibility(View.INVISIBLE);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.totalFontSize);
        if (title.length() == 0) {
            timeView.setVisibility(View.INVISIBLE);
        } else {
            timeView.setText(title);
        }

        ProgressBar spinner = (ProgressBar) findViewById(R.id.progressSende);

    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    // Tastendruecke werden verschluckt
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        keyEvent.getAction();
        // Returning true for every event means no key, Back included, reaches the views or the
        // default handling, so no key can close the dialog.
        return true;
    }


    public final ClickDispatcher okClickListener = new ClickDispatcher(this, 12);
    public final DispatchClickListener cancelClickListener = new DispatchClickListener(this, 17);
}
