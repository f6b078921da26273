/*
 * Shows two caller-supplied texts, read from the launching Intent's "Info01" and "Info02" extras,
 * in a portrait window pinned to the bottom of the screen. onCreate reads the texts, inflates the
 * layout, and styles the views with font sizes from AppConfig. It then sizes the window. Clicks on
 * the OK button go to a ClickDispatcher2 built with this activity, and the back key just finishes
 * it.
 */
package com.zalrolin.g4kassemobil;

import android.view.Gravity;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.ClickDispatcher2;
import app.booking.UiUtils;

public class InfoAlert extends Activity {
	public static final int DEFAULT_INT = 0;
	public String infoText1 = "", infoText2 = "";
	public AppConfig settings = new AppConfig();
	public Button okButton;
	public TextView infoView1, infoView2;
	public final ClickDispatcher2 okListener = new ClickDispatcher2(this, 7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the shrunken window do not close it, so the user has to use the button
        // or the back key.
        this.setFinishOnTouchOutside(false);
        Intent intent = this.getIntent(); //Endsprechende Texte hier abholen..
        infoText1 = intent.getStringExtra("Info01");
        infoText2 = intent.getStringExtra("Info02");

        this.setContentView(R.layout.activity_info_alert);
        okButton = (Button) this.findViewById(R.id.buttInfoAlertOk);
        okButton.setOnClickListener(okListener);
        // All three font sizes come from a fresh AppConfig, so the button, first line and second
        // line can each use a different size.
        okButton.setTextSize(settings.totalFontSize);

        infoView1 = (TextView) this.findViewById(R.id.textViewInfoAlert01);
        infoView1.setText(infoText1);
        infoView1.setTextColor(Color.WHITE);
        infoView1.setTextSize(settings.headerFontSize);
        
        infoView2 = (TextView) this.findViewById(R.id.textViewInfoAlert02);
        infoView2.setText(infoText2);
        infoView2.setTextColor(Color.WHITE);
        infoView2.setTextSize(settings.footerFontSize);
        
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		UiUtils.enableImmersiveMode(this);
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		int maxX = displayMetrics.widthPixels;
		int maxY = displayMetrics.heightPixels;		
		Window window = this.getWindow();	
		// The window is full width and 75% of screen height, so 1080x1920 gives 1080x1440.
		window.setGravity(Gravity.BOTTOM);
		// The height is cast to int after multiplying, so fractional pixels are dropped.
		window.setLayout(maxX, (int) (maxY * 0.75));
    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }
}
