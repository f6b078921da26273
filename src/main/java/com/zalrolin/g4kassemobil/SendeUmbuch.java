/*
 * Moves a table's open booking to another table or department and reports the move to the calling
 * screen. onPostCreate opens a table picker at once, and its result fills in the target and
 * enables OK. OK builds a length-prefixed request and runs a TransferTask on a background thread,
 * which sends it with a PrintJobRunner, waits, and on success asks for the department file. The
 * till's reply reaches onItemSelected, which on OK updates the local department entries for source
 * and target, sets the result and finishes.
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
import android.widget.TextView;

import app.booking.AppConfig;
import app.booking.Department2;
import app.booking.ItemCallback;
import app.booking.PrintJobRunner;
import app.booking.UiUtils;

public class SendeUmbuch extends Activity implements ItemCallback {

    public static final int RESULT_BASE = 0;



    private Handler uiHandler;
    private TransferTask transferTask;
    private Button okButton, escButton, tableButton, abortButton;
    public TextView statusText;

    private String  invoiceNr = "",
            orderText = "", orderHead = "",
            newInvoiceNr = "", newAbtName = "", kellnerName;

    /**
     * settings.offlineMode, taken from LOCALMODE, makes OK do nothing beyond showing the buttons
     * again.
     */
    public AppConfig settings = new AppConfig();
    private SendeUmbuch activity;

    /**
     * newTshNr and newAbtNr come from the table picker; backOkCode, from the BackOk extra, is used
     * as the success result code.
     */
    public int tshNr = 0, newTshNr = 0,
            bcNr=0, kellnerNr = 0,
            abtNr =0, newAbtNr = 0,
            backOkCode = 0, helpPosLv = 0;
    /**
     * A split moves sum between the entries and keeps the source; a full move to an empty table
     * removes the source entry.
     */
    private boolean split = false;
    private Double  sum = 0D;



    /**
     * Reply from the till; the item is cast to String, and any reply containing OK counts as
     * success.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onItemSelected(Object item){
        String things = "";
        things = String.valueOf((String) item);

        if( things.contains("OK") ) {
            Intent dataBack = new Intent();
            dataBack.putExtra("BuchTshNr", tshNr);
            dataBack.putExtra("HelpPosLV", helpPosLv);
            dataBack.putExtra("UmBuchTshNr", newTshNr);
            dataBack.putExtra("UmBuchAbtNr", newAbtNr);
            dataBack.putExtra("cUmRchNr", newInvoiceNr);


            // The result is set before finish so the caller receives it; cUmRchNr is put before
            // the null check below and can therefore be null in the result.
            setResult(backOkCode, dataBack);

            // The picker can return no invoice number; null is treated as empty, meaning the
            // target table has no open bill.
            if(newInvoiceNr==null) newInvoiceNr ="";

            if(split) {
                // Split to an empty table: a new target entry gets the placeholder receipt
                // -123456789, the moved sum and the waiter from the launching intent.
                if(newInvoiceNr.isEmpty()) {
                    Department2 department = new Department2();
                    department.tableNr = newTshNr;
                    department.receiptNr = "-123456789";
                    department.total = sum;
                    department.deptNr = kellnerNr;
                    department.deptName = kellnerName;
                    department.itemCount = 99;
                    department.addDepartment(department, newAbtNr);
                } else {
                    // Split to an occupied table updates the target with sum; either way the
                    // source is then updated with the negated sum, e.g. -12.5 when 12.5 is moved.
                    Department2.updateDepartment(newTshNr, newAbtNr, sum, 4, true);
                }
                Department2.updateDepartment(tshNr, abtNr, -1 * sum, 4, true);
            } else {
                // Full move to an empty table: the entry moves with the source invoice number and
                // the source entry is removed; to an occupied table the source is updated with
                // -sum and the target with sum.
                if(newInvoiceNr.isEmpty()) {

                    Department2 department = new Department2();
                    department.tableNr = newTshNr;
                    department.receiptNr = invoiceNr;
                    department.total = sum;
                    department.deptNr = kellnerNr;
                    department.deptName = kellnerName;
                    department.itemCount = 99;
                    department.addDepartment(department, newAbtNr);
                    Department2.removeDepartment(tshNr, abtNr);
                } else {
                    Department2.updateDepartment(tshNr, abtNr, -1 * sum, 4, true);
                    Department2.updateDepartment(newTshNr, newAbtNr, sum, 4, true);
                }
            }
            finish();
        }
        else {
            // Any reply without OK is an error: the buttons return so the user can retry or leave.
            statusText.setBackgroundColor(Color.RED);
            statusText.setTextColor(Color.WHITE);
            statusText.setText("FEHLER!");
            okButton.setVisibility(View.VISIBLE);
            escButton.setVisibility(View.VISIBLE);
            abortButton.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Sends the move only when online; in offline mode the buttons reappear and nothing is sent.
     */
    private final View.OnClickListener okListener = new View.OnClickListener() {


        @Override
        @SuppressLint("SetTextI18n")
        public void onClick(View v) {
            String stringToSend = "";

            okButton.setVisibility(View.INVISIBLE);
            escButton.setVisibility(View.INVISIBLE);
            statusText.setText("Umbuchen wird gestartet..");


            if(!settings.offlineMode) {


                // Body is the order head, then target table, target department and BC value, each
                // as three digits followed by ; and a line separator, then the order text; e.g.
                // table 7 gives "007;".
                stringToSend = orderHead + String.format("%03d", newTshNr);
                stringToSend = stringToSend + ";" + System.getProperty("line.separator");
                stringToSend = stringToSend + String.format("%03d", newAbtNr);
                stringToSend = stringToSend + ";" + System.getProperty("line.separator");
                stringToSend = stringToSend + String.format("%03d", bcNr);
                stringToSend = stringToSend + ";" + System.getProperty("line.separator");

                stringToSend = stringToSend + orderText;
                // Prefix is the body length plus one as six digits and a colon, e.g. a
                // 40-character body gives "000041:".
                stringToSend = String.format("%06d", stringToSend.length() + 1) + ":" + stringToSend;
                okButton.setVisibility(View.INVISIBLE);
                escButton.setVisibility(View.INVISIBLE);
                // The abort button is shown but disabled while the task runs, so the user waits
                // until the task posts its final state.
                abortButton.setVisibility(View.VISIBLE);
                abortButton.setEnabled(false);


                uiHandler = new Handler(Looper.getMainLooper());
                transferTask = new TransferTask();
                // The task gets the source department, which names the department file fetched
                // after success.
                transferTask.abtNr = abtNr;
                transferTask.request = stringToSend;
                Thread thread = new Thread(transferTask);
                try {
                    thread.start();
                } catch (Exception e) {
                    statusText.setText(e.getMessage());
                }
            } else {
                okButton.setVisibility(View.VISIBLE);
                escButton.setVisibility(View.VISIBLE);
            }
        }
    };

    private final View.OnClickListener tableSelectListener = new TableSelectListener();
    private final View.OnClickListener escListener = new ClickDispatcher();

    /**
     * Reopens the table picker with the same extras as onPostCreate, so the user can change the
     * target.
     */
    private final class TableSelectListener implements View.OnClickListener {

        @Override
        public void onClick(final View view) {
            Intent i2;


            // settings.printLogo selects the picker screen: GUmbuchTsh when set, UmbuchTisch
            // otherwise.
            if (settings.printLogo){
                i2 = new Intent(getBaseContext(), GUmbuchTsh.class);
            } else {
                i2 = new Intent(getBaseContext(), UmbuchTisch.class);
            }

            i2.putExtra("TshNr",tshNr);
            i2.putExtra("AbtNr", abtNr);
            i2.putExtra("RchNr", invoiceNr);
            i2.putExtra("iKellnerNr", kellnerNr);

            i2.putExtra("COL",settings.decimals);
            i2.putExtra("MARGIN",settings.padding);
            i2.putExtra("FONT",settings.lineHeight );
            i2.putExtra("dRchSumme", sum);
            i2.putExtra("SPLITT", split);

            startActivityForResult(i2,0);
        }
    }

    /**
     * Used by the ESC and abort buttons; it finishes without setting a result, so the caller gets
     * the default canceled result unless onItemSelected set one.
     */
    private final class ClickDispatcher implements  View.OnClickListener {

        @Override
        public void onClick(final View view) {
            finish();
        }
    }

    /**
     * Only result 61 from the picker is accepted; anything else, including backing out of the
     * picker, closes this screen as well. The request code is not checked.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        if (resultCode == 61) {

            newTshNr = data.getIntExtra("iUmTshNr",0);
            newAbtNr = data.getIntExtra("iUmAbtNr",0);
            newInvoiceNr = data.getStringExtra("cUmRchNr");
            newAbtName = data.getStringExtra("cUmAbtBez");
            data.getIntExtra("iUmKellnerNr",0);
            data.getStringExtra("cUmKellner");
            // Label shows the target table as three digits and its department name, e.g. table 7
            // in Bar gives "007/Bar".
            tableButton.setText(String.format("%03d", newTshNr) + "/" + newAbtName);
            // Moving to the same table and department is refused: an error text replaces the label
            // and OK stays disabled until another target is picked.
            if(newTshNr == tshNr && newAbtNr == abtNr)
            {
                tableButton.setText("FEHLER - UMBUCHEN VON "+ String.valueOf(tshNr) +" ZU " + String.valueOf(newTshNr));
                okButton.setEnabled(false);
            } else {

                okButton.setEnabled(true);
            }

        } else {
            finish();
        }
    }

    /**
     * Background send and wait for one move. It blocks its own thread with sleeps and posts UI
     * changes through uiHandler, which the OK handler creates before starting it.
     */
    public final class TransferTask implements Runnable {
        public final SendeUmbuch outer = SendeUmbuch.this;
        private String request = "";
        private int abtNr = 1;
        private PrintJobRunner client;

        private TransferTask() {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            boolean toContinue = false;
            boolean isWorkDir = false;
            String file = "";

            // The reply goes to onItemSelected, which checks for OK and finishes.
            client = new PrintJobRunner(request, settings,
                    isWorkDir, file, true,
                    true, false, false,
                    activity, getBaseContext());

            // Each wait loop runs 10 ticks: 10 × 444 ms is about 4.4 s for the move and 10 × 333
            // ms about 3.3 s for the file.
            int maxTicks = 10;

            try {
                client.startTask();
                toContinue = true;
            } catch (Exception e) {
                // Fehlerbehandlung bei fehlender Verbindung
                client.cancelTask();
                toContinue = false;
            }

            if ( toContinue ) {
                //  Warten auf Verbindung / Erfolg ...
                int ticks = 0;
                // The wait is fixed; it does not end early when the reply arrives.
                while ( ticks < maxTicks ) {
                    uiHandler.post(() -> {

                    });

                    try {
                        Thread.sleep(444);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ticks++;
                }
                // Only a move the till confirmed (onItemSelected finishes on OK) goes on to
                // fetch the department file; otherwise the retry message follows.
                toContinue = isFinishing();
            }

            // The first runner is cancelled in every case before the file request is built.
            client.cancelTask();
            if ( toContinue  ) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // File request for the source department, e.g. department 3 gives
                // "FILE:ABT_03.TXT", 15 characters, framed as "000016:FILE:ABT_03.TXT", with
                // ABT_03.TXT passed as the file name.
                request = "FILE:ABT_" + String.format("%02d", abtNr).trim() + ".TXT";
                String fileName = "ABT_" + String.format("%02d", abtNr) + ".TXT";
                int count = 0;
                request = String.format("%06d", request.length() + 1) + ":" + request;
                client = new PrintJobRunner(request, settings,
                        true, fileName, false,
                        false, false, false,
                        activity, getBaseContext());
                try {
                    client.startTask();
                } catch (Exception e) {
                    // Fehlerbehandlung bei fehlender Verbindung
                    client.cancelTask();
                    toContinue = false;
                }

                if ( toContinue ) {
                    //  Warten auf Verbindung / Erfolg ...
                    while (count < maxTicks) {

                        uiHandler.post(() -> {
                        });

                        try {
                            Thread.sleep(333);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        count++;
                    }
                    // The file runner is cancelled once its fixed wait ends, whether or not the
                    // file arrived.
                    client.cancelTask();
                    toContinue = false;
                }

                if ( toContinue  ) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // On the success path the message says the print job has started; it is posted
                // after the screen has already begun finishing.
                uiHandler.post(() -> {
                    abortButton.setVisibility(View.INVISIBLE);
                    okButton.setVisibility(View.VISIBLE);
                    escButton.setVisibility(View.VISIBLE);
                    statusText.setText("DRUCKAUFTRAG GESTARTET");
                });
            } else {
                // The send failed to start or the till did not confirm within the wait: the
                // buttons return with a request to repeat.
                uiHandler.post(() -> {
                    abortButton.setVisibility(View.INVISIBLE);
                    okButton.setVisibility(View.VISIBLE);
                    escButton.setVisibility(View.VISIBLE);
                    statusText.setText("BITTE WIEDERHOLEN...");
                });
            }
        }
    }






    @Override
    public void onItemChanged(Object item) {
    }

    @Override
    public void onItemRemoved(Object item) {
    }





    /**
     * Reads the booking and the move parameters from the launching intent; OK starts disabled and
     * only a valid picker result enables it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(false);

        Intent i4 = getIntent();
        invoiceNr = i4.getStringExtra("RchNr");
        tshNr = i4.getIntExtra("TshNr",0);
        kellnerNr = i4.getIntExtra("iKellnerNr",0);
        kellnerName = i4.getStringExtra("Kellner");
        abtNr = i4.getIntExtra("AbtNr",0);
        i4.getStringExtra("Info");
        i4.getStringExtra("Info2");

        orderText = i4.getStringExtra("OrderTxt");
        orderHead = i4.getStringExtra("OrderHead");

        bcNr = i4.getIntExtra("BC",0);
        split = i4.getBooleanExtra("SPLITT",false);
        sum = i4.getDoubleExtra("dRchSumme",0);

        backOkCode = i4.getIntExtra("BackOk",0);
        settings.offlineMode = i4.getBooleanExtra("LOCALMODE",false );
        helpPosLv = i4.getIntExtra("HelpPosLV",0);

        UiUtils.enableImmersiveMode(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM); // Position the dialog at the bottom
        window.setLayout(width, (int) (height * 0.5)); // Full screen width, half the screen height

        setContentView(R.layout.activity_sende_umbuch);
        okButton = findViewById(R.id.buttUmBuchOk);
        okButton.setOnClickListener(okListener);
        okButton.setEnabled(false);
        escButton = findViewById(R.id.buttUmBuchEsc);
        escButton.setOnClickListener(escListener);
        statusText = findViewById(R.id.textUmArt);
        tableButton = findViewById(R.id.buttUmBuchTsh);
        tableButton.setOnClickListener(tableSelectListener);
        tableButton.setTextColor(Color.WHITE);
        abortButton = (Button)findViewById(R.id.buttUmbuchAbbruch);
        abortButton.setVisibility(View.INVISIBLE);
        abortButton.setTextSize(settings.totalFontSize);
        abortButton.setOnClickListener(escListener);


        // activity is passed to each PrintJobRunner that TransferTask creates.
        activity = SendeUmbuch.this;
    }

    /**
     * Opens the table picker as soon as the screen is created so the user picks a target first; it
     * uses request code 0, as TableSelectListener does.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Intent i2;

        if (settings.printLogo){
            i2 = new Intent(getBaseContext(), GUmbuchTsh.class);
        } else {
            i2 = new Intent(getBaseContext(), UmbuchTisch.class);
        }

        i2.putExtra("TshNr",tshNr);
        i2.putExtra("AbtNr", abtNr);
        i2.putExtra("RchNr", invoiceNr);
        i2.putExtra("iKellnerNr", kellnerNr);

        i2.putExtra("COL",settings.decimals);
        i2.putExtra("MARGIN",settings.padding);
        i2.putExtra("FONT",settings.lineHeight );
        i2.putExtra("dRchSumme", sum);
        i2.putExtra("SPLITT", split);

        startActivityForResult(i2,0);
    }

    /**
     * Swallows all key events, including back, so the screen closes only through its buttons, a
     * confirmed move or a rejected picker result.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP)  {
            // key events are consumed without any action
        }
        return true;
    }



}
