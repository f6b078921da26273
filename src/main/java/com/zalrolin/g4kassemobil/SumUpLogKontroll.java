/*
 * Lists files in a portrait screen for opening or long-pressing. The "Protokolle" extra picks the
 * source: the protocol files from FileStore, or the SUM text files in the app's internal storage.
 * onCreate builds the list once, adds a "LEER" placeholder when nothing was found, and hands it to
 * a ReceiptFileAdapter. The item click, long-click and exit handlers all receive this activity and
 * work on the same list. The action bar title set in onCreateOptionsMenu follows the same mode
 * flag.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.booking.AppConfig;
import app.booking.ClickDispatcher;
import app.booking.ItemClickHandler;
import app.booking.ListLongClickHandler;
import app.booking.ReceiptFileAdapter;
import app.booking.UiUtils;

import storage.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class SumUpLogKontroll extends AppCompatActivity {
    public static final int defaultCode = 0;
    public AppConfig displayConfig;
    /**
     * Raw list of File objects shared by the adapter and the click handlers; after onCreate it
     * holds at least one entry, because an empty result is replaced by the placeholder.
     */
    public ArrayList files;
    public ReceiptFileAdapter adapter;
    public ListView listView;

    // false->liste der logging datein; true->liste der protokollen
    public boolean showProtocols = true;


    public File file;

    public final ClickDispatcher exitClickListener = new ClickDispatcher(this,11);

    @Override
    @SuppressLint("NonConstantResourceId")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The field default is overwritten here, so a caller that omits the extra gets the SUMUP
        // file list, not the protocol list.
        showProtocols = intent.getBooleanExtra("Protokolle",false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        UiUtils.enableImmersiveMode(this);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        displayConfig = new AppConfig();
        setContentView(R.layout.activity_sum_up_log_kontroll);
        Button exitButton = findViewById(R.id.buttonErrListExit);

        if (showProtocols) {
            files = (ArrayList) FileStore.listProtocolFiles();
        } else {
            // SUMUP-Dateien im internen Speicher der App
            File directory = getFilesDir();
            // listFiles returns null when the directory cannot be read; that case is handled like
            // an empty directory.
            File[] filesA = directory.listFiles();
            ArrayList result = new ArrayList<File>();
            String filter = "SUM";
            if (filesA != null) {
                for (File file : filesA) {
                    String filename = file.getName();
                    // Matching is case-sensitive and uses contains, so "SUM_1.txt" and
                    // "SUMx.txt.old" are both taken, while "sum_1.txt" or a directory named
                    // "SUM.txt" is not.
                    if (file.isFile() && filename.startsWith(filter) && filename.contains(".txt")) {
                        result.add(file);
                    }
                }
            }
            files = result;
        }

        if (files.isEmpty()) {
            // A relative File that names no real file; it gives the list one visible row instead
            // of an empty view, so the click handlers can be handed this entry too.
            File file = new File("LEER");
            files.add(file);
        }
        listView = findViewById(R.id.listviewSumUpFile);
        adapter = new ReceiptFileAdapter(this, files);
        listView.setAdapter(adapter);
        listView.setDividerHeight(displayConfig.padding);

        listView.setDividerHeight(displayConfig.padding);
        listView.setOnItemClickListener(new ItemClickHandler(this, 3));

        listView.setOnItemLongClickListener(new ListLongClickHandler(this, 1));

        ((Button) findViewById(R.id.buttonErrListExit)).setOnClickListener(exitClickListener);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        int headcolor = ContextCompat.getColor(SumUpLogKontroll.this, R.color.colorHeadBox);
        ColorDrawable colorDrawable = new ColorDrawable(headcolor);
        // requireNonNull throws if this activity has no support action bar.
        ActionBar bar = Objects.requireNonNull(getSupportActionBar());
        bar.setBackgroundDrawable(colorDrawable);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (showProtocols)
            {
                actionBar.setTitle("Protokolle");
                actionBar.setSubtitle("Anzahl: ");
            }
            else
            {
                actionBar.setTitle("SUMUP-Buchungen");
                actionBar.setSubtitle("Anzahl: ");
            }
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Matched by the visible title, not by item id, so the menu_main entry must keep the exact
        // text "Wifi" for this branch to open the system Wi-Fi settings; any other item goes to
        // the default handling.
        if (TextUtils.equals(item.getTitle(), "Wifi")) {
            Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(wifiIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
