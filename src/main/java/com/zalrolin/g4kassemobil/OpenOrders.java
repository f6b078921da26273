/*
 * Shows the offline orders saved as files and lets the user delete one, send one, or send all of
 * them. Menu items open a YesNo dialog, and its result code picks the action in onActivityResult:
 * 4 deletes, 5 sends the selected order, 6 starts a send-all run. A send-all run sends the head of
 * the list through a PrintJobRunner, and each reply comes back through onItemSelected. On success
 * the head is removed and the next order is sent, until the list is empty or an error stops the
 * run. The orders list, selectedIndex, sentOrder and sendingAll are shared by all these steps.
 */
package com.zalrolin.g4kassemobil;

import android.view.Gravity;
import android.graphics.Color;
import storage.FileStore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.booking.AppConfig;
import app.booking.BluetoothPrintTask;
import app.booking.ClickDispatcher2;
import app.booking.Department2;
import app.booking.DispatchClickListener;
import app.booking.ItemCallback;
import app.booking.ItemClickListener;
import app.booking.OpenOrder;
import app.booking.OpenOrderAdapter;
import app.booking.OrderLongClickListener;
import app.booking.PrintJobRunner;
import app.booking.SocketSendTask;
import app.booking.UiUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as the ItemCallback for the send tasks, so replies from the till arrive in onItemSelected.
 */
public class OpenOrders extends AppCompatActivity implements ItemCallback {
    /**
     * Value selectedIndex is reset to after a sent order is removed; it is 0, so it points at the
     * new head of the list.
     */
    public static final int NONE;

    /**
     * Set to this in onCreate and passed to the send tasks as their callback, so it is null until
     * onCreate runs.
     */
    public OpenOrders activity;
    public ListView orderList;
    public TextView infoText;
    public Button okButton;
    /**
     * Parsed orders shown by the adapter; removing from this list and calling notifyDataSetChanged
     * updates the view.
     */
    public ArrayList orders;
    /**
     * Order file list from FileStore that the orders are parsed from.
     */
    public ArrayList rawOrders;
    public OpenOrder currentOrder;
    /**
     * Order whose reply is awaited; saveAndRemoveSelected finds it again with indexOf, so a
     * reorder of the list between send and reply does not remove the wrong entry.
     */
    private OpenOrder sentOrder;
    public OpenOrderAdapter adapter;
    /**
     * Only one runner is kept; sendNextOrder cancels the previous one before starting a new one.
     */
    public PrintJobRunner pendingTask;
    public AppConfig settings;
    /**
     * -1 means no selection; the menu actions check it against the list bounds before using it.
     */
    public int selectedIndex;
    /**
     * True only during a send-all run; onItemSelected uses it to decide whether to send the next
     * order.
     */
    public boolean sendingAll;

    public final ClickDispatcher2 okClickListener;
    public final DispatchClickListener escClickListener;

    static {
        NONE = 0;
    }

    /**
     * AppConfig is created here, before onCreate, so onCreate can read its font size and padding.
     */
    public OpenOrders() {
        super();
        this.settings = new AppConfig();
        this.selectedIndex = -1;
        this.sendingAll = false;
        this.escClickListener = new DispatchClickListener(this, 9);
        this.okClickListener = new ClickDispatcher2(this, 9);
    }

    /**
     * Parses the reply text of a send. ORDEROK shows an alert, and START-BUCHUNG does not; both
     * then remove the sent order and continue a send-all run. FEHLER, a timeout ERROR, any other
     * text or an empty reply all end the run.
     */
    @Override
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public final void onItemSelected(final Object o) {
        final String message = String.valueOf(o);

        if (!message.isEmpty()) {
            if (message.contains("ORDEROK")) {
                final Intent intent = new Intent(
                        this.getBaseContext(),
                        InfoAlert.class
                );
                intent.putExtra("Info01", "Order ");
                intent.putExtra("Info02", message);
                this.startActivity(intent);
                this.saveAndRemoveSelected();
                // Example with 3 orders in a send-all run: each ORDEROK drops the size to 2, then
                // 1, then 0, and at 0 endSendAll re-enables the UI.
                if (this.orders.size() > 0 && this.sendingAll)
                    this.sendNextOrder();
                else
                    this.endSendAll();
            } else if (message.contains("START-BUCHUNG")) {
                this.saveAndRemoveSelected();
                if (this.orders.size() > 0 && this.sendingAll)
                    this.sendNextOrder();
                else
                    this.endSendAll();
            } else if (message.contains("FEHLER")) {
                this.infoText.setText(message);
                this.endSendAll();
                try {
                    Thread.sleep(1500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (message.contains("ERROR") && message.contains("Timeout")) {
                this.infoText.setText(R.string.FehlerKassenVerbindung);
                this.endSendAll();
            } else {
                this.endSendAll();
            }
        } else {
            this.infoText.setText(R.string.FehlerKassenVerbindung);
            this.endSendAll();
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Status updates and removals from the tasks are ignored; only onItemSelected acts on replies.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final void onItemChanged(Object status) {
    }

    @Override
    public final void onItemRemoved(Object removedOrderId) {
    }

    /**
     * Ends a send-all run and undoes the lock on the OK button and the list set when the run
     * started.
     */
    private void endSendAll() {
        this.sendingAll = false;
        this.okButton.setEnabled(true);
        this.orderList.setEnabled(true);
    }

    /**
     * Does nothing when the list is empty or the sent order is no longer listed. Every field is
     * read from the sent order before it is removed from the list.
     */
    public final void saveAndRemoveSelected() {
        // The assignment inside the condition stores the sent order's position, which every later
        // line uses.
        if (this.orders == null || this.orders.size() <= 0 || (this.selectedIndex = this.orders.indexOf(this.sentOrder)) < 0) {
            return;
        }
        // The order file is deleted first; the list entry is still read afterwards for the record
        // fields.
        FileStore.deleteFile(((OpenOrder)this.orders.get(selectedIndex)).fileName);

        Department2 dept = new Department2();
        dept.deptNr = ((OpenOrder)this.orders.get(selectedIndex)).blockNo;
        dept.deptName = ((OpenOrder)this.orders.get(selectedIndex)).waiterName;
        dept.tableNr = ((OpenOrder)this.orders.get(selectedIndex)).tableNo;
        dept.total = ((OpenOrder)this.orders.get(selectedIndex)).total;
        // The item count is always recorded as zero here.
        dept.itemCount = 0;
        dept.receiptNr = ((OpenOrder)this.orders.get(selectedIndex)).receiptNo;
        // Hands the record built from the order's block, waiter, table, total and receipt numbers
        // to addDepartment, keyed by the order's table id.
        dept.addDepartment(dept, ((OpenOrder)this.orders.get(selectedIndex)).tableId);

        orders.remove(selectedIndex);
        adapter.notifyDataSetChanged();
        // After the removal, index 0 is the next order that sendNextOrder will send.
        selectedIndex = NONE;
        infoText.setText("");
        // Pauses the calling thread for 666 ms after each removal.
        try {
            Thread.sleep(666L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void sendNextOrder() {
        // The count is shown before the empty check, so an empty list still displays "BITTE-WARTEN
        // 0".
        infoText.setText("BITTE-WARTEN " + String.valueOf(orders.size()));

        if (orders.size() < 1)
            return;
        // Always sends the head of the list; progress comes from saveAndRemoveSelected removing
        // that head.
        currentOrder = (OpenOrder)orders.get(0);

        if (currentOrder == null) {
            infoText.setText("FEHLER");
            return;
        }
        selectedIndex = 0;
        // Remembered so the reply handler can find and remove this order.
        sentOrder = currentOrder;

        final boolean saveOk = false;
        final String saveInfo = FileStore.getRequestPrefix();
        // Builds the message as prefix, ":ORDER:", the order text, then the "#E#" terminator.
        String rawData = saveInfo + ":ORDER:" + currentOrder.rawText + "#E#";

        if (pendingTask != null) pendingTask.cancelTask();
        pendingTask = null;
        // The reply comes back through this activity's onItemSelected; the runner's other flags
        // are passed as fixed values.
        pendingTask = new PrintJobRunner(
                rawData, settings, false, "", false, true, false, saveOk, activity, this);
        pendingTask.startTask();
    }

    @Override
    public final void onActivityResult(final int arpIdx, final int arpCode, final Intent arpData) {
        super.onActivityResult(arpIdx, arpCode, arpData);

        // Result of the delete dialog; relies on selectedIndex still being the row chosen when the
        // dialog was opened.
        if (arpCode == 4) {      // Delete
            final String fileName = ((OpenOrder)this.orders.get(this.selectedIndex)).fileName;
            FileStore.deleteFile(fileName);
            // The row is removed only if the file is really gone, so a failed delete leaves the
            // list unchanged.
            if (!FileStore.fileExists(fileName)) {
                this.infoText.setText("LÖSCHEN: " + fileName);
                this.orders.remove(this.selectedIndex);
                this.adapter.notifyDataSetChanged();
            }
            this.selectedIndex = -1;
        }
        // Result of the send dialog: sends one order without starting a send-all run.
        if (arpCode == 5) {      /* Send */
            this.currentOrder = (OpenOrder)this.orders.get(this.selectedIndex);
            this.sentOrder = this.currentOrder;
            // Cleared so that a successful reply removes only this order and then calls
            // endSendAll.
            this.sendingAll = false;
            final String order = this.currentOrder.rawText;
            String rawData = "ORDER:" + order + "#E#";
            rawData = FileStore.getRequestPrefix() + ":" + rawData;

            final AppConfig syncSettings = this.settings;
            final OpenOrders fActivity = this.activity;
            final boolean fHasFooter = syncSettings.hasFooterText;
            // The message is passed through prepareMessage, and "#E#" is added again if the result
            // is non-empty and no longer ends with it.
            final String prepared = FileStore.prepareMessage(rawData);
            final String sendData = !prepared.isEmpty() && !prepared.endsWith("#E#") ? prepared + "#E#" : prepared;
            boolean sendOk = false;
            // hasFooterText chooses Bluetooth over a socket; either task reports back to this
            // activity.
            if (fHasFooter) {
                BluetoothPrintTask btTask = new BluetoothPrintTask(
                        sendData, syncSettings, false, "", false, true, false, false, this);
                btTask.resultCallback = fActivity;
                try {
                    btTask.execute();
                    // Success here only means execute did not throw; the real result arrives later
                    // in onItemSelected.
                    sendOk = true;
                } catch (final Exception e) {
                    e.getMessage();
                }
            } else {
                SocketSendTask bgTask = new SocketSendTask(
                        sendData, syncSettings, false, "", false, true, false, false);
                bgTask.callback = fActivity;
                try {
                    bgTask.execute();
                    sendOk = true;
                } catch (final Exception e) {
                    e.getMessage();
                }
            }
            if (sendOk) {
                this.infoText.setText("SENDE ARTIKEL " + this.currentOrder.tableNo + ".." );
                this.infoText.setTextColor(Color.YELLOW);
            } else {
                this.infoText.setText("FEHLER");
            }
        }
        // Result of the send-all dialog. On the socket path it first needs a connected Wi-Fi
        // network (type 1 is ConnectivityManager.TYPE_WIFI); the Bluetooth path skips that check.
        if (arpCode == 6) {
            boolean isConnected = false;
            if (!this.settings.hasFooterText) {
                final ConnectivityManager cm = (ConnectivityManager)this.getSystemService("connectivity");
                NetworkInfo networkInfo;
                final boolean isAvail = cm != null &&
                        (networkInfo = cm.getNetworkInfo(1)) != null &&
                        networkInfo.isConnected();
                isConnected = isAvail;
                if (!isAvail) {
                    final Intent intent = new Intent(this.getApplicationContext(), InfoAlert.class);
                    intent.putExtra("Info01", "WIFI-Fehler");
                    intent.putExtra("Info02", "FEHLER KEINE VERBINDUNG!");
                    this.startActivity(intent);
                }
            } else isConnected = true;

            // Locks the OK button and the list during the run; endSendAll unlocks them.
            if (isConnected && !this.orders.isEmpty()) {
                this.okButton.setActivated(false);
                this.okButton.setEnabled(false);
                this.orderList.setEnabled(false);
                this.infoText.setBackgroundColor(Color.WHITE);
                this.infoText.setTextColor(Color.BLUE);
                this.sendingAll = true;
                this.sendNextOrder();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setFinishOnTouchOutside(false);

        this.getIntent().getIntExtra("KellnerNr", 0);

        UiUtils.enableImmersiveMode(this);

        this.getWindow().setGravity(Gravity.BOTTOM);
        this.setContentView(R.layout.activity_open_orders);

        this.infoText = (TextView)this.findViewById(R.id.textViewOTSHInfo);
        this.infoText.setText("");
        // Uses the settings created in the constructor.
        this.infoText.setTextSize(this.settings.footerFontSize);

        final Button button = (Button)this.findViewById(R.id.buttOOrderESC);
        this.okButton = (Button)this.findViewById(R.id.buttOOrderOK);
        this.findViewById(R.id.buttOOrderESC).setOnClickListener(escClickListener);
        this.findViewById(R.id.buttOOrderOK).setOnClickListener(okClickListener);
        this.orderList = (ListView)this.findViewById(R.id.listviewOpenOrder);

        this.rawOrders = (ArrayList)FileStore.listOrderFiles();
        // The fresh OpenOrder used to parse the files also becomes currentOrder.
        this.orders = (this.currentOrder = new OpenOrder()).loadOrders(this.rawOrders);

        // The adapter shares the orders list itself, so later removals show once
        // notifyDataSetChanged is called.
        this.adapter = new OpenOrderAdapter(this, this.orders, this.settings);
        this.orderList.setAdapter(this.adapter);
        this.orderList.setDividerHeight(this.settings.padding * 3);
        // Must be set before any send, because the tasks get this field as their callback.
        this.activity = this;
        this.orderList.setOnItemClickListener(new ItemClickListener(this, 1));
        this.orderList.setOnItemLongClickListener(new OrderLongClickListener(this));
    }

    /**
     * Adds Delete, Send and Send All to the menu, then colours and titles the action bar. The
     * count in the subtitle is read only when the menu is built. requireNonNull throws if there is
     * no action bar.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem add = menu.add(1, 101, 0, "Löschen");
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        add.setIcon(android.R.drawable.ic_menu_delete);

        final MenuItem add2 = menu.add(1, 102, 0, "Senden");
        add2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        add2.setIcon(android.R.drawable.ic_menu_sort_by_size);

        final MenuItem add3 = menu.add(1, 105, 0, "Alle Senden");
        add3.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        add3.setIcon(android.R.drawable.ic_menu_share);

        final int color = ContextCompat.getColor(this, R.color.colorHeadBox);
        final ColorDrawable colorDrawable = new ColorDrawable(color);
        final ActionBar supportActionBar = this.getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setBackgroundDrawable(colorDrawable);

        final ActionBar supportActionBar2 = this.getSupportActionBar();
        supportActionBar2.setTitle("BESTELLUNGEN");
        supportActionBar2.setSubtitle("ANZAHL: " + orders.size());
        return true;
    }

    /**
     * Each action opens a YesNo dialog with request code 0. Delete and Send do nothing unless
     * selectedIndex is inside the list.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getTitle() == "Löschen") {
            if (selectedIndex < orders.size() && selectedIndex >= 0) {
                currentOrder = (OpenOrder) orders.get(selectedIndex);
                Intent intent = new Intent(this, YesNo.class);
                intent.putExtra("Info2", "Buchung-Löschen?");
                intent.putExtra("Info1", "Tisch " + currentOrder.tableNo + System.lineSeparator() + " Offline-Buchung Löschen?");
                intent.putExtra("Info3", "Weiter");
                intent.putExtra("Info4", "Löschen");
                intent.putExtra("Info5", "");
                intent.putExtra("HelpPosLV", selectedIndex);
                // 4 is the result code that onActivityResult treats as delete.
                intent.putExtra("BackOk", 4);
                this.startActivityForResult(intent, 0);
            }
            return true;
        }
        if (menuItem.getTitle() == "Senden") {
            if (selectedIndex < orders.size() && selectedIndex >= 0) {
                currentOrder = (OpenOrder) orders.get(selectedIndex);
                Intent intent = new Intent(this, YesNo.class);
                intent.putExtra("Info2", "Buchung-Senden?");
                intent.putExtra("Info1", "Tisch " + currentOrder.tableNo + System.lineSeparator() + " Offline-Buchungen Senden?");
                intent.putExtra("Info3", "Abbruch");
                intent.putExtra("Info4", "Senden");
                intent.putExtra("Info5", "");
                intent.putExtra("HelpPosLV", selectedIndex);
                // 5 is the result code that onActivityResult treats as a single send.
                intent.putExtra("BackOk", 5);
                this.startActivityForResult(intent, 0);
            }
            return true;
        }
        if (menuItem.getTitle() == "Alle Senden") {
            Intent intent = new Intent(this, YesNo.class);
            intent.putExtra("Info2", "Buchungen-Senden?");
            intent.putExtra("Info1", "Alle Offline-Buchung Senden?");
            intent.putExtra("Info3", "Abbruch");
            intent.putExtra("Info4", "Senden");
            intent.putExtra("Info5", "");
            intent.putExtra("HelpPosLV", selectedIndex);
            // 6 is the result code that onActivityResult treats as send-all; no selection is
            // needed.
            intent.putExtra("BackOk", 6);
            this.startActivityForResult(intent, 0);
            return true;
        }
        // Any other menu item is also reported as handled.
        return true;
    }
}
