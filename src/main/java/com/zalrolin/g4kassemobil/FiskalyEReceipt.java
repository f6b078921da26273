/*
 * Shows a QR code for an e-receipt link that the till returns for the invoice number given in the
 * launching intent. onPostCreate starts a ReceiptPoller thread that posts to a main-looper
 * Handler. On odd-numbered posts the poller cancels any pending job and starts a PrintJobRunner
 * that carries a length-prefixed ERECEIPT request, passing this activity in its callback slots.
 * Text handed to onItemSelected that holds a link is drawn as a QR bitmap, and polling then stops
 * through cleanup2(true); error texts go to the link text view. The poller's running flag,
 * pendingJob and myThreadWriter are shared by the poller thread, the posted lambdas and the
 * callbacks, and cleanup2 clears them.
 */
package com.zalrolin.g4kassemobil;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.WriterException;

import app.booking.AppConfig;
import app.booking.ClickDispatcher;
import app.booking.ClickDispatcher2;
import app.booking.ItemCallback;
import app.booking.PrintJobRunner;
import app.booking.UiUtils;

import java.util.ArrayList;
import java.util.List;

import qr.QrCodeWriter;
import storage.FileStore;

public class FiskalyEReceipt extends AppCompatActivity implements ItemCallback
{
    public static final int zeroValue = 0;
    /**
     * Invoice number from the "RchNr" extra; if the extra is missing it stays null, and the
     * poller's request then reads "ERECEIPT:null".
     */
    public String rechNr;


    public EditText editTextEMail;
    public FiskalyEReceipt activity;
    public EditText editTextPhone;
    public ImageView ivQRCode;
    /**
     * Holds the received link once a reply containing one arrives; it is empty until then.
     */
    public String qrCodeContent="";
    public AppConfig g4kOrder =new AppConfig();
    public TextView textViewQRCodeLink;
    /**
     * Footer text assembled in onCreate, before any link is known.
     */
    public String rechFuss="";

    public FileWatcher myReader;
    /**
     * The poller whose running flag cleanup2 clears; assigned in onPostCreate.
     */
    public ReceiptPoller myWriter;
    /**
     * Every lambda the poller posts runs on the UI thread through this handler, so the poller's
     * counter checks and job starts happen there.
     */
    public Handler uiHandler;
    /**
     * Set once a link is received, even if drawing the bitmap failed.
     */
    public boolean qrCodeIsAvailable=false;
    public Thread myThreadWriter;
    /**
     * The request currently in flight; it is replaced on each odd poll and cancelled by cleanup2.
     */
    public PrintJobRunner pendingJob;

    /**
     * With cancelMyThread true, stops the poller for good: running goes false, the interrupt cuts
     * its 2.5 s sleep short, and the thread reference is dropped even if the thread had already
     * ended. In either mode the pending job is cancelled and cleared, which is why the poller's
     * lambda calls this with false to drop the previous request before starting the next one.
     */
    public final void cleanup2(boolean cancelMyThread)
    {
        if(cancelMyThread)
        {
            if (myThreadWriter != null && myThreadWriter.isAlive())
            {
                // Cleared before the interrupt because the thread catches InterruptedException and
                // keeps looping for as long as running is true.
                myWriter.running = false;
                myThreadWriter.interrupt();
            }

            myThreadWriter = null; // Referenz freigeben
        }
        // Null-guarded because no job exists before the first odd poll or after an earlier
        // cleanup.
        if (pendingJob != null) pendingJob.cancelTask();
        pendingJob=null;

    }



    /**
     * Takes the reply as text via String.valueOf, so a null reply becomes "null" and matches none
     * of the branches. Only a link ends polling; the error branches just show text, and the poller
     * keeps going until it gives up.
     */
    @Override
    public final void onItemSelected(Object obj)
    {
        String txtR;
        txtR = String.valueOf(obj);
        if(!txtR.isEmpty())
        {
            // Testing "ttp" alone already matches both http and https links anywhere in the text.
            if(txtR.contains("https")||txtR.contains("ttp"))
            {
                qrCodeContent = txtR.trim();


                // The "#E#" end marker is removed after trimming so that it is not encoded into
                // the QR code.
                qrCodeContent = qrCodeContent.replace("#E#","");
                textViewQRCodeLink.setText("Bitte-Scannen");
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int w = dm.widthPixels;
                int h = dm.heightPixels;
                int smallestDimension = Math.min(w, h);
                // Three quarters of the shorter screen side, computed in int arithmetic: for
                // example, 1080×2340 px gives min 1080, then 1080*3 = 3240 and /4 = 810 px square.
                int qrCodeDimensions = smallestDimension * 3/4;

                final QrCodeWriter qrCodeWriter = new QrCodeWriter(qrCodeContent,qrCodeDimensions);
                try
                {
                    final Bitmap bitmap = qrCodeWriter.createBitmap();
                    ivQRCode.setImageBitmap(bitmap);
                } catch (WriterException e)
                {
                    // ohne QR-Bild weiter
                }
                // Marked available and polling stopped even when encoding the bitmap failed, so a
                // failed encode is never retried.
                qrCodeIsAvailable=true;

                cleanup2(true);
            }
            else if (txtR.contains("FEHLER"))
            {
                textViewQRCodeLink.setText(txtR);
            }
            else if (txtR.contains("ERROR") && txtR.contains("Timeout")) {textViewQRCodeLink.setText(R.string.FehlerKassenVerbindung);}
        }
        else {

            // An empty reply shows the connection-error text, then sleeps 1.5 s on whatever thread
            // delivered the callback.
            textViewQRCodeLink.setText(R.string.FehlerKassenVerbindung);
            try {Thread.sleep(1500);} catch (InterruptedException e) {e.printStackTrace();}

        }
    }

    /**
     * Always stops the poller and cancels the pending job. Only a text containing "SHIT", as sent
     * by the poller's give-up branch, also switches the action bar to the no-answer title.
     */
    @Override
    public final void onItemRemoved(Object obj) {

        String txtR =String.valueOf(obj);
        cleanup2(true);
        if (txtR.contains("SHIT"))
        {
            UiUtils.applyActionBar(this,"","FEHLER- KEINE-ANTWORT",true);
        }


    }

    @Override
    public final void onItemChanged(Object obj) {

    }

    /**
     * After a 4 s pause, posts to the UI handler every 2.5 s until running is cleared. uiHandler
     * must exist before the thread starts. Every second post (5 s, longer than the socket timeout)
     * sends ERECEIPT to the till anew; 20 s without a link report "SHIT" (no answer) to
     * onItemRemoved.
     */
    public final class ReceiptPoller implements Runnable
    {
        /**
         * Number of posts handled so far; it is read and incremented only inside the posted
         * lambda.
         */
        public int counter = 0;
        public boolean running = true;
        /**
         * Full framed request, built once from rechNr when the poller is constructed.
         */
        public String qrCodeLink;

        public ReceiptPoller()
        {
            String pt = "ERECEIPT:" + rechNr;
            // A six-digit zero-padded count of the payload length plus one, then a colon and the
            // payload. For example, rechNr "123" gives "ERECEIPT:123" of 12 chars, so the result
            // is "000013:ERECEIPT:123".
            qrCodeLink = String.format("%06d", pt.length() + 1) + ":" + pt;

        }
        @Override
        public final void run()
        {
            try {Thread.sleep(4000);} catch (InterruptedException e) {e.printStackTrace();}
            while (running)
            {
              // A post can already be queued when running is cleared, which is why the lambda
              // checks running again.
              uiHandler.post(() -> {
                  if (!running) return;
                  // Posts 1, 3, 5 and 7 (about 4, 9, 14 and 19 s after start) send a request. Post
                  // 9, about 24 s in (4 + 8×2.5), calls onItemRemoved("SHIT"), which stops the
                  // loop.
                  if (++counter > 8) { onItemRemoved("SHIT"); return; }
                  if (counter % 2 == 1) {
                      // false only cancels the request from the previous odd post and leaves the
                      // thread running.
                      cleanup2(false);
                      pendingJob = new PrintJobRunner(qrCodeLink, g4kOrder, false, "", false, true, false, false, activity, activity);
                      pendingJob.startTask();
                  }
              });
         try { Thread.sleep(2500); } catch (InterruptedException e) {e.printStackTrace();}
            }
        }
    }

    /**
     * Posts to the UI handler every second, plus one post for each of BROTOK.TXT and BROTERR.TXT
     * that exists. Both can fire in the same pass; each shows MyBroad's text and ends the watch.
     */
    public final class FileWatcher implements Runnable
    {
        /**
         * Incremented once per pass on the UI thread; nothing in the watcher reads it.
         */
        public int counter;
        public boolean running;

        public FileWatcher()
        {
            this.running = true;
            counter = 0;
        }
        @Override
        public final void run()
        {
            while (running)
            {

              uiHandler.post(() -> counter++);
                if (FileStore.fileExists("BROTOK.TXT"))
                {
                    // running is cleared on the UI thread, so the loop may finish its sleep and
                    // make one more pass, posting again for a file that still exists.
                    uiHandler.post(() -> { textViewQRCodeLink.setText(FileStore.readFile("BROTOK.TXT")); running = false; });
                }
                if (FileStore.fileExists("BROTERR.TXT"))
                {
                    uiHandler.post(() -> { textViewQRCodeLink.setText(FileStore.readFile("BROTERR.TXT")); running = false; });
                }
                try {Thread.sleep(1000);} catch (InterruptedException ex) {ex.printStackTrace();}
            }
        }
    }

    /**
     * Every key-up event is consumed here without being passed on; key-down and other actions go
     * through normally.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        if(event.getAction() == KeyEvent.ACTION_UP) return true;
        else return(super.dispatchKeyEvent(event));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent myIntent=getIntent();
        rechNr=myIntent.getStringExtra("RchNr");
        int tshNr=myIntent.getIntExtra("TshNr",0);
        int abtNr=myIntent.getIntExtra("AbtNr",0);
        double amount=myIntent.getDoubleExtra("dRchSumme",4.44);
        String phoneNr=g4kOrder.phoneNumber;
        qrCodeContent="";

        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS)!=PackageManager.PERMISSION_GRANTED)
        {
            String[] permissions = new String[] {Manifest.permission.SEND_SMS};
            ActivityCompat.requestPermissions(this, permissions,123);
        }

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        Window w=getWindow();
        WindowManager.LayoutParams layoutParams= w.getAttributes();
        // requestFeature has to come before setContentView, because Android rejects it once
        // content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // This is a plain assignment, so every other flag in the window attributes is replaced by
        // FLAG_FULLSCREEN alone.
        layoutParams.flags= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        w.setAttributes(layoutParams);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dispWidth= displayMetrics.widthPixels;
        int dispHeight = displayMetrics.heightPixels;
        // The screen size is stored on this activity's own AppConfig instance, the same one handed
        // to each PrintJobRunner.
        g4kOrder.screenHeight=dispHeight;
        g4kOrder.screenWidth=dispWidth;

        setContentView(R.layout.activity_fiskaly_ereceipt);

        TextView textViewQRCode =(TextView) findViewById(R.id.textFisViewQR3);
        textViewQRCodeLink =(TextView) findViewById(R.id.textFisEReceiptPfad);
        editTextEMail =(EditText) findViewById(R.id.editFisTextMail4ERec);
        editTextPhone =(EditText) findViewById(R.id.editFisTextPhone3);
        textViewQRCodeLink.setText(qrCodeContent);
        Button btCANCEL=(Button) findViewById(R.id.buttonFisQR_ESC);
        btCANCEL.setOnClickListener(cancelClickListener);
        Button btGenerateQR=(Button) findViewById(R.id.generateFisQrBtn);
        btGenerateQR.setOnClickListener(generateClickListener);
        ivQRCode = (ImageView) findViewById(R.id.idFisIVQrcode);

        // The poller's lambdas pass activity to PrintJobRunner; onCreate runs before onPostCreate
        // starts the poller, so this is set by then.
        activity = this;

        UiUtils.applyActionBar(this, "E-Receipt Fiskaly", rechNr, false);

        rechFuss="Sehr geehrter Gast"+System.lineSeparator();
        rechFuss=rechFuss+"Ihre Rechnung steht unter folgendem Link zum Abruf bereit: "+System.lineSeparator();
        rechFuss=rechFuss+System.lineSeparator();
        // qrCodeContent is still empty at this point, so this line of the footer stays blank.
        rechFuss=rechFuss+qrCodeContent+System.lineSeparator();
        rechFuss=rechFuss+System.lineSeparator();

        rechFuss=rechFuss+"Vielen Dank für Ihren Besuch";


        rechFuss=rechFuss+System.lineSeparator();
        rechFuss=rechFuss+System.lineSeparator();
        rechFuss=rechFuss+ g4kOrder.zipCode+" "+g4kOrder.city;
        rechFuss=rechFuss+System.lineSeparator();
        rechFuss=rechFuss+ g4kOrder.street+" "+g4kOrder.companyName;
        rechFuss=rechFuss+System.lineSeparator();
        rechFuss=rechFuss+ g4kOrder.brandName;
        rechFuss=rechFuss+System.lineSeparator();

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Item id 100. onOptionsItemSelected does not check ids, so this item and any item from
        // menu_main close the screen.
        MenuItem backItem = menu.add(Menu.FIRST, 100, Menu.NONE, "Exit");
        backItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        backItem.setIcon(android.R.drawable.ic_delete);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        Intent intent = new Intent();
        // Result code 0 with an empty intent, whether or not a link was received.
        FiskalyEReceipt.this.setResult(0, intent);
        finish();
        return true;
    }


    @Override public final void onPostCreate(Bundle savedInstanceState)
    {

        // The poller pauses 4 s on its own thread before its first post. The handler is built
        // before the thread so the first post cannot hit null.
        super.onPostCreate(savedInstanceState);
        uiHandler = new Handler(Looper.getMainLooper());
        myWriter = new ReceiptPoller();
        myThreadWriter = new Thread(myWriter);
        myThreadWriter.start();



    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            case 100:

                if (grantResults.length != 0)
                {
                    List<String> unGratedPermissions = new ArrayList<>();
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];

                        if (permission.equals(Manifest.permission.SEND_SMS) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            unGratedPermissions.add(permission);
                        }

                    }
                    if (!unGratedPermissions.isEmpty())
                    {
                        ActivityCompat.requestPermissions(this,unGratedPermissions.toArray(new String[unGratedPermissions.size()]), 100);
                    }
                }
        }
    }


    /**
     * Field initialisers run before onCreate, so these listeners take the activity before its
     * views exist; onCreate then attaches them to the cancel and generate buttons.
     */
    public final ClickDispatcher2 cancelClickListener = new ClickDispatcher2(this,3);

    public final ClickDispatcher generateClickListener = new ClickDispatcher(this,3);

}
