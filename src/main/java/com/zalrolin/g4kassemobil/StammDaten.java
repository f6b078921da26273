/*
 * Runs a data transfer screen that requests a series of files one at a time and shows the
 * progress. sendNextFile frames "FILE:<name>.TXT" with a six-digit length and hands it to a
 * PrintJobRunner with owner as the callback. It also updates the status line and the progress bar.
 * onItemSelected takes each reply, pauses 1.5 s and sends the next request, and fileIndex and
 * fileNames are the state the two share. onPostCreate checks Wi-Fi unless offline mode is set.
 */
package com.zalrolin.g4kassemobil;

import android.view.Gravity;
import android.graphics.Color;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.ButtonClickListener;
import app.booking.DataLoadClickListener;
import app.booking.DispatchClickListener;
import app.booking.ItemCallback;
import app.booking.PrintJobRunner;
import app.booking.UiUtils;

import java.util.ArrayList;

public class StammDaten extends Activity implements ItemCallback {

    public static final int DEFAULT_RESULT = 0;

    public Button st01Button;
    public Button st02Button;
    public Button st03Button;
    public Button st04Button;
    public ProgressBar progressBar;
    public TextView statusText1;
    public TextView statusText2;
    public TextView statusText3;
    public TextView statusText4;
    public String currentFileName = "";
    public final Handler handler = new Handler();
    public AppConfig settings = new AppConfig();
    public PrintJobRunner syncTask;
    /**
     * Holds base names without ".TXT". The list is empty as created, and sendNextFile reads the
     * entry at fileIndex, so an entry must be there first.
     */
    public ArrayList fileNames = new ArrayList();
    public StammDaten owner;
    public final ButtonClickListener cancelClickListener = new ButtonClickListener(this, 0);
    /**
     * Position of the file being requested; in this class only onItemSelected advances it.
     */
    public int fileIndex = 0;
    public final DataLoadClickListener st01ClickListener = new DataLoadClickListener(this, 0);
    public final DispatchClickListener st02ClickListener = new DispatchClickListener(this, 15);
    public final ButtonClickListener st03ClickListener = new ButtonClickListener(this, 1);
    public final DataLoadClickListener st04ClickListener = new DataLoadClickListener(this, 1);

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final void onItemSelected(Object data) {
        // String.valueOf turns a null reply into "null", which is not empty and takes the
        // non-error branch.
        String response = String.valueOf(data);
        if (response.isEmpty()) {
            return;
        }
        // An error or missing-file reply moves on to the next file name
        if (response.contains("#E#") || response.contains("FNF")) {
            fileIndex += 1;
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Example with three names: after the third error reply fileIndex is 3, no further
            // request is sent, and the bar is set to 5.
            if (fileIndex < fileNames.size()) {
                sendNextFile();
            } else {
                progressBar.setProgress(fileIndex + 2);
                statusText2.setText("OK");
                statusText3.setText("Daten übertragen..");
            }
        } else {
            // A reply without "#E#" or "FNF" leaves fileIndex unchanged, so sendNextFile asks
            // again for the file at the same index.
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sendNextFile();
        }
    }


    /**
     * Only onItemSelected takes part in the transfer; the other two callbacks ignore their
     * replies.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onItemChanged(Object data) {
    }

    @Override
    public final void onItemRemoved(Object data) {
    }

    public final void sendNextFile() {
        if (fileIndex > fileNames.size()) {
            return;
        }
        StringBuilder fileNameBuilder = new StringBuilder();
        // Example: the name "ART" gives "FILE:ART.TXT", 12 characters, framed as
        // "000012:FILE:ART.TXT".
        fileNameBuilder.append((String) fileNames.get(fileIndex));
        fileNameBuilder.append(".TXT");
        currentFileName = fileNameBuilder.toString();
        String requestPayload = "FILE:" + currentFileName;
        String protocolContent = String.format("%06d", requestPayload.length()) + ":" + requestPayload;
        statusText3.setText(currentFileName);
        // The bar shows fileIndex + 1, so the first file shows 1.
        progressBar.setProgress(fileIndex + 1);
        // redraw the status line and the progress bar
        handler.post(statusText3::invalidate);
        // The runner gets the framed request itself, together with the file name, owner and this.
        PrintJobRunner printJobRunner = new PrintJobRunner(protocolContent, settings, true, currentFileName, false, true, false, false, owner, this);
        syncTask = printJobRunner;
        syncTask.startTask();
        // Status and bar are set again after startTask, and the bar is redrawn through the
        // handler.
        statusText3.setText(currentFileName);
        progressBar.setProgress(fileIndex + 1);
        handler.post(progressBar::invalidate);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close it.
        setFinishOnTouchOutside(false);
        getIntent().getIntExtra("BackOk", 111);
        // The buttons take half of settings.screenWidth, not half of the display width read below.
        int halfWidth = settings.screenWidth / 2;
        setContentView(R.layout.activity_stamm_daten);
        Button cancelButton = findViewById(R.id.buttonCOP_ESC);
        cancelButton.setOnClickListener(cancelClickListener);
        st01Button = findViewById(R.id.button_ST01);
        st01Button.setOnClickListener(st01ClickListener);
        st01Button.setWidth(halfWidth);
        st02Button = findViewById(R.id.button_ST02);
        st02Button.setOnClickListener(st02ClickListener);
        st02Button.setWidth(halfWidth);
        st03Button = findViewById(R.id.button_ST03);
        st03Button.setOnClickListener(st03ClickListener);
        st03Button.setWidth(halfWidth);
        st04Button = findViewById(R.id.button_ST04);
        st04Button.setOnClickListener(st04ClickListener);
        st04Button.setWidth(halfWidth);
        progressBar = findViewById(R.id.progBar);
        statusText1 = findViewById(R.id.tvST1);
        statusText2 = findViewById(R.id.tvST2);
        statusText3 = findViewById(R.id.tvST3);
        statusText4 = findViewById(R.id.tvST4);
        statusText1.setTextColor(Color.WHITE);
        statusText1.setTextSize(settings.headerFontSize);
        statusText1.setText("Daten-Synchronisieren");
        statusText1.setBackgroundColor(Color.BLUE);
        statusText2.setTextColor(Color.WHITE);
        statusText2.setTextSize(settings.footerFontSize);
        statusText2.setText("");
        statusText3.setTextColor(Color.WHITE);
        statusText3.setTextSize(settings.footerFontSize);
        statusText3.setText("");
        statusText4.setTextColor(Color.WHITE);
        statusText4.setTextSize(settings.footerFontSize);
        statusText4.setText("");
        UiUtils.enableImmersiveMode(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Window window = getWindow();
        // The height is 60% of the display, e.g. 1920 px gives 1152 px.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, (int) (height * 0.6));
        owner = this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        boolean wifiConnected = false;
        // The Wi-Fi check runs only when offline mode is off. With no ConnectivityManager or no
        // Wi-Fi info, the device counts as not connected.
        boolean offlineMode = settings.offlineMode;
        if (!offlineMode) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiInfo != null) {
                    wifiConnected = wifiInfo.isConnected();
                }
            }
            // On the error, the title line turns red and the message is written into two status
            // lines.
            if (!wifiConnected) {
                statusText1.setText("WIFI-Fehler");
                statusText1.setBackgroundColor(Color.RED);
                statusText3.setText("WIFI-Fehler");
                statusText4.setText("FEHLER KEINE VERBINDUNG!");
            }
        }
    }
}
