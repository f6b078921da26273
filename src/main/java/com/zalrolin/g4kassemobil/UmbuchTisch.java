/*
 * Shows the tables of one area in a grid for moving a table, and lets the user switch areas from
 * the options menu. onCreate reads the table, area and waiter numbers from the intent, loads the
 * area list through PosPlan and fills the grid from the locally stored area file. onPostCreate
 * then asks the cashier for the same area file. Each area request is a length-prefixed "FILE:"
 * message sent by a socket or Bluetooth task that calls back into this activity, and onItemRemoved
 * rebuilds the grid from the returned text. selectedAreaIdx is set before each request and read in
 * the callback.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.BluetoothPrintTask;
import app.booking.Department2;
import app.booking.ItemCallback;
import app.booking.ItemClickListener;
import app.booking.PosPlan;
import app.booking.SocketSendTask;
import app.booking.TableGridAdapter;
import app.booking.UiUtils;

import storage.FileStore;

import java.util.ArrayList;

public class UmbuchTisch extends AppCompatActivity implements ItemCallback {
    /**
     * Set to this at the end of onCreate; onPostCreate and the task callbacks go through it, which
     * works because Android runs onPostCreate only after onCreate has returned.
     */
    public UmbuchTisch activity;

    public Department2 dataSource = new Department2();
    /**
     * areaNumber is 1-based: area n sits at index n - 1 in areas.
     */
    public int tableNumber, areaNumber, waiterNumber;

    public Button escButton;


    public GridView gridView;

    public TableGridAdapter gridAdapter;
    public String areaName;


    public int screenWidth = 480;
    public AppConfig settings = new AppConfig();

    public ArrayList items;
    public ArrayList areas;


    public static final int defaultFlag = 0;

    public UmbuchTisch() {
        waiterNumber = defaultFlag;
        areaNumber = 1;
        tableNumber = defaultFlag;
        areaName = "";
    }


    @SuppressLint({"FindViewByIdCast", "ClickableViewAccessibility", "WrongConstant"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.enableImmersiveMode(this);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        setContentView(R.layout.content_umbuch_tisch);

        Intent intent = getIntent();
        tableNumber = intent.getIntExtra("TshNr", defaultFlag);
        // With no "AbtNr" extra the first area is used; areas must hold at least areaNumber
        // entries, or the get below throws.
        areaNumber = intent.getIntExtra("AbtNr", 1);
        waiterNumber = intent.getIntExtra("iKellnerNr", defaultFlag);
        String invoiceNum = intent.getStringExtra("RchNr");
        items = new ArrayList<>();
        areas = PosPlan.loadPlans();
        areas = PosPlan.loadPlans();
        PosPlan area = ((PosPlan) areas.get(areaNumber - 1));
        areaName = area.name;
        escButton = (Button) findViewById(R.id.buttEscUm);
        escButton.setOnClickListener(escClickListener);
        escButton.setTextSize(24.0f);
        gridView = (GridView) findViewById(R.id.gridUmbuchTsh);
        // Two-digit zero padding, so area 3 reads "ABT_03.TXT" and area 12 reads "ABT_12.TXT".
        String fileName = "ABT_" + String.format("%02d", areaNumber).trim() + ".TXT";
        String standInfo = FileStore.readFile(fileName);
        items = dataSource.loadDepartments(areaNumber, area.code, standInfo);
        // With no tables the adapter stays null and the grid stays empty with one column fewer.
        if (items.size() >= 1) {
            gridAdapter = new TableGridAdapter(UmbuchTisch.this, items, waiterNumber, settings.maxLength);
            gridView.setAdapter(gridAdapter);
            gridView.setNumColumns(settings.columnCount);
        } else {
            gridView.setNumColumns(settings.columnCount - 1);
        }
        gridView.setHorizontalSpacing(settings.lineSpacing);
        gridView.setVerticalSpacing(settings.lineSpacing);
        // Width left after one spacing per column, split evenly; for example 480 px, 4 columns and
        // spacing 8 give (480 - 32) / 4 = 112 px.
        gridView.setColumnWidth((screenWidth - (settings.columnCount * settings.lineSpacing)) / settings.columnCount);
        gridView.setOnItemClickListener(new ItemClickListener(UmbuchTisch.this, 3));
        UiUtils.applyActionBar(this, String.format("%02d", areaNumber).trim() + "-" + areaName + " " + "Tisch ", "UMBUCHEN TISCH: " + String.valueOf(tableNumber) + "/" + areaName, false);
        activity = this;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String fi = "ABT_" + String.format("%02d", areaNumber).trim() + ".TXT";
        String text = "FILE:" + fi;
        int textLength = text.length() + 1;
        // The prefix is the text length plus one, padded to six digits: "FILE:ABT_03.TXT" has 15
        // characters, so the message becomes "000016:FILE:ABT_03.TXT".
        text = String.format("%06d", textLength) + ":" + text;
        // Stored so that onItemRemoved knows which area the response belongs to.
        selectedAreaIdx = areaNumber - 1;
        activity.sendDataToCashier(text, fi);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        new ArrayList<CharSequence>();
        for (int d = 0; d < areas.size(); d++) {
            String area = ((PosPlan) areas.get(d)).name;
            // Item ids are the area index plus one, matching the id range tested in
            // onOptionsItemSelected.
            menu.add(0, d + 1, 0, area);
        }
        // Runs over every menu item, including those inflated from menu_main, and enlarges each
        // title by half.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            String title = menu.getItem(i).getTitle().toString();
            SpannableString s = new SpannableString(title);
            int strLen = s.length();
            s.setSpan(new RelativeSizeSpan(1.5f), 0, strLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            menuItem.setTitle(s);
        }
        return true;
    }


    public int selectedAreaIdx;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        int temp;
        if (id >= 1 && id <= areas.size()) {
            temp = id - 1;
            PosPlan selectedArea = ((PosPlan) areas.get(temp));
            // areaNumber still names the area currently shown, so choosing that area again sends
            // nothing.
            if (selectedArea.number != areaNumber) {
                String fi = "ABT_" + String.format("%02d", selectedArea.number).trim() + ".TXT";
                String text = "FILE:" + fi;
                int textLength = text.length() + 1;
                text = String.format("%06d", textLength) + ":" + text;
                selectedAreaIdx = temp;
                // This path hands the message straight to a SocketSendTask, without the
                // prepareMessage step, the "#E#" terminator or the Bluetooth branch used by
                // sendDataToCashier.
                SocketSendTask sendTask = new SocketSendTask(text, settings, false, "", false, false, false, true);
                sendTask.callback = activity;
                try {
                    sendTask.execute();
                } catch (Exception e) {
                }
            }
        }
        return true;
    }


    //[Finish]
    public View.OnClickListener escClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            Intent data = new Intent();
            // Result code 0 with an intent that carries no extras.
            setResult(0, data);
            finish();
        }
    };

    @SuppressLint("WrongConstant")
    private void sendDataToCashier(String message, String filename) {
        boolean printDocument = settings.hasFooterText;
        message = FileStore.prepareMessage(message);
        // Appends the "#E#" end marker once; an empty message is sent as it is.
        if (!message.isEmpty() && !message.endsWith("#E#")) {
            message += "#E#";
        }
        // When settings.hasFooterText is set the message goes through a BluetoothPrintTask,
        // otherwise through a SocketSendTask; both report back to activity.
        if (printDocument) {
            BluetoothPrintTask bluetoothTask = new BluetoothPrintTask(message, settings, true, filename, false, false, false, true, this);
            bluetoothTask.resultCallback = activity;
            try {
                bluetoothTask.execute();
            } catch (Exception e) {
                String error = e.getMessage();
            }
        } else {
            SocketSendTask sendTask = new SocketSendTask(message, settings, true, filename, false, false, false, true);
            sendTask.callback = activity;
            try {
                sendTask.execute();
            } catch (Exception e) {
                String error = e.getMessage();
            }
        }
    }

    @Override
    @SuppressLint({"WrongConstant", "SetTextI18n", "NonConstantResourceId"})
    public final void onItemRemoved(Object obj) {
        String response = String.valueOf((String) obj);
        String department = "";
        PosPlan area = ((PosPlan) this.areas.get(this.selectedAreaIdx));
        String title = String.valueOf(area.number) + " " + area.name;
        String subtitle = "";
        UiUtils.applyActionBar(this, title, subtitle, false);
        // Text containing "FNF" or "#E#" is taken as area data; anything else shows a connection
        // error and the grid is rebuilt from an empty string.
        if (response.contains("FNF") || response.contains("#E#")) {
            department = response.trim();
        } else {
            UiUtils.applyActionBar(this, "", "FEHLER-KASSENVERBINDUNG", true);
        }
        gridView.setAdapter(gridAdapter);
        items.clear();
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
        // Replaces both the list and the adapter, so the grid never keeps an adapter that points
        // at the cleared list.
        items = this.dataSource.loadDepartments(area.number, area.code, department);
        gridAdapter = new TableGridAdapter(this, items,waiterNumber, settings.maxLength);
        gridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        // Only here does the shown area change, so the next menu choice is compared against the
        // area whose response arrived.
        areaNumber = this.selectedAreaIdx + 1;
        areaName = area.name;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onItemSelected(Object object) {
    }

    @Override
    public final void onItemChanged(Object object) {
    }
}
