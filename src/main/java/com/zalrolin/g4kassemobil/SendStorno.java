/*
 * Sends a STORNO request for an order and, when the reply reports OK, books the cancellation into
 * local data. onCreate reads the order from the intent extras and lays the window over the lower
 * half of the screen. The OK button builds a length-prefixed message and starts a PrintJobRunner,
 * passing this activity to it. It also starts a PollTask thread that posts a tick to the main
 * thread each second. onItemSelected handles a reply: OK either removes the department or
 * subtracts summe from it and drops the cancelled lines from the temporary receipt file, then
 * returns BackOk to the caller. Other replies, like the 20-second timeout passed to onItemChanged,
 * leave a red error with the cancel button, and stopWorker ends both the thread and the request.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.booking.Addon;
import app.booking.Article;
import app.booking.AppConfig;
import app.booking.ClickDispatcher2;
import app.booking.Department2;
import app.booking.ItemCallback;
import app.booking.PrintJobRunner;
import app.booking.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.FileStore;

public class SendStorno extends android.app.Activity implements ItemCallback {
    public SendStorno activity;

    public Thread worker;
    public Handler mainHandler;
    public PollTask pollTask;
    public static final int noResult = 0;

    public String rchNr = "";
    public int    tshNr = 0;
    public int    abtNr = 0;
    public int    backOk = 0;
    public int    bc = 0;
    /**
     * LFD_B_NR of the lines being cancelled; on success, lines of the receipt file with this
     * number are dropped.
     */
    public String lfdBNr = "";
    public String info = "";
    public String info2 = "";

    public int helpPosLV = 0;
    public AppConfig settings = new AppConfig();

    public TextView articleView;
    public TextView messageView;
    public Button okButton;
    public Button escButton;
    public Button cancelButton;

    public String orderTxt = "";
    public PrintJobRunner request;
    /**
     * Amount of the cancelled lines; on success it is booked against the department with its sign
     * flipped.
     */
    public double summe = 0.0;

    public SendStorno() {
        super();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemSelected(Object item) {
        // Any reply text containing OK counts as success; everything else is shown as an error.
        String fReason = String.valueOf((String)item);

        if (fReason.contains("OK")) {
            String Info01 = "SPLITT-OK";
            String Info02 = fReason;

            Info02 = Info02.replace("OK;", "");
            Info02 = Info02.replace("#E#", "");

            Intent intent = new Intent(this, InfoAlert.class);
            Bundle b = new Bundle();
            b.putString("Info01", Info01);
            b.putString("Info02", Info02);
            intent.putExtras(b);

            // BC 1 removes the whole department entry. Any other code, including the default 11,
            // subtracts summe from the department and trims the receipt file.
            if (bc == 1) {
                Department2.removeDepartment(tshNr, abtNr);
            } else {
                // The sign is flipped before the call, so summe 12.5 is passed as -12.5.
                Department2.updateDepartment(tshNr, abtNr, summe * -1., -1, true);

                String jRchNr  = rchNr;
                String lastLfd = lfdBNr;
                // The temporary receipt file is named after the receipt number, so RchNr 42 gives
                // TMPTSH_42.TXT.
                String tFile   = "TMPTSH_" + jRchNr + ".TXT";
                ArrayList  jArticles   = new ArrayList();
                int        jtNr = 0;
                int        jabtNr = 0;
                String     jlfd = "";
                double     jsges = 0.0;
                // index of the last article read from the receipt, -1 if none
                int        lastRead = -1;

                String json = FileStore.readFile(tFile);
                // A read result containing "FNF" skips parsing. lastRead then stays -1 and the
                // file is not rewritten.
                if (!json.contains("FNF")) {
                    // The #E# markers are stripped so that only the JSON text is parsed.
                    json = json.replace("#E#", "");

                    JSONObject jreceipt;
                    JSONArray artikel;

                    try {
                        jreceipt = new JSONObject(json);
                        jtNr = jreceipt.getInt("T_NR");
                        jabtNr = jreceipt.getInt("ABT_NR");
                        jlfd = jreceipt.getString("B_NR");
                        jsges = jreceipt.getDouble("S_GES");
                        artikel = jreceipt.getJSONArray("ARTIKEL");

                        String aType;
                        int inx;
                        int anz;
                        JSONArray addons;
                        int ix;

                        for (inx = 0, anz = artikel.length(); inx < anz; inx++) {
                            Article article = new Article();
                            article.articleNumber = artikel.getJSONObject(inx).getInt("A_NR");
                            article.text = artikel.getJSONObject(inx).getString("A_TXT");
                            article.type =  artikel.getJSONObject(inx).getString("A_TYP");
                            article.price =  artikel.getJSONObject(inx).getDouble("PREIS");
                            article.quantity =  artikel.getJSONObject(inx).getInt("MENGE");
                            article.lfdNumber = artikel.getJSONObject(inx).getString("LFD_B_NR");
                            article.aisle = artikel.getJSONObject(inx).getString("GANG");
                            // A line's total is price times quantity plus the total of every addon
                            // added below. This full amount is what a dropped line takes off
                            // S_GES.
                            article.total = article.price * article.quantity;
                            article.kss1Flag = true;
                            article.checked = false;
                            article.state = 0;
                            article.addons = new ArrayList();

                            addons = artikel.getJSONObject(inx).getJSONArray("ADDON");
                            for (ix = 0; ix < addons.length(); ix++) {
                                Addon addon = new Addon();
                                addon.articleNumber = addons.getJSONObject(ix).getInt("A_NR");
                                addon.text = addons.getJSONObject(ix).getString("A_TXT");
                                aType = addons.getJSONObject(ix).getString("A_TYP");
                                addon.type = aType;
                                addon.price = addons.getJSONObject(ix).getDouble("PREIS");
                                addon.quantity = addons.getJSONObject(ix).getInt("MENGE");
                                addon.total = addon.price * addon.quantity;
                                article.total = article.total + addon.total;
                                addon.lfdNumber = addons.getJSONObject(ix).getString("LFD_B_NR");
                                article.addons.add(addon);
                            }

                            lastRead = inx;
                            // Lines whose LFD_B_NR equals lfdBNr are dropped and their total
                            // subtracted. For example, S_GES 20.0 with a dropped line of price
                            // 4.5, quantity 2 and one addon of 0.5 times 2 gives 9.0 + 1.0 = 10.0,
                            // leaving S_GES 10.0.
                            if (!lastLfd.equals(article.lfdNumber)) {
                                jArticles.add(article);
                            } else {
                                jsges = jsges - article.total;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse error the message and the stripped text are written to
                        // JSONERR_STORNI.TXT.
                        FileStore.writeFile("JSONERR_STORNI.TXT", e.getMessage()+" ----> "+json);
                    }
                }

                // Rewritten once a line was read, also when every line was dropped; a file without
                // lines is left as it was.
                if (lastRead >= 0) {
                    JSONArray articles = new JSONArray();
                    JSONObject receipt;
                    receipt = new JSONObject();
                    try {
                        receipt.put("T_NR", jtNr);
                        receipt.put("ABT_NR", jabtNr);
                        // R_NR is written from rchNr; the read side does not take it from the
                        // file.
                        receipt.put("R_NR", jRchNr);
                        receipt.put("B_NR", jlfd);
                        // S_GES is the file total reduced by the dropped lines.
                        receipt.put("S_GES", jsges);

                        JSONObject article;
                        JSONArray addonArticles;

                        for (int i = 0; i < jArticles.size(); i++) {
                            article = new JSONObject();
                            article.put("A_NR", ((Article) jArticles.get(i)).articleNumber);
                            article.put("A_TXT", ((Article) jArticles.get(i)).text);
                            article.put("A_TYP", ((Article) jArticles.get(i)).type);
                            article.put("MENGE", ((Article) jArticles.get(i)).quantity);
                            article.put("PREIS", ((Article) jArticles.get(i)).price);
                            article.put("GANG", ((Article) jArticles.get(i)).aisle);
                            addonArticles = new JSONArray();
                            if (((Article) jArticles.get(i)).addons != null) {
                                for (int j = 0; j < ((Article) jArticles.get(i)).addons.size(); j++) {
                                    // Addons with article number 0 are left out of the rewritten
                                    // file.
                                    if (((Article) jArticles.get(i)).addons.get(j).articleNumber != 0) {
                                        JSONObject addon = new JSONObject();
                                        addon.put("A_NR", ((Article) jArticles.get(i)).addons.get(j).articleNumber);
                                        addon.put("A_TXT", ((Article) jArticles.get(i)).addons.get(j).text);
                                        addon.put("A_TYP", ((Article) jArticles.get(i)).addons.get(j).type);
                                        addon.put("MENGE", ((Article) jArticles.get(i)).addons.get(j).quantity);
                                        addon.put("PREIS", ((Article) jArticles.get(i)).addons.get(j).price);
                                        addon.put("LFD_B_NR", ((Article) jArticles.get(i)).addons.get(j).lfdNumber);
                                        addonArticles.put(addon);
                                    }
                                }
                            }
                            article.put("ADDON", addonArticles);
                            article.put("LFD_B_NR", ((Article) jArticles.get(i)).lfdNumber);
                            // kss1Flag was set true on every line read above, so each written line
                            // carries B true.
                            article.put("B", ((Article) jArticles.get(i)).kss1Flag);
                            articles.put(article);
                        }

                        receipt.put("ARTIKEL", articles);
                    } catch (JSONException e) {e.printStackTrace();
                    }

                    // The file is overwritten in full with the trimmed receipt.
                    FileStore.writeFile(tFile, receipt.toString());
                }
            }

            Intent serviceIntent = new Intent();
            serviceIntent.putExtra("BuchTshNr", tshNr);
            // The caller gets its own BackOk code, with the table number in BuchTshNr and
            // HelpPosLV passed back unchanged.
            setResult(backOk, serviceIntent);
            serviceIntent.putExtra("HelpPosLV", helpPosLV);
            // Ends the poll thread and the request before closing; otherwise the thread would keep
            // posting ticks to the main thread after finish.
            stopWorker();
            finish();
        } else {
            // Error state: the reply text is shown in red and only the cancel button is offered,
            // because okListener already hid OK and ESC.
            messageView.setBackgroundColor(Color.RED);
            messageView.setTextColor(Color.WHITE);
            articleView.setBackgroundColor(Color.RED);
            articleView.setTextColor(Color.WHITE);
            messageView.setText(fReason);
            articleView.setText("Fehler Storno!");
            cancelButton.setVisibility(View.VISIBLE);
            stopWorker();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemChanged(Object item) {
        // Only texts containing SHIT are acted on. PollTask sends that text on its twentieth tick,
        // about 20 seconds after OK was pressed.
        String fReason = String.valueOf(item);

        if (fReason.contains("SHIT")) {
            stopWorker();
            messageView.setText("-FEHLER- KEINE ANTWORT");
            messageView.setVisibility(View.VISIBLE);
            articleView.setText("Fehler Storno!");
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemRemoved(Object item) {
    }

    /**
     * All key events are consumed without calling super, so hardware keys, back included, have no
     * effect in this window.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyAction = event.getAction();

        return true;
    }

    /**
     * Clearing running and interrupting the sleep lets PollTask leave its loop at once rather than
     * after up to a second. The request is then cancelled and both references cleared, so a second
     * call does nothing.
     */
    public void stopWorker() {
        if (worker != null && worker.isAlive()) {
            pollTask.running = false;
            worker.interrupt();
        }
        worker = null;

        if (request != null) {
            request.cancelTask();
        }
        request = null;
    }

    /**
     * Shared by the ESC and cancel buttons.
     */
    public final ClickDispatcher2 cancelListener = new ClickDispatcher2(this, 15);

    @SuppressLint("SetTextI18n")
    public final View.OnClickListener okListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Hiding OK and ESC keeps the request from being sent twice while it runs; the cancel
            // button only appears on error.
            okButton.setVisibility(View.INVISIBLE);
            escButton.setVisibility(View.INVISIBLE);
            messageView.setText("STORNO WIRD UBERTRAGEN");

            String iParam = "STORNO:"+orderTxt+"#E#";
            int ind = iParam.length();
            // message is prefixed with its zero-padded length (including the separator)
            iParam = String.format("%06d", ind + 1) + ":" + iParam;

            // activity is set at the end of onCreate, so it is non-null by the time this click
            // runs.
            request = new PrintJobRunner(iParam, settings, false, "", false, true, false, false, activity, SendStorno.this);

            // The handler must exist before the worker starts, because PollTask posts through it
            // from its first loop pass.
            mainHandler = new Handler(Looper.getMainLooper());
            pollTask = new PollTask();
            worker = new Thread(pollTask);
            try {
                // The poll thread starts first, so the timeout runs even if startTask throws. In
                // that case the exception text is shown, and the error state follows after 20
                // ticks.
                worker.start();
                request.startTask();
            } catch (Exception e) {
                messageView.setText(e.getMessage());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(false);

        Intent intent = getIntent();

        rchNr = intent.getStringExtra("RchNr");
        tshNr = intent.getIntExtra("TshNr", 0);
        abtNr = intent.getIntExtra("AbtNr", 0);
        // BC falls back to 11 when the extra is missing, which takes the non-1 path on success.
        bc    = intent.getIntExtra("BC", 11);
        summe = intent.getDoubleExtra("Summe", 0.0);
        lfdBNr = intent.getStringExtra("LFD_B_NR");
        info = intent.getStringExtra("Info");
        info2 = intent.getStringExtra("Info2");
        orderTxt = intent.getStringExtra("OrderTxt");
        intent.getStringExtra("OrderHead");
        intent.getStringExtra("FileTxt");
        intent.getStringExtra("FileName");
        backOk = intent.getIntExtra("BackOk", 0);
        // LOCALMODE switches these settings to offline mode before they are handed to
        // PrintJobRunner.
        settings.offlineMode = intent.getBooleanExtra("LOCALMODE", false);

        helpPosLV = intent.getIntExtra("HelpPosLV", 0);

        UiUtils.enableImmersiveMode(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width  = dm.widthPixels;
        int hight  = dm.heightPixels;

        getWindow().setGravity(Gravity.BOTTOM);
        // The window spans the full screen width and half its height, so a 1080 by 1920 display
        // gives a 1080 by 960 window at the bottom.
        getWindow().setLayout(width, (int) (hight * .5));

        setContentView(R.layout.activity_send_storno);

        okButton = (Button) findViewById(R.id.buttStornoOk);
        okButton.setOnClickListener( okListener);
        okButton.setText(info2);
        okButton.setTextSize(settings.totalFontSize);
        escButton = (Button) findViewById(R.id.buttonStornoESC);
        escButton.setOnClickListener( cancelListener );
        escButton.setTextSize(settings.totalFontSize);
        cancelButton = (Button) findViewById(R.id.buttStornoAbbruch);
        cancelButton.setVisibility(View.INVISIBLE);
        cancelButton.setTextSize(settings.totalFontSize);
        cancelButton.setOnClickListener( cancelListener );
        messageView = (TextView) findViewById(R.id.textViewStorno);
        // The message line starts with the Info text followed by the booking code, separated by a
        // space.
        messageView.setText(info + " " + String.valueOf(bc));
        messageView.setTextSize(settings.footerFontSize);
        articleView = (TextView) findViewById(R.id.textViewStornoArtikel);
        articleView.setTextSize(settings.headerFontSize);
        articleView.setElegantTextHeight(true);

        activity = this;
    }

    /**
     * Posts to the main thread once a second until running is cleared. After 20 seconds without a
     * reply it reports "SHIT" (no answer) to onItemChanged.
     */
    public final class PollTask implements Runnable {
        /**
         * Cleared on the main thread by stopWorker and read by the worker loop.
         */
        public boolean running = true;
        /**
         * Only changed inside the posted runnables, so it is counted on the main thread.
         */
        public int ticks = 0;

        public void run() {
            while (running) {
                // Because the count runs on the main thread, the timeout fires exactly once, on
                // the twentieth post; later posts pass 20 without repeating it.
                mainHandler.post(() -> { if (++ticks == 20) onItemChanged("SHIT"); });
                try {
                    // An interrupt from stopWorker ends this sleep early; the loop then sees
                    // running cleared and exits.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
