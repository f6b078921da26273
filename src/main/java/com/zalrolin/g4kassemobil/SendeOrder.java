/*
 * Sends one order from a dialog-style screen to the till and reports the outcome to the calling
 * screen through an activity result. The OK button either stores the order locally (offline mode)
 * or starts a PrintJobRunner that sends it, alongside a StatusPoller thread that counts seconds on
 * the main thread. Replies arrive through the ItemCallback methods: onItemSelected handles a till
 * reply and onItemChanged handles the poller's timeout. stopSending has to run before any finish
 * or retry so that the poller and the runner are both halted. Once a send goes unanswered with
 * network use configured, offlineMode stays set and the next OK stores the order locally.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.Department2;
import app.booking.ItemCallback;
import app.booking.PrintJobRunner;
import app.booking.UiUtils;
import app.booking.WifiHelper;

import storage.FileStore;

public class SendeOrder extends Activity implements ItemCallback  {


    /**
     * Set after an unanswered send and copied into settings on the next OK click, so it only ever
     * switches offline on; onCreate starts it from LOCALMODE.
     */
    private boolean offlineMode = false;
    private AppConfig settings = new AppConfig();

    private TextView statusText, timeText;
    private String
            invoiceNr = "", infoTxtSend = "", orderTxtSend = "", orderHeadSend = "",
            versionText = "", fileTxtSend = "", fileNameSend = "",
            bedName = "";
    private int tshNrSend =0,
            bedNrSend = 0,
            abtNrSend =0;
    /**
     * Booking total from the FileSumme extra; it goes back in every success result and into the
     * department entry.
     */
    private Double  BuchSumme = 0D;
    private WifiHelper netStatus = new WifiHelper();

    private PrintJobRunner client;

    /**
     * Holds the last error reply from the till; while it is non-empty the poller's timeout in
     * onItemChanged does nothing.
     */
    private String LastErrText = "";

    private Handler uiHandler;
    private StatusPoller statusPoller;
    private Thread worker;
    private LinearLayout contentLayout;
    private Button okButton, stornoButton, abortButton;
    /**
     * Set to this in onCreate and handed to each PrintJobRunner together with the context.
     */
    private SendeOrder activity;





    /**
     * Handles OK; hiding OK and cancel first keeps a second send from starting while one is
     * running.
     */
    private final View.OnClickListener NewOrderListener = new View.OnClickListener() {

        @Override
        @SuppressLint("SetTextI18n")
        public void onClick(View view) {
            okButton.setVisibility(View.INVISIBLE);
            stornoButton.setVisibility(View.INVISIBLE);
            statusText.setText("BESTELLUNG WIRD UBERTRAGEN");

            // The sticky offlineMode field, set after a failed send, overrides whatever LOCALMODE
            // put into settings.
            if(offlineMode) settings.offlineMode = true;
            if (settings.offlineMode)
            {
                Intent i5 = new Intent(getBaseContext(), InfoAlert.class);
                i5.putExtra("Info01", "Order " + fileTxtSend + "-->" + orderHeadSend);
                i5.putExtra("Info02", fileNameSend + " " + orderTxtSend);
                // Offline path: the order text is written under the name from the FileName extra
                // instead of being sent, and the caller gets result 11 with STARTOFFLINE set so it
                // can tell the booking was only stored.
                FileStore.writeFile(fileNameSend, orderTxtSend);

                Intent dataBack = new Intent();
                dataBack.putExtra("BuchTshNr", tshNrSend);
                // Without an invoice number the placeholder 44444444 is returned; onItemSelected
                // treats the same value as a placeholder that the till's number replaces.
                if (invoiceNr.equals("")){
                    dataBack.putExtra("BuchRchNr", "44444444");
                }else{
                    dataBack.putExtra("BuchRchNr", invoiceNr);
                }


                dataBack.putExtra("BuchSumme", BuchSumme);
                dataBack.putExtra("BuchAbtNr", abtNrSend);
                dataBack.putExtra("STARTOFFLINE", true);

                setResult(11, dataBack);
                // Stops any poller and runner from an earlier attempt before the screen closes.
                stopSending();
                SendeOrder.this.finish();
            } else {
                statusText.setText("BUCHUNG STARTET");
                LastErrText = "";
                String stringToSend = "";
                // Request format is the client id, a colon, then ORDER: and the order text closed
                // by #E#; e.g. an id of 3 and order text X give "3:ORDER:X#E#".
                stringToSend = "ORDER:" + orderTxtSend + "#E#";
                stringToSend = FileStore.getClientId() + ":" + stringToSend;

                client = new PrintJobRunner(stringToSend, settings,
                        false, "", false,
                        true, false, false,
                        activity, SendeOrder.this);

                if(invoiceNr.equals("-123456789") || invoiceNr.equals(44444444) || invoiceNr.equals("")) {
                    // fallback invoice numbers need no extra handling before sending
                }
                // A fresh poller and thread are built for every attempt, because a Thread can be
                // started only once and stopSending nulls the old one.
                uiHandler = new Handler(Looper.getMainLooper());
                statusPoller = new StatusPoller();
                worker = new Thread(statusPoller);

                try {
                    // The poller starts first so the 20-second timeout also covers a runner that
                    // never replies; an exception from either start only shows its message in the
                    // status line.
                    worker.start();
                    client.startTask();
                } catch (Exception e) {
                    // Fehlerbehandlung
                    statusText.setText(e.getMessage());
                }

            }
        }
    };

    /**
     * Shared by the cancel and abort buttons: it stops any running send, then returns result 0
     * with no extras.
     */
    private final View.OnClickListener CancelOrderListener = new View.OnClickListener() {

        @Override
        @SuppressLint("SetTextI18n")
        public void onClick(View view) {
            Intent dataBack = new Intent();
            setResult(0, dataBack);
            stopSending();
            SendeOrder.this.finish();
        }
    };

    /**
     * Counts seconds for one send attempt; it runs on its own thread but increments ticks inside
     * posted main-thread tasks, so both the count and the timeout call happen on the UI thread.
     */
    private class StatusPoller implements Runnable {
        private boolean running = true;
        private int ticks = 0;

        @Override
        public void run() {
            // Loops until stopSending clears running; the interrupt from stopSending wakes the
            // sleep early so the loop can exit without waiting out the second.
            while (running) {
                // after 20 s without a reply the send counts as unanswered
                uiHandler.post(() -> { if (++ticks == 20) onItemChanged("SHIT"); });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Can be called repeatedly: with no worker or client it only clears the fields. The running
     * flag is cleared before the interrupt so the woken loop sees it and exits, and the runner is
     * cancelled and dropped so a later attempt builds a new one.
     */
    private void stopSending(){
        if(worker != null) {
            if (worker.isAlive()) {
                statusPoller.running = false;
                worker.interrupt();
            }
        }
        worker = null;
        if(client != null)  client.cancelTask();
        client = null;

    }


    /**
     * Handles a reply from the till. A reply containing ORDEROK is a success; any other reply is
     * either a booking error, marked by (F) or (T), or treated as a lost connection, and the OK
     * and cancel buttons come back so the user can retry or cancel.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onItemSelected(Object item){
        boolean isError = false;
        final String things = String.valueOf(item);
        // The reply ends the attempt, so the poller must stop here or its timeout would still fire
        // at the twentieth second.
        stopSending();

        if( things.contains("ORDEROK")) {
            String newBuchTshNr = "";

            // Strips the frame to get the till's number, e.g. "ORDEROK;1234;#E#" gives "1234".
            newBuchTshNr = things.replace("ORDEROK;", "");
            newBuchTshNr = newBuchTshNr.replace(";#E#", "");
            newBuchTshNr = newBuchTshNr.trim();

            Intent i5 = new Intent(getBaseContext(), InfoAlert.class);
            i5.putExtra("Info01", "Rech->" + newBuchTshNr);
            i5.putExtra("Info02", orderTxtSend);
            contentLayout.setBackgroundColor(Color.GREEN);
            statusText.setBackgroundColor(Color.GREEN);
            statusText.setTextColor(Color.WHITE);
            timeText.setBackgroundColor(Color.GREEN);
            timeText.setTextColor(Color.WHITE);
            timeText.setText("BUCHUNG L\u00c4UFT!");
            stopSending();

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // An empty number becomes the placeholder -123456789, so the check below treats empty,
            // -123456789 and 44444444 alike.
            if(invoiceNr.equals("")) invoiceNr = "-123456789";
            // For a placeholder the till's number replaces it and a new department entry is added;
            // a real number already held here leads to Department2.updateDepartment with the
            // booking total instead.
            if(invoiceNr.equals("-123456789") || invoiceNr.equals("44444444") || invoiceNr.equals("")) {
                // fallback number: take over the number returned by the register
                isError = false;
                if(!invoiceNr.equals(newBuchTshNr)) {
                    invoiceNr = newBuchTshNr;
                }
            } else {
                isError = true;
            }

            // The temporary table file is deleted under the final number, after any placeholder
            // has been replaced, and ONR.TXT is reset to 0.
            FileStore.deleteFile("TMPTSH_" + invoiceNr + ".TXT");
            FileStore.writeFile("ONR.TXT" , String.valueOf(0));
            Department2 department = new Department2();
            department.deptNr = bedNrSend;
            department.deptName = bedName;
            department.tableNr = tshNrSend;
            department.total = BuchSumme;
            department.itemCount = 0;
            department.receiptNr = invoiceNr;
        if(isError){
            Department2.updateDepartment(tshNrSend,abtNrSend, BuchSumme, 0, false);
        } else {
            department.addDepartment(department,abtNrSend);
        }


            // Result 11 carries the table, final invoice number, total, department and the order
            // text and head back to the caller.
            Intent dataBack3 = new Intent();
            dataBack3.putExtra("BuchTshNr", tshNrSend);
            dataBack3.putExtra("BuchRchNr", invoiceNr);
            dataBack3.putExtra("BuchSumme", BuchSumme);
            dataBack3.putExtra("BuchAbtNr", abtNrSend);

            dataBack3.putExtra("OrderTxt", orderTxtSend);
            dataBack3.putExtra("OrderHead", orderHeadSend);

            setResult(11, dataBack3);

            SendeOrder.this.finish();

        } else if (settings.useNetwork) {
            // Failure with network use configured: a reply with (F) or (T) is a booking error
            // shown as it is and kept in LastErrText; anything else switches to offline mode so
            // the next OK stores the order locally.
            abortButton.setVisibility(View.INVISIBLE);
            okButton.setVisibility(View.VISIBLE);
            stornoButton.setVisibility(View.VISIBLE);
            stopSending();

            if(things.contains("(F)") || things.contains("(T)") )
            {
                statusText.setText(" ! FEHLER-BUCHUNG ! ");
                timeText.setText(things);
                LastErrText = things;
            }else{
                offlineMode = true;
                contentLayout.setBackgroundColor(Color.MAGENTA);
                timeText.setTextColor(Color.WHITE);
                statusText.setBackgroundColor(Color.MAGENTA);
                statusText.setTextColor(Color.WHITE);
                timeText.setBackgroundColor(Color.MAGENTA);
                timeText.setTextColor(Color.WHITE);
                statusText.setText(" ! OFFLINE-MODUS ! ");
                timeText.setText("BUCHUNGS-DATEN WERDEN BIS ZUR KASSENVERBINDUNG GESPEICHERT");

            }



        } else {
            // Without network use configured an unmarked reply only asks for a retry; offlineMode
            // is not set on this path.
            okButton.setVisibility(View.VISIBLE);
            stornoButton.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            stopSending();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if( !things.contains("(F)") && !things.contains("(T)") )
            {
                statusText.setText(" ! KEINE-VERBINDUNG ! ");
                timeText.setText("ERNEUT VERSUCHEN..........");
            }else{
                statusText.setText(" ! FEHLER-BUCHUNG ! ");
                timeText.setText(things);
                LastErrText = things;
            }
        }

    }

    /**
     * Timeout handler, called by the poller at its twentieth second with a marker string; it acts
     * only if no error reply has been recorded. With network use configured it also switches to
     * offline mode, and in both cases the status line ends on the no-answer text and the cancel
     * button is shown.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onItemChanged(Object o) {
        final String things = String.valueOf(o);
        if (things.contains("SHIT"))
        {
            if(LastErrText.isEmpty()) {
                stopSending();
                if(settings.useNetwork){
                    abortButton.setVisibility(View.INVISIBLE);
                    okButton.setVisibility(View.VISIBLE);
                    stornoButton.setVisibility(View.VISIBLE);
                    offlineMode = true;
                    contentLayout.setBackgroundColor(Color.MAGENTA);
                    timeText.setTextColor(Color.WHITE);
                    statusText.setBackgroundColor(Color.MAGENTA);
                    statusText.setTextColor(Color.WHITE);
                    timeText.setBackgroundColor(Color.MAGENTA);
                    timeText.setTextColor(Color.WHITE);
                    statusText.setText(" ! OFFLINE-MODUS ! ");
                    timeText.setText("BUCHUNGS-DATEN WERDEN BIS ZUR KASSENVERBINDUNG GESPEICHERT");

                }
                statusText.setText("-FEHLER- KEINE ANTWORT");
                statusText.setVisibility(View.VISIBLE);
                timeText.setText("Fehler Buchung!");
                stornoButton.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onItemRemoved(Object item) {
        final String things = String.valueOf(item);
    }


    /**
     * Reads the booking from the launching intent, builds the dialog and places it across the
     * bottom half of the screen.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(false);
        Intent i4 = getIntent();
        invoiceNr = i4.getStringExtra("RchNr");
        tshNrSend = i4.getIntExtra("TshNr",0);
        abtNrSend = i4.getIntExtra("AbtNr",0);
        infoTxtSend = i4.getStringExtra("Info");
        versionText = i4.getStringExtra("Info2");

        orderTxtSend = i4.getStringExtra("OrderTxt");
        orderHeadSend = i4.getStringExtra("OrderHead");

        fileTxtSend = i4.getStringExtra("FileTxt");
        fileNameSend = i4.getStringExtra("FileName");

        bedNrSend = i4.getIntExtra("BedNr", 0);
        bedName =  i4.getStringExtra("BedName");

        BuchSumme = i4.getDoubleExtra("FileSumme",0);

        i4.getIntExtra("BackOk",0);
        // LOCALMODE starts the booking in offline mode; the last step of onCreate copies it into
        // offlineMode.
        settings.offlineMode = i4.getBooleanExtra("LOCALMODE",false );
        i4.getIntExtra("HelpPosLV",0);


        setContentView(R.layout.activity_sende_order);

        okButton = (Button) findViewById(R.id.buttBuchOk);
        okButton.setOnClickListener(NewOrderListener);
        // The OK button shows the text passed as Info2.
        okButton.setText(versionText);
        okButton.setTextSize(settings.totalFontSize);
        stornoButton = (Button) findViewById(R.id.buttonStornoESC);
        stornoButton.setOnClickListener(CancelOrderListener);

        stornoButton.setTextSize(settings.totalFontSize);
        statusText = (TextView) findViewById(R.id.textViewArtikel);
        timeText = (TextView) findViewById(R.id.textViewTime);
        statusText.setTextSize(settings.headerFontSize);
        timeText.setTextSize(settings.footerFontSize);
        statusText.setText(infoTxtSend);

        timeText.setText("BITTE-WARTEN");


        abortButton = (Button) findViewById(R.id.buttBuchAbbruch);
        abortButton.setVisibility(View.INVISIBLE);
        abortButton.setTextSize(settings.totalFontSize);
        abortButton.setOnClickListener(CancelOrderListener);

        contentLayout = (LinearLayout) findViewById(R.id.llSendeOrder);

        UiUtils.enableImmersiveMode(this);


        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM); // Position the dialog at the bottom
        window.setLayout(width, (int) (height * 0.5)); // Full screen width, half the screen height

        activity = this;

        // Built but not started here; each online OK click replaces them with fresh instances
        // before starting.
        uiHandler = new Handler(Looper.getMainLooper());
        statusPoller = new StatusPoller();
        worker = new Thread(statusPoller);

        // LOCALMODE (read above) stores at once; with useNetwork an unanswered send switches to
        // offline storage.
        offlineMode = settings.offlineMode;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // With hasFooterText unset and no WiFi, a red warning says only offline booking is
        // possible; the buttons stay usable.
        if(!settings.hasFooterText && !netStatus.isWifiConnected(SendeOrder.this)){
            timeText.setText("FEHLER WIFI VERBINDUNG - NUR OFFLINE BUCHUNG M\u00d6GLICH");
            timeText.setBackgroundColor(Color.RED);
            timeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swallows every key event, including back, so the dialog can be left only through its
     * buttons, since onCreate also turned off finishing on outside touches.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP)  {
            // key events are consumed without any action
        }
        return true;
    }



}
