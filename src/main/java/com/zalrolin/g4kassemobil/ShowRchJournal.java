/*
 * Shows the receipt journal as a list, lets the user filter it by waiter, and starts follow-up
 * actions on a chosen receipt. The first list is parsed in onCreate from the "cBC" extra.
 * onPostCreate then requests the journal file RJ.TXT again, and onItemSelected reparses the
 * journal reply and rebuilds the adapter. Each request is framed as a six-digit length, a colon
 * and the request text, then passed to FileStore.sendCommand. Its result goes to a Bluetooth or
 * socket task, chosen by settings.hasFooterText, with owner as the callback. currentReceipt is a
 * shared cursor that many methods reassign, and onItemChanged and onItemRemoved read whichever
 * entry was set last.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.booking.AppConfig;
import app.booking.BluetoothPrintTask;
import app.booking.Department;
import app.booking.Department2;
import app.booking.DispatchClickListener;
import app.booking.ItemCallback;
import app.booking.ItemClickHandler2;
import app.booking.ItemLongClickHandler;
import app.booking.JournalEntry;
import app.booking.RjListAdapter;
import app.booking.SocketSendTask;
import app.booking.UiUtils;

import util.FileStore;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements ItemCallback so the send tasks, which get owner as their callback, can hand replies
 * back to the three item methods.
 */
public class ShowRchJournal extends AppCompatActivity implements ItemCallback {

    public static final int NO_RESULT = 0;

    public String barcode;
    /**
     * Holds the full parsed journal; it is replaced as a whole on each journal reply and is never
     * filtered in place.
     */
    public ArrayList<JournalEntry> receipts;
    /**
     * A raw list of JournalEntry built by the waiter filter, so every read casts; it stays null
     * until a waiter item is chosen.
     */
    public ArrayList filteredReceipts;
    public ListView receiptListView;
    /**
     * Serves as the parser through parse and also as a cursor that the summary, menu and filter
     * loops reassign, so after any of them it points at the last entry visited.
     */
    public JournalEntry currentReceipt = new JournalEntry();
    public Button backButton;
    public RjListAdapter receiptAdapter;
    /**
     * Null until onCreate creates it; updateSummary, the menu and every send read its flags, so
     * they need onCreate to have run first.
     */
    public AppConfig settings = null;
    public Department cache = new Department();
    /**
     * Position used by openEReceipt and the Artikel menu item; in this class it changes only when
     * a child returns result code 27.
     */
    public int selectedIndex = 0;
    /**
     * Set to this at the end of onCreate and handed to every send task as its callback.
     */
    public ShowRchJournal owner;

    public final DispatchClickListener backClickListener = new DispatchClickListener(this, 14);

    @Override
    public final void onItemSelected(Object data) {
        // String.valueOf turns a null reply into the text "null", which matches neither marker and
        // is parsed like any other reply.
        String response = String.valueOf((String) data);
        // An error reply asks for RJ.TXT again, so the list keeps its old content until a good
        // reply arrives.
        if (response.contains("#ERROR#")) {
            requestJournalFile();
            return;
        }
        // A reply containing ";#" is parsed with the flag set; which format the flag selects is
        // left to JournalEntry.parse.
        if (response.contains(";#")) {
            receipts = currentReceipt.parse(response, true);
        } else {
            receipts = currentReceipt.parse(response, false);
        }
        // A fresh journal drops any waiter filter, so list positions refer to the full receipt
        // list again.
        filterActive = false;
        receiptAdapter = new RjListAdapter(this, receipts);
        receiptListView.setAdapter(receiptAdapter);
        receiptAdapter.notifyDataSetChanged();
        updateSummary();
    }

    @Override
    public final void onItemChanged(Object data) {
        // A reply counts as good unless it is empty or contains "#ERROR#" or "FNF". A good reply
        // goes on as "cBC" to ShowArtikelJournal together with the fields of currentReceipt, which
        // sendArticleFile set before sending. Any other reply is shown in InfoAlert.
        boolean success = true;
        String response = String.valueOf((String) data);
        // Built up front, but started only in the failure branch.
        Intent alertIntent = new Intent(this, InfoAlert.class);
        alertIntent.putExtra("Info01", "ShowRechJournal");
        alertIntent.putExtra("Info02", response);
        if (response.isEmpty() || response.contains("#ERROR#") || response.contains("FNF")) {
            success = false;
        } else {
            String payload = response.substring(1);
            int separatorIndex = payload.indexOf("#");
            if (separatorIndex > 0) {
                payload.substring(0, separatorIndex);
            }
        }
        if (success) {
            Intent articleIntent = new Intent(getBaseContext(), ShowArtikelJournal.class);
            articleIntent.putExtra("BackOk", 15);
            articleIntent.putExtra("cBC", response);
            articleIntent.putExtra("RchNr", currentReceipt.receiptNr);
            articleIntent.putExtra("TshNr", currentReceipt.tableNumber);
            articleIntent.putExtra("cKellner", currentReceipt.waiterName);
            articleIntent.putExtra("iKellnerNr", currentReceipt.waiterNumber);
            articleIntent.putExtra("iBC", currentReceipt.count);
            articleIntent.putExtra("dSumme", currentReceipt.sum);
            articleIntent.putExtra("Open", true);
            articleIntent.putExtra("AbtNr", currentReceipt.departmentNumber);
            articleIntent.putExtra("cZahlArt", currentReceipt.paymentType);
            startActivityForResult(articleIntent, NO_RESULT);
        } else {
            startActivity(alertIntent);
        }
    }

    @Override
    public final void onItemRemoved(Object data) {
        String response = String.valueOf((String) data);
        if (response.contains("OK")) {
            // Only a reply containing "OK" counts as success. For example, "OK;1234;#E#" becomes
            // "1234" after the three replacements and is used as the entry's receiptNr.
            String receiptNumberStr = response.replace("OK;", "").replace(";#E#", "").replace(";", "");
            // Copies waiterNumber and waiterName into deptNr and deptName and files the entry
            // under currentReceipt.departmentNumber.
            Department2 entry = new Department2();
            entry.deptNr = currentReceipt.waiterNumber;
            entry.deptName = currentReceipt.waiterName;
            entry.tableNr = currentReceipt.tableNumber;
            entry.total = currentReceipt.sum;
            entry.itemCount = currentReceipt.count;
            entry.receiptNr = receiptNumberStr;
            entry.addDepartment(entry, currentReceipt.departmentNumber);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("BuchTshNr", currentReceipt.tableNumber);
            resultIntent.putExtra("BuchAbtNr", currentReceipt.departmentNumber);
            // BuchRchNr takes currentReceipt.receiptNr, not the number read from the reply.
            resultIntent.putExtra("BuchRchNr", currentReceipt.receiptNr);
            resultIntent.putExtra("BuchSumme", currentReceipt.sum);
            // Result code 177 with these extras goes back to the caller, and the journal screen
            // closes.
            setResult(177, resultIntent);
            finish();
        } else {
            Intent alertIntent = new Intent(this, InfoAlert.class);
            // A blank or whitespace-only reply gets the fixed connection-error texts; any other
            // text is shown as it is.
            if (response.trim().length() == 0) {
                alertIntent.putExtra("Info01", "Fehler Kassen-Verbindung!");
                alertIntent.putExtra("Info02", "Keine Antwort");
            } else {
                alertIntent.putExtra("Info01", "Fehler!");
                alertIntent.putExtra("Info02", response);
            }
            startActivity(alertIntent);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys are consumed without action
                return true;
            // Home is consumed as well; the toasts only report whether the event was cancelled.
            case KeyEvent.KEYCODE_HOME:
                Toast.makeText(this, "Keycode_Home no canceld", Toast.LENGTH_LONG).show();
                if (!event.isCanceled()) {
                    Toast.makeText(this, "Keycode_Home no canceld", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Keycode_Home canceld", Toast.LENGTH_LONG).show();
                }
                return true;
            // All other keys go through normal dispatch.
            default:
                return super.dispatchKeyEvent(event);
        }
    }


    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public final void updateSummary() {
        // Counts and sums the full list, not the filtered one, so calling this while a waiter
        // filter is active shows the totals for every receipt.
        int count = 0;
        double total = 0.0;
        for (int index = 0; index < receipts.size(); index++) {
            currentReceipt = receipts.get(index);
            total += currentReceipt.sum;
            count++;
            // With SumUp on, an entry is flagged when FileStore has SUMUP_PAY_<receiptNr>_001.txt;
            // this loop sets the flag but never clears it.
            if (settings.sumUpEnabled && FileStore.exists("SUMUP_PAY_" + currentReceipt.receiptNr + "_001.txt")) {
                currentReceipt.sumup = true;
            }
        }
        // Example: 3 receipts summing 12.5 give "ANZ.: 3 - SUMME: 12.50". Trimming removes the
        // padding of the formats, and the decimal mark follows the default locale.
        String summary = "ANZ.: " + String.format("%3d", count).trim() + " - SUMME: " + String.format("%9.2f", total).trim();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("RECHNUNGEN");
            actionBar.setSubtitle(summary);
        }
    }

    /**
     * selectedIndex points into the list shown, the filtered one while a waiter filter is active.
     */
    public final void openEReceipt() {
        Intent receiptIntent;
        // With a filter showing two entries, selectedIndex 1 picks the second filtered entry, not
        // receipts.get(1).
        currentReceipt = (JournalEntry) (filterActive ? filteredReceipts : receipts).get(selectedIndex);
        // printDate picks FiskalyEReceipt, otherwise EReceipt; both get the same extras.
        if (settings.printDate) {
            receiptIntent = new Intent(this, FiskalyEReceipt.class);
        } else {
            receiptIntent = new Intent(this, EReceipt.class);
        }
        // The PDF name comes from the receipt number, so 42 gives Rechnung42.pdf; the text, hotel
        // and order extras are sent empty.
        receiptIntent.putExtra("PdfFile", "Rechnung" + currentReceipt.receiptNr + ".pdf");
        receiptIntent.putExtra("RchNr", currentReceipt.receiptNr);
        receiptIntent.putExtra("TshNr", currentReceipt.tableNumber);
        receiptIntent.putExtra("AbtNr", currentReceipt.departmentNumber);
        receiptIntent.putExtra("KellnerNr", currentReceipt.waiterNumber);
        receiptIntent.putExtra("cKellner", currentReceipt.waiterName);
        receiptIntent.putExtra("PDFTxt", "");
        receiptIntent.putExtra("cMerkZa", currentReceipt.paymentType);
        receiptIntent.putExtra("cHotelZimNr", "");
        receiptIntent.putExtra("cHotelGast", "");
        receiptIntent.putExtra("dRchSumme", currentReceipt.sum);
        receiptIntent.putExtra("SplittRech", false);
        receiptIntent.putExtra("OrderTxt", "");
        startActivityForResult(receiptIntent, NO_RESULT);
    }

    public final void sendArticleFile(int index) {
        if (filterActive) {
            currentReceipt = (JournalEntry) filteredReceipts.get(index);
        } else {
            currentReceipt = receipts.get(index);
        }
        // For receipt 42 the request is "FILE:KSS2_42.TXT", 16 characters, framed as
        // "000016:FILE:KSS2_42.TXT".
        String command = "KSS2_" + currentReceipt.receiptNr + ".TXT";
        String request = "FILE:" + command;
        // Six-digit length prefix, colon, then the request
        String protocolString = String.format("%06d", request.length()) + ":" + request;
        AppConfig config = settings;
        ShowRchJournal parent = owner;
        boolean offlineMode = config.hasFooterText;
        // The task gets the result of sendCommand, not the frame. A non-empty result is closed
        // with "#E#" if it lacks it; an empty one is passed on empty.
        String commandResult = FileStore.sendCommand(protocolString);
        if (!commandResult.isEmpty() && !commandResult.endsWith("#E#")) {
            commandResult = commandResult + "#E#";
        }
        // With a gateway name set it goes through the Bluetooth task, otherwise through the socket task. Both
        // report to owner, and exceptions from execute are dropped.
        if (offlineMode) {
            // Of the boolean flags, only the seventh is true for this request.
            BluetoothPrintTask bluetoothPrintTask = new BluetoothPrintTask(commandResult, config, false, "", false, false, true, false, this);
            bluetoothPrintTask.resultCallback = parent;
            try {
                bluetoothPrintTask.execute();
            } catch (Exception e) {
                e.getMessage();
            }
            return;
        }
        SocketSendTask socketSendTask = new SocketSendTask(commandResult, config, false, "", false, false, true, false);
        socketSendTask.callback = parent;
        try {
            socketSendTask.execute();
        } catch (Exception e2) {
            e2.getMessage();
        }
    }

    @SuppressLint("DefaultLocale")
    public final void requestJournalFile() {
        String command = "RJ.TXT";
        String request = "FILE:" + command;
        // The length field here is the fixed 12, so the frame is always "000012:FILE:RJ.TXT".
        String protocolString = String.format("%06d", Integer.valueOf(12)) + ":" + request;
        AppConfig config = settings;
        ShowRchJournal parent = owner;
        boolean offlineMode = config.hasFooterText;
        String commandResult = FileStore.sendCommand(protocolString);
        if (!commandResult.isEmpty() && !commandResult.endsWith("#E#")) {
            commandResult = commandResult + "#E#";
        }
        if (offlineMode) {
            // This is the only send in the class that passes true and a file name, RJ.TXT, to the
            // task.
            BluetoothPrintTask bluetoothPrintTask = new BluetoothPrintTask(commandResult, config, true, command, false, true, false, false, this);
            bluetoothPrintTask.resultCallback = parent;
            try {
                bluetoothPrintTask.execute();
            } catch (Exception e) {
                e.getMessage();
            }
            return;
        }
        SocketSendTask socketSendTask = new SocketSendTask(commandResult, config, true, command, false, true, false, false);
        socketSendTask.callback = parent;
        try {
            socketSendTask.execute();
        } catch (Exception e2) {
            e2.getMessage();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Children return a list position in "HelpPosLV", or 0 if it is absent. The result code
        // picks the action: 28 requests the article file, 26 sends a PRINT request, 27 opens the
        // e-receipt and 25 sends a REOPEN request. Only one branch can run, because each tests a
        // different code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 28) {
            sendArticleFile(data.getIntExtra("HelpPosLV", NO_RESULT));
        }
        if (resultCode == 26) {
            int index = data.getIntExtra("HelpPosLV", NO_RESULT);
            // The position indexes whichever list is shown.
            if (filterActive) {
                currentReceipt = (JournalEntry) filteredReceipts.get(index);
            } else {
                currentReceipt = receipts.get(index);
            }
            // For receipt 42 the request is "PRINT:42#E#", 11 characters, framed as
            // "000011:PRINT:42#E#".
            String request = "PRINT:" + currentReceipt.receiptNr + "#E#";
            String protocolString = String.format("%06d", request.length()) + ":" + request;
            AppConfig config = settings;
            ShowRchJournal parent = owner;
            boolean offlineMode = config.hasFooterText;
            String commandResult = FileStore.sendCommand(protocolString);
            if (!commandResult.isEmpty() && !commandResult.endsWith("#E#")) {
                commandResult = commandResult + "#E#";
            }
            if (offlineMode) {
                BluetoothPrintTask bluetoothPrintTask = new BluetoothPrintTask(commandResult, config, false, "", false, false, false, false, this);
                bluetoothPrintTask.resultCallback = parent;
                try {
                    bluetoothPrintTask.execute();
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                SocketSendTask socketSendTask = new SocketSendTask(commandResult, config, false, "", false, false, false, false);
                socketSendTask.callback = parent;
                try {
                    socketSendTask.execute();
                } catch (Exception e2) {
                    e2.getMessage();
                }
            }
        }

        if (resultCode == 27) {
            // openEReceipt reads selectedIndex, so the position is stored first.
            selectedIndex = data.getIntExtra("HelpPosLV", NO_RESULT);
            openEReceipt();
        }

        // Reopen reads the list shown at the given position, like print and articles.
        if (resultCode == 25) {
            int selectedPos = data.getIntExtra("HelpPosLV", NO_RESULT);
            UiUtils.applyActionBar(this, "Tisch", "Öffnen", false);
            currentReceipt = (JournalEntry) (filterActive ? filteredReceipts : receipts).get(selectedPos);
            // Each field ends with ";" and the line separator, and numbers are zero-padded to
            // three digits. For example, table 7, receipt 42, department 1, waiter 3 and count 2
            // give "REOPEN:007;", "42;", "001;", "003;" and "002;" on separate lines.
            String payload =
                    "REOPEN:"
                            + String.format("%03d", currentReceipt.tableNumber)
                            + ";"
                            + System.getProperty("line.separator")
                            + currentReceipt.receiptNr
                            + ";"
                            + System.getProperty("line.separator")
                            + String.format("%03d", currentReceipt.departmentNumber)
                            + ";"
                            + System.getProperty("line.separator")
                            + String.format("%03d", currentReceipt.waiterNumber)
                            + ";"
                            + System.getProperty("line.separator")
                            + String.format("%03d", currentReceipt.count)
                            + ";"
                            + System.getProperty("line.separator");
            // The length field is one more than the payload length: with "\n" separators the
            // example above is 31 characters, so the frame starts "000032:".
            int length = payload.length() + 1;
            String protocolString =
                    String.format("%06d", length) + ":" + payload;
            AppConfig config = settings;
            ShowRchJournal parent = owner;
            boolean offlineMode = config.hasFooterText;
            String commandResult = FileStore.sendCommand(protocolString);
            if (!commandResult.isEmpty() && !commandResult.endsWith("#E#")) {
                commandResult = commandResult + "#E#";
            }
            if (offlineMode) {
                BluetoothPrintTask bluetoothPrintTask =
                        new BluetoothPrintTask(commandResult, config, false, "", false, false, false, true, this);
                bluetoothPrintTask.resultCallback = parent;
                try {
                    bluetoothPrintTask.execute();
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                SocketSendTask socketSendTask =
                        new SocketSendTask(commandResult, config, false, "", false, false, false, true);
                socketSendTask.callback = parent;
                try {
                    socketSendTask.execute();
                } catch (Exception e2) {
                    e2.getMessage();
                }
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // Back returns result code 888 with an empty intent and closes the screen.
        setResult(888, new Intent());
        finish();
    }

    /**
     * Chooses which list the position in sendArticleFile and in the print branch refers to. The
     * waiter filter sets it to true, and a new journal reply sets it back.
     */
    public boolean filterActive = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        UiUtils.enableImmersiveMode(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        Intent initIntent = getIntent();
        // The "cBC" extra must be present, because contains is called on it directly; it supplies
        // the list shown until the journal reply arrives.
        barcode = initIntent.getStringExtra("cBC");
        settings = new AppConfig();
        cache.loadDepartments();
        if (barcode.contains(";#")) {
            receipts = currentReceipt.parse(barcode, true);
        } else {
            receipts = currentReceipt.parse(barcode, false);
        }
        setContentView(R.layout.activity_show_rch_journal);
        receiptListView = findViewById(R.id.listviewRJ);
        // The adapter starts on the full list, and the click handlers below are given this
        // activity.
        receiptAdapter = new RjListAdapter(this, receipts);
        receiptListView.setAdapter(receiptAdapter);
        backButton = findViewById(R.id.buttonRJ);
        backButton.setOnClickListener(backClickListener);
        backButton.setTextSize(settings.totalFontSize);
        receiptListView.setDividerHeight(settings.padding);
        receiptListView.setOnItemClickListener(new ItemClickHandler2(this, 2));
        receiptListView.setOnItemLongClickListener(new ItemLongClickHandler(this, 1));
        // owner is assigned last, so a send only has its callback once onCreate has finished; the
        // first send comes from onPostCreate.
        owner = this;
        backButton.setText("ZURÜCK");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The three action items share group 1 and id 105, so onOptionsItemSelected can tell them
        // apart only by title.
        MenuItem artikelItem = menu.add(1, 105, NO_RESULT, "Artikel");
        artikelItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        artikelItem.setIcon(android.R.drawable.ic_input_add);
        if (settings.sumUpEnabled) {
            MenuItem sumupItem = menu.add(1, 105, NO_RESULT, "Sumup");
            sumupItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            sumupItem.setIcon(android.R.drawable.btn_plus);
        }
        if (settings.printNote) {
            MenuItem receiptItem = menu.add(1, 105, NO_RESULT, "E-Rechnung");
            receiptItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            receiptItem.setIcon(android.R.drawable.sym_action_email);
        }
        String addedWaiters = "";
        // Example: entries for waiter 3 "Anna ", 3 "Anna" and 5 "Ben" build "[3 Anna][5 Ben]" and
        // add two items with ids 1 and 3. The brackets keep "[1 Bar]" from matching inside "[11
        // Bar]".
        for (int index = 0; index < receipts.size(); index++) {
            currentReceipt = receipts.get(index);
            // One entry per distinct waiter, labelled "<waiterNumber> <waiterName>". This loop
            // also leaves currentReceipt at the last entry.
            if (!addedWaiters.contains("[" + currentReceipt.waiterNumber + " " + currentReceipt.waiterName.trim() + "]")) {
                addedWaiters = addedWaiters + "[";
                addedWaiters = addedWaiters + currentReceipt.waiterNumber + " " + currentReceipt.waiterName.trim() + "]";
                // The label keeps the untrimmed name, which is the form onOptionsItemSelected
                // rebuilds when it compares entries.
                menu.add(NO_RESULT, index + 1, NO_RESULT, String.valueOf(currentReceipt.waiterNumber) + " " + currentReceipt.waiterName);
            }
        }
        int color = ContextCompat.getColor(this, R.color.colorHeadBox);
        ColorDrawable colorDrawable = new ColorDrawable(color);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the activity has no action bar.
        Objects.requireNonNull(actionBar).setBackgroundDrawable(colorDrawable);
        actionBar = getSupportActionBar();
        actionBar.setTitle("RECHNUNGEN");
        // The subtitle is cleared here, and updateSummary fills it.
        actionBar.setSubtitle("");
        return true;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Shows the totals for the list taken from the extra, then asks for RJ.TXT; onItemSelected
        // refreshes the totals again when the reply comes.
        updateSummary();
        requestJournalFile();
        updateSummary();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The three action items are matched by title, and any other title is taken as a waiter
        // label.
        if (item.getTitle() == "Artikel") {
            sendArticleFile(selectedIndex);
            return true;
        }

        if (item.getTitle() == "E-Rechnung") {
            openEReceipt();
            return true;
        }
        if (item.getTitle() == "Sumup") {
            Intent intent = new Intent(this, SumUpLogKontroll.class);
            intent.putExtra("BackOk", 111);
            startActivityForResult(intent, NO_RESULT);
            return true;
        }
        String waiterLabel = item.getTitle().toString();
        // A new filtered list is built on each choice, so choosing another waiter replaces the
        // filter rather than narrowing it.
        filteredReceipts = new ArrayList();
        double total = 0.0;
        int count = 0;
        for (int index = 0; index < receipts.size(); index++) {
            currentReceipt = receipts.get(index);
            int waiterNumber = currentReceipt.waiterNumber;
            String identifier = waiterNumber + " " + currentReceipt.waiterName;
            // The match is exact, so label "1 Bar" does not select an entry whose identifier
            // is "11 Bar".
            if (identifier.equals(waiterLabel)) {
                filteredReceipts.add(currentReceipt);
                total += currentReceipt.sum;
                count++;
            }
        }
        filterActive = true;
        receiptAdapter = new RjListAdapter(this, filteredReceipts);
        receiptListView.setAdapter(receiptAdapter);
        receiptAdapter.notifyDataSetChanged();
        ActionBar actionBar = getSupportActionBar();
        // The subtitle shows the count and sum of the filtered entries only, in the same format as
        // updateSummary.
        String summary = "ANZ.: " + String.format("%3d", count).trim() + " - SUMME: " + String.format("%9.2f", total).trim();
        if (actionBar != null) {
            actionBar.setTitle(waiterLabel);
            actionBar.setSubtitle(summary);
        }
        return true;
    }
}
