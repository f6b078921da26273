/*
 * Runs the payment screen for one table bill: it picks a payment method, discount, voucher, tip
 * and printer, sends the booking to the register, and closes the bill when the register answers.
 * Sub-screens are started with request code DEFAULT_VALUE and report back through distinct result
 * codes, which onActivityResult turns into field updates or a send. sendToRegister packs the
 * fields and the ARTIKEL list of orderTxt into one JSON request, stops any earlier request, then
 * starts a PrintJobRunner and a BonPoller thread. The runner's answer arrives through the
 * ItemCallback methods, each of which calls stopRequest first and then either finishes the bill or
 * re-enables the buttons.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.booking.AppConfig;
import app.booking.Article;
import app.booking.ClickDispatcher2;
import app.booking.Department2;
import app.booking.DispatchClickListener;
import app.booking.ItemCallback;
import app.booking.ItemClickListener;
import app.booking.PaymentMethod;
import app.booking.PaymentMethodAdapter;
import app.booking.PrintChoiceItem;
import app.booking.PrintJobRunner;
import app.booking.UiUtils;

import storage.FileStore;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its bill data from launch extras in onCreate and returns the chosen payment and printer
 * settings to its caller as extras on the result Intent.
 */
public class RechAbDialog extends AppCompatActivity implements ItemCallback {


    /**
     * Starts as an empty instance whose loadMethods supplies posList; onCreate and onPostCreate
     * then replace it with the first list entry.
     */
    public PaymentMethod selectedMethod = new PaymentMethod() ;
    /**
     * Stays -1 until onPostCreate sets it, and buchOkListener sends nothing while it is below
     * zero.
     */
    public int selectedNr = -1 ;
    /**
     * Codes the code branches on: 3 sends room and guest as extra data and skips the e-receipt, 6
     * sends voucher data, and 2 with config.sumUpEnabled needs card payment info before booking.
     */
    public int paymentType = 1;
    public String paymentLabel = "";
    public String roomNr = "";
    public String guestName = "";
    public String invoiceNr;
    public int tableNr;
    /**
     * Used with tableNr for the CHECK file name and for removing or updating the department once
     * the bill is booked.
     */
    public int departmentNr;
    public Article articles = new Article() ;
    public int waiterNr = 0 ;
    public String waiterName = "" ;
    public boolean splitBill = false ;
    public int barCode = 0;
    public String invoiceRef = "" ;
    public double invoiceSum = 0 ;
    public double tipAmount = 0 ;
    /**
     * Result code handed to setResult when the booking succeeds, taken from the BackOk launch
     * extra.
     */
    public int backOkCode = 0 ;
    public int helpPosition = 0;
    /**
     * Request code for every sub-screen started here; the answer is told apart by its result code,
     * not by this value.
     */
    public static final int DEFAULT_VALUE = 0;
    public ArrayList posList ;
    public PaymentMethodAdapter listAdapter ;
    public TextView totalView ;
    /**
     * workerThread, pollRunnable and requestTask exist only while a request is open; stopRequest
     * ends them and clears all three references.
     */
    public Thread workerThread ;
    public BonPoller pollRunnable ;
    public Handler uiHandler ;
    public PrintJobRunner requestTask ;
    public ListView listView ;
    public AppConfig config = new AppConfig() ;
    public Button buchOkButton ;
    public Button stornoButton ;
    public Button rabattButton ;
    public Button gutscheinButton ;
    public Button tipButton ;
    public boolean withPrint = false ;
    public int printNr = 0 ;
    public String printName = "" ;
    public boolean hospitalityReceipt = false ;
    public ArrayList  printChoices ;
    public PrintChoiceItem printChoice = new PrintChoiceItem();
    public String pdfText = "" ;
    public ImageButton paymentButton ;
    public String pdfFile = "" ;
    public String userCode = "" ;
    public boolean sendToMail = false ;
    public String gutscheinNr = "" ;
    public String gutscheinSumText = "" ;
    public String gutscheinDate = "" ;
    public double gutscheinSum = 0 ;
    public double rabattPercent = 0 ;
    public int rabattType = 0 ;
    public String rabattText = "RABATT" ;
    public String transCode = "" ;
    public String payInfo = "" ;
    public String payFile = "" ;
    public String orderTxt ;
    /**
     * JSON for the part of the bill left open after a split payment; it is written back to the
     * temporary table file once the split is booked.
     */
    public String restSplitJson = "" ;
    public String resultInvoiceNr = "" ;
    /**
     * Set to this at the end of onCreate and passed to PrintJobRunner, so a send is only possible
     * after onCreate has finished.
     */
    public RechAbDialog self ;





    /**
     * Called with the register's answer; any text containing OK counts as a booked bill, and
     * anything else is shown as an error.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onItemSelected(Object item) {

        String result = String.valueOf(item) ;
        // Ends the poller and the runner before the answer is acted on, so the seconds counter
        // stops and no second answer is handled.
        stopRequest();
        if (result.contains("OK")){

            if(result.contains("OK") && result.contains("#E#")){

                Intent intent = new Intent(getApplicationContext(), InfoAlert.class);
                intent.putExtra("Info01","???? " + resultInvoiceNr + " " );
                intent.putExtra( "Info02", result);
                // Saves the order number used for this request, so the next sendToRegister
                // continues from it.
                FileStore.writeFile( "ONR.TXT", String.valueOf(onrCounter)) ;
                resultInvoiceNr = invoiceNr ;
                // Takes the invoice number from the answer, e.g. "OK;4711;#E#" trims and strips
                // down to "4711".
                resultInvoiceNr = result.trim().replace("OK;", "").replace(";#E#", "").replace("#E#","");

                // A split SumUp card payment keeps its payment record under the new invoice
                // number, and the temporary payment file is deleted.
                if (splitBill && paymentType == 2 && config.sumUpEnabled){

                    intent = new Intent(getApplicationContext(), InfoAlert.class);
                    intent.putExtra("Info01","???? " + resultInvoiceNr + " " + invoiceNr + " " + payFile);
                    intent.putExtra( "Info02", transCode);
                    startActivity(intent) ;


                    // Picks the first free numbered name, e.g. with SUMUP_PAY_4711_001.txt and
                    // _002 present, the loop settles on _003; if all names up to _098 exist, the
                    // loop ends on _098 and that file is written.
                    String payName = "SUMUP_PAY_" + resultInvoiceNr + "_001.txt" ;
                    if (FileStore.fileExists(payName)) {

                        for (int sumCount = 2; sumCount < 99; sumCount++) {
                            payName = "SUMUP_PAY_" + resultInvoiceNr.trim() + "_" + String.format("%03d", sumCount) + ".txt";
                            if (!FileStore.fileExists(payName)) { break; }
                        }
                    }

                    FileStore.writeFile(payName, payInfo) ;
                    FileStore.deleteFile(payFile) ;

                }
            }


            // The condition holds when printNote or printDate is set and the payment is not to a
            // room; printDate chooses the fiscal e-receipt screen.
            if (!(!config.printNote && !config.printDate) && paymentType != 3) {
                Intent intent;
                if (config.printDate) {
                    intent = new Intent(this, FiskalyEReceipt.class);
                }else{
                    intent = new Intent(this, EReceipt.class);
                }

                intent.putExtra("PdfFile", pdfFile);
                // A split bill's receipt uses the number the register returned; a full bill keeps
                // the number it was opened with.
                if (splitBill) intent.putExtra("RchNr", resultInvoiceNr);
                else intent.putExtra("RchNr", invoiceNr);
                intent.putExtra("TshNr", tableNr);
                intent.putExtra("AbtNr", departmentNr) ;
                intent.putExtra("KellnerNr", waiterNr);
                intent.putExtra("cKellner", waiterName);
                intent.putExtra("PDFTxt", pdfText);
                intent.putExtra("cMerkZa", paymentLabel);
                intent.putExtra("cHotelZimNr", roomNr);
                intent.putExtra("cHotelGast", guestName);
                intent.putExtra("dRchSumme", invoiceSum);
                intent.putExtra("SplittRech", false);
                intent.putExtra("OrderTxt", orderTxt);


                RechAbDialog.this.startActivityForResult(intent, DEFAULT_VALUE);

            }

            // A fully paid table loses its department entry and temporary file, while a split
            // reduces the department by the paid sum and barcode count, e.g. 25.00 paid gives
            // -25.00, and keeps the rest as restSplitJson.
            if (!splitBill) {
                Department2.removeDepartment(tableNr, departmentNr);
                FileStore.deleteFile("TMPTSH_" + invoiceNr + ".TXT") ;
            }
            else{
                Department2.updateDepartment(tableNr, departmentNr, invoiceSum * -1, barCode * -1, true);
                FileStore.writeFile("TMPTSH_" + invoiceNr + ".TXT", restSplitJson) ;
            }

            // The result extras tell the caller which payment method, room, printer and print and
            // mail flags were used.
            Intent output = new Intent();
            setResult( backOkCode, output) ;

            output.putExtra("iMerkZa",selectedNr);
            output.putExtra("cMerkZa",paymentLabel);
            output.putExtra("iMerkTyp",paymentType);
            output.putExtra("cHotelZimNr",roomNr);
            output.putExtra("cHotelGast",guestName);
            output.putExtra("PrnNr",printNr);
            output.putExtra("PrnBez",printName);
            output.putExtra("lWithPrint", withPrint);
            output.putExtra("SplittRech",splitBill);
            output.putExtra("HelpPosLV", helpPosition);
            output.putExtra("lWithQR", sendToMail);
            finish();




        }else{

            // The answer text is shown as the error; the vibration and re-enabled buttons let the
            // user try again.
            UiUtils.applyActionBar(this, "FEHLER!", result, true);

            UiUtils.vibrate2(this);
            setButtonsEnabled(true);

        }

    }


    /**
     * A PRINT answer means the printout was done without booking; the title returns to table and
     * invoice and the buttons come back.
     */
    @SuppressLint("SetTextI18n")
    @Override public final void onItemChanged(Object item) {

        String result = String.valueOf(item) ;
        stopRequest();
        if (result.contains("PRINT")){
            UiUtils.applyActionBar(this, "TISCH: " + tableNr, invoiceNr, false);
            setButtonsEnabled(true) ; }

    }


    /**
     * Handles the SHIT answer, which shows "no answer" for the table and leaves the bill open so
     * it can be sent again.
     */
    @SuppressLint("SetTextI18n")
    @Override public final void onItemRemoved(Object item) {

        String result = String.valueOf(item) ;
        stopRequest();
        if (result.contains("SHIT")){
            UiUtils.applyActionBar(this, "TISCH: " + tableNr, "FEHLER- KEINE-ANTWORT", true ) ;
            setButtonsEnabled(true) ;
            stopRequest();
        }
    }

    /**
     * Returns true without passing the event on, so every key event, Back included, is consumed
     * here.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        event.getAction();
        event.getKeyCode();
        return true;
    }



    /**
     * Setting running to false is what ends the poll loop, because BonPoller catches the interrupt
     * and keeps looping; the runner is cancelled as well and both references are cleared, so
     * calling this twice does no harm.
     */
    public final void stopRequest() {
        if (this.workerThread != null && this.workerThread.isAlive()) {
            this.pollRunnable.running = false ;
            this.workerThread.interrupt();
        }

        this.workerThread = null;

        if (this.requestTask != null) { this.requestTask.cancelTask(); }

        this.requestTask = null;
    }

    /**
     * Disabling only greys out the buttons and list; enabling also brings the total back from the
     * yellow wait text, e.g. invoiceSum 12.5 shows "Rechnung   12.50" in white on blue.
     */
    public final void setButtonsEnabled(boolean state) {

        buchOkButton.setActivated(state);
        stornoButton.setActivated(state);
        buchOkButton.setEnabled(state);
        stornoButton.setEnabled(state);
        listView.setEnabled(state);

        if (state) {totalView.setText("Rechnung " + String.format( "%7.2f", invoiceSum));totalView.setTextColor(Color.WHITE); totalView.setBackgroundColor(Color.BLUE);}

    }


    /**
     * giveCheck true asks for a printed bill (ZPRINT), otherwise the bill is booked as SPLITT or
     * CHECK; the answer comes back through the ItemCallback methods.
     */
    @SuppressLint("DefaultLocale")
    public final void sendToRegister(boolean giveCheck) {

        // If orderTxt does not parse or has no ARTIKEL array, the error is printed and the request
        // goes out with this value as the item list.
        JSONArray lineItems = null;

        try {
            JSONObject reader = new JSONObject(orderTxt);
            lineItems = reader.getJSONArray("ARTIKEL");
            lineItems.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        JSONObject checkData = new JSONObject();
        try {


            checkData.put("R_NR",invoiceNr ) ;
            checkData.put("T_NR",tableNr) ;
            checkData.put("ABT_NR",departmentNr) ;
            checkData.put("B_NR",waiterNr) ;
            checkData.put("TIP",tipAmount) ;
            checkData.put("RABPROZ",rabattPercent);
            checkData.put("RABPOS",rabattType);
            checkData.put("RABTYP",rabattText);
            checkData.put("GUTNR",gutscheinNr);
            checkData.put("GUTSUM",gutscheinSum);
            checkData.put("ZARTNR",selectedNr) ;
            checkData.put("ZARTTYP",paymentType) ;
            checkData.put("ZART",paymentLabel) ;


            // Room payment sends room and guest, voucher payment sends the voucher number without
            // # and its amount text, and other types send fixed filler values.
            if (paymentType == 3){
                checkData.put("ZARTADD1",roomNr.trim()) ;
                checkData.put("ZARTADD2",guestName.trim());
            } else if (paymentType == 6){
                checkData.put("ZARTADD1", gutscheinNr.replace("#", "").trim());
                checkData.put("ZARTADD2",gutscheinSumText);
            }
            else{
                checkData.put("ZARTADD1", "000000") ;
                checkData.put("ZARTADD2", "xxxxxx");
            }



            checkData.put("SUMUP", payInfo) ;

            // Printer 0 means no printout, so printNr is sent only when withPrint is set.
            if(withPrint){ checkData.put("PRN", printNr); }else{checkData.put( "PRN",0) ;}
            checkData.put("BBELEG",hospitalityReceipt) ;
            checkData.put("BC",barCode);
            checkData.put("US", userCode);



            checkData.put("ARTIKEL",lineItems) ;


        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonOutput = checkData.toString();

        // The request file name has a fixed width, e.g. table 7, department 2 gives
        // CHECK_007_02.TXT.
        String jsonFile = ( "CHECK_" + String.format("%03d",tableNr) + "_" + String.format("%02d", departmentNr) + ".TXT" ) ;

        String keyword;
        if(giveCheck){  keyword = "ZPRINT:" + jsonOutput ;}
        else if(splitBill){keyword = "SPLITT:" + jsonOutput ;}
        else{keyword = "CHECK:" + jsonOutput ; }

        // The next order number is the stored one plus one, e.g. "41" gives "000042"; text that
        // does not parse gives 100001, and a number over six digits is replaced by 123456.
        onrNr = FileStore.readFile( "ONR.TXT" ) ;
        onrNr = onrNr.trim() ;
        try{onrCounter = Long.parseLong(onrNr.trim())+1; }catch(NumberFormatException nfe){ onrCounter = 100001 ;}
        onrNr = String.format("%06d", onrCounter) ;
        if (onrNr.length() != 6){onrNr = "123456"; }

        // The full message looks like "000042:CHECK:{...}#E#".
        keyword = onrNr + ":" + keyword + "#E#";
        // Clears any earlier request so that a single poller and a single runner are active at a
        // time.
        stopRequest() ;
        uiHandler = new Handler(Looper.getMainLooper()) ;
        pollRunnable = new RechAbDialog.BonPoller() ;
        workerThread = new Thread(pollRunnable) ;

        if(giveCheck)   {requestTask = new PrintJobRunner(keyword, config,false,jsonFile,false,false,true,false,self,this) ;}
        else {requestTask = new PrintJobRunner(keyword,config, false, jsonFile,false, true,false, false,self,this) ;}
        // If either start throws, stopRequest ends whichever one did start.
        try {workerThread.start();requestTask.startTask() ;}catch(Exception ex){ex.getMessage(); stopRequest();}

    }
    public long onrCounter =0 ;
    public String onrNr = "" ;


    /**
     * Locks the screen and shows the wait text before the booking is sent; setButtonsEnabled(true)
     * in a callback undoes this.
     */
    public final void sendPayment(){

        UiUtils.applyActionBar(this, "SENDE->KASSEN!", "Bitte Warten...", false ) ;
        setButtonsEnabled(false) ;
        totalView.setTextColor(Color.YELLOW);
        totalView.setText("BITTE - WARTEN....");

        sendToRegister(false) ;

    }

    /**
     * Each branch expects the returning screen to have set its result data Intent, which is read
     * without a null check.
     */
    @Override
    public final void onActivityResult( int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 455 only stores the card payment data, so the user still has to press Book; 456 stores
        // it and books at once.
        if (resultCode == 455){
            payInfo = intent.getStringExtra("PAYINFO");
            transCode = intent.getStringExtra("TRANSCODE") ;
            payFile = intent.getStringExtra("FILE") ;

        }
        if (resultCode == 456){

            payInfo = intent.getStringExtra("PAYINFO");
            transCode = intent.getStringExtra("TRANSCODE");
            payFile = intent.getStringExtra("FILE");
            sendPayment();
        }



        // 477 comes from RabattAsk; a non-zero percent is shown on the button, e.g. 10 gives "
        // 10.00%", and zero brings back the plain % sign.
        if (resultCode == 477){

            rabattText = intent.getStringExtra("RabText");
            rabattType = intent.getIntExtra("RabTyp",0) ;
            rabattPercent = intent.getDoubleExtra("RabProz",0);


            if (rabattPercent != 0){

                rabattButton.setTextSize(12);
                rabattButton.setText( String.format("%9.2f", rabattPercent) + "%");
                rabattButton.setTextColor(Color.RED);

            }else{

                rabattButton.setTextSize(30);
                rabattButton.setText("%");
                rabattButton.setTextColor(Color.BLACK);

            }


        }

        // 478 comes from the voucher check; an amount that does not parse counts as 0 for GUTSUM,
        // while the button still shows the raw text if it is not empty.
        if (resultCode == 478){
            gutscheinNr = intent.getStringExtra("cGutNr");
            gutscheinDate = intent.getStringExtra("cVonDatum");
            gutscheinSumText = intent.getStringExtra("cSummeGut");


            try{gutscheinSum = Double.parseDouble(gutscheinSumText);}catch(NumberFormatException nfe){gutscheinSum = 0;}



            if (!gutscheinSumText.equals("")){

                gutscheinButton.setTextSize(22);
                gutscheinButton.setText(gutscheinSumText );
                gutscheinButton.setTextColor(Color.GREEN);

            }else{

                gutscheinButton.setTextSize(30);
                gutscheinButton.setText("G");
                gutscheinButton.setTextColor(Color.BLACK);

            }


        }


        // 479 drops the voucher completely and resets its button.
        if (resultCode == 479){
            gutscheinNr = "";
            gutscheinDate = "";
            gutscheinSumText = "";
            gutscheinSum = 0;

            gutscheinButton.setTextSize(30);
            gutscheinButton.setText("G");
            gutscheinButton.setTextColor(Color.LTGRAY);

        }




        // 600 attaches the voucher to the payment list row at HelpPosLV and makes that row's
        // number the payment type.
        if (resultCode == 600){

            int helpPosition = intent.getIntExtra("HelpPosLV", 0);
            gutscheinNr = intent.getStringExtra("cGutNr");
            gutscheinSumText = intent.getStringExtra("cSummeGut");
            gutscheinDate = intent.getStringExtra("cVonDatum");
            try{gutscheinSum = Double.parseDouble(gutscheinSumText);}catch(NumberFormatException nfe){gutscheinSum = 0;}

            PaymentMethod pm = (PaymentMethod) posList.get(helpPosition) ;

            pm.code = gutscheinNr;
            pm.description = gutscheinSumText + " " + gutscheinDate;


            paymentType = pm.number;

            listAdapter.notifyDataSetChanged();

        }




        // 14 sets the tip; a zero tip resets the button to plain TIP.
        if (resultCode == 14){

            tipAmount = intent.getDoubleExtra("Preis",0);


            if (tipAmount != 0){

                tipButton.setTextSize(22);
                tipButton.setText("TIP:" + String.format("%9.2f", tipAmount) );
                tipButton.setTextColor(Color.RED);

            }else{

                tipButton.setTextSize(30);
                tipButton.setText("TIP");
                tipButton.setTextColor(Color.LTGRAY);

            }


        }


        // 7 offers the stored Rechnung.pdf to a mail app chooser, and a failure to start is
        // reported in InfoAlert.
        if (resultCode == 7) {
            Intent email = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
            email.putExtra(Intent.EXTRA_SUBJECT, "Rechnung Musterhof: "+invoiceRef);

            File root = getFilesDir();
            String dir = root + File.separator + "KasseFile";
            File file = new File(dir, "Rechnung.pdf");
            // A content URI from the app's FileProvider, with read access for the mail app.
            email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            email.setType("message/rfc822");
            email.putExtra(Intent.EXTRA_TEXT, "Vielen Dank für Ihren Besuch! ");

            email.setType("text/plain");
            try {
                startActivity(Intent.createChooser(email, "Send mail..."));
            } catch (Exception ex) {
                String Text = ex.getMessage();
                Intent intentIa = new Intent(getApplicationContext(), InfoAlert.class);

                intentIa.putExtra("Info01", "FEHLER MAIL-VERSAND: ");
                intentIa.putExtra("Info02", Text);
                startActivity(intentIa);

            }
        }




        // 401 is the answer the signature screen gives after a room was picked (see 15), so the
        // user code and tip are stored and the bill is booked at once.
        if (resultCode == 401){

            userCode = intent.getStringExtra("cUS");
            tipAmount = intent.getDoubleExtra("TIP",0);
            sendPayment();



        }

        // 402 is the answer to the signature menu item; it stores the user code and tip without
        // booking.
        if (resultCode == 402){

            userCode = intent.getStringExtra("cUS");

            tipAmount = intent.getDoubleExtra("TIP",0);


            if (tipAmount != 0){

                tipButton.setTextSize(22);
                tipButton.setText("TIP:" + String.format("%9.2f", tipAmount) );
                tipButton.setTextColor(Color.RED);

            }else{

                tipButton.setTextSize(30);
                tipButton.setText("TIP");
                tipButton.setTextColor(Color.LTGRAY);

            }



        }





        // 15 stores the chosen room and guest on the list row, then opens the signature screen
        // with BackOk 401 so that signing books the bill.
        if (resultCode == 15){
            int helpDep = intent.getIntExtra("HelpPosLV", 0);

            PaymentMethod pm = (PaymentMethod) posList.get(helpDep) ;

            roomNr = intent.getStringExtra("ZimNr");
            guestName = intent.getStringExtra("ZimGastName");

            pm.code = roomNr;
            pm.description = guestName;


            paymentType = pm.number;

            listAdapter.notifyDataSetChanged();




            Intent output = new Intent(this, UnterADonat.class);
            output.putExtra("RchNr", invoiceNr);
            output.putExtra("TshNr", tableNr);
            output.putExtra("AbtNr", departmentNr);
            output.putExtra("ZimNr", roomNr);
            output.putExtra("ZimGastName", guestName);
            output.putExtra("dRchSumme", invoiceSum);
            output.putExtra("BackOk", 401);
            RechAbDialog.this.startActivityForResult(output, DEFAULT_VALUE);

        }

        // 16 clears room and guest on the row, so buchOkListener refuses a room payment until a
        // room is chosen again.
        if (resultCode == 16){
            int helpDep = intent.getIntExtra("HelpPosLV", 0);

            PaymentMethod pm = (PaymentMethod) posList.get(helpDep) ;

            roomNr = "";
            guestName = "";
            pm.code = roomNr;
            pm.description = guestName;


            paymentType = pm.number;

            listAdapter.notifyDataSetChanged();


        }


        // 20 takes the printer picked in RchPrintChoice and shows it in the action bar.
        if (resultCode == 20){
            int helpDep = intent.getIntExtra("HelpPosLV", 0);

            printNr  = intent.getIntExtra("PrnNr", 0);
            printName = intent.getStringExtra("PrnBez");


            UiUtils.applyActionBar(this, "", printNr + " "+printName, false) ;
        }




    }

    /**
     * RabattAsk gets the current percent and reports back with 477.
     */
    public final View.OnClickListener openRabattListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Intent intent = new Intent(view.getContext(), RabattAsk.class);
            intent.putExtra("RchNr",invoiceNr) ;
            intent.putExtra("TshNr",tableNr) ;
            intent.putExtra("AbtNr", departmentNr );
            intent.putExtra("dRchSumme", invoiceSum);
            intent.putExtra("dRabProz", rabattPercent);
            intent.putExtra("BackOk", 477) ;
            RechAbDialog.this.startActivityForResult(intent,DEFAULT_VALUE);

        }
    };


    public final DispatchClickListener tipClickListener = new DispatchClickListener(this, 13);

    /**
     * The voucher screen gets any voucher already entered and reports back with 478.
     */
    public final View.OnClickListener openGutscheinListener = new View.OnClickListener() {
        public void onClick(View view) {

            Intent intent = new Intent(view.getContext(), GutscheinCheck.class);

            intent.putExtra("HelpPosLV", 0);
            intent.putExtra("BackOk", 478);

            intent.putExtra("RchNr",invoiceNr) ;
            intent.putExtra("TshNr",tableNr) ;
            intent.putExtra("AbtNr",departmentNr) ;
            intent.putExtra("dRchSumme", invoiceSum);
            intent.putExtra("cGutNr", gutscheinNr);
            intent.putExtra("cVonDatum", gutscheinDate);
            intent.putExtra("dGutSum", gutscheinSum);
            RechAbDialog.this.startActivityForResult(intent,DEFAULT_VALUE);

        }
    };


    /**
     * Works only when config.printName is set, and sends a print-only request (giveCheck true)
     * that does not book the bill.
     */
    public final View.OnClickListener sendToKassListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (config.printName){

                UiUtils.applyActionBar(RechAbDialog.this, "SENDE->KASSEN!", "Bitte Warten...", false ) ;
                buchOkButton.setActivated(false) ;
                stornoButton.setActivated(false) ;
                listView.setEnabled(false);
                sendToRegister(true) ;

            }

        }
    };



    /**
     * Books only with a method selected and, for room payments, a room set; a SumUp card payment
     * also needs stored payInfo and transCode, and without them nothing happens.
     */
    public final View.OnClickListener buchOkListener = new View.OnClickListener() {
        @Override
        public void onClick( final View v) {


            if (selectedNr >= 0 && !(paymentType == 3 && roomNr.equals(""))) {

                if (paymentType == 2 && config.sumUpEnabled){

                    // PrÜfen, ob ein Zahl-erfolgt ist:

                    if (!payInfo.equals("") && !transCode.equals("")){
                        sendPayment();
                    }

                }else{  sendPayment();}

            }




        }
    };

    public final ClickDispatcher2 stornoListener = new ClickDispatcher2(this,14);

    /**
     * Reads the bill from the launch extras, loads payment methods and printers with the first
     * entry of each as default, then wires up the buttons and list.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        UiUtils.enableImmersiveMode(this) ;
        setContentView(R.layout.activity_rech_ab_dialog);

        Intent intent = getIntent();
        invoiceRef = intent.getStringExtra("RchNr");
        invoiceNr = intent.getStringExtra("RchNr");
        tableNr = intent.getIntExtra("TshNr",0);
        departmentNr = intent.getIntExtra("AbtNr", 0);
        String text1 = intent.getStringExtra("Info");
        String text2 = intent.getStringExtra("Info2") ;
        waiterNr = intent.getIntExtra("KellnerNr", 0);
        waiterName = intent.getStringExtra("cKellner") ;
        splitBill = intent.getBooleanExtra("SplittRech", false );
        withPrint = intent.getBooleanExtra("lWithPrint", false );
        orderTxt = intent.getStringExtra("OrderTxt") ;
        barCode = intent.getIntExtra("iBC", 0);
        backOkCode = intent.getIntExtra("BackOk", 0) ;
        invoiceSum = intent.getDoubleExtra("dRchSumme", 0) ;
        pdfText = intent.getStringExtra("PDFTxt") ;
        String printText =  intent.getStringExtra("PRINTTxt") ;
        restSplitJson = intent.getStringExtra("RestSplittJason") ;
        resultInvoiceNr = invoiceNr ;
        helpPosition = intent.getIntExtra("HelpPosLV",0) ;

        // Loads the bill's articles for this invoice from the stored data.
        articles.loadKss1Articles(invoiceNr, false, pdfText, true);



        // PDF name from the invoice reference, e.g. RchNr 4711 gives Rechnung4711.pdf.
        pdfFile = "Rechnung" + invoiceRef + ".pdf" ;


        posList = selectedMethod.loadMethods() ;
        selectedMethod = (PaymentMethod) posList.get(0) ;
        paymentLabel = selectedMethod.name ;

        printChoices = printChoice.loadPrinters() ;
        printChoice = (PrintChoiceItem) printChoices.get(0) ;
        printNr = printChoice.printNr ;
        printName = printChoice.printName ;


        totalView = (TextView) findViewById(R.id.textRABView) ;
        totalView.setText("Rechnung "+ String.format( "%7.2f", invoiceSum)) ;
        totalView.setTextColor(Color.WHITE);

        rabattButton = (Button) findViewById(R.id.llRABRAButton1) ;
        rabattButton.setOnClickListener(openRabattListener);
        rabattButton.setTextColor(Color.LTGRAY);

        gutscheinButton = (Button) findViewById(R.id.llRABRAButton2) ;
        gutscheinButton.setOnClickListener(openGutscheinListener);
        gutscheinButton.setTextColor(Color.LTGRAY);

        tipButton = (Button) findViewById(R.id.llRABRAButton3) ;
        tipButton.setOnClickListener(tipClickListener);
        tipButton.setTextColor(Color.LTGRAY);


        paymentButton = (ImageButton) findViewById(R.id.llRABRAButton4) ;
        paymentButton.setOnClickListener(sendToKassListener);


        // Table 99 never gets the print-only button, nor does any table when printName is off.
        if (tableNr == 99 || !config.printName) paymentButton.setVisibility(View.INVISIBLE) ;


        // Each of the four top buttons takes a quarter of the screen width, e.g. 1080 px gives 270
        // px.
        int buttWidth = getResources().getDisplayMetrics().widthPixels / 4;

        rabattButton.setWidth(buttWidth) ;
        rabattButton.setMinimumWidth(buttWidth);
        rabattButton.setMaxWidth(buttWidth);
        gutscheinButton.setWidth(buttWidth);
        tipButton.setWidth(buttWidth);
        paymentButton.setMaxWidth(buttWidth);
        paymentButton.setMinimumWidth(buttWidth);


        buchOkButton = (Button) findViewById(R.id.buttBuchOk) ;
        buchOkButton.setOnClickListener(buchOkListener) ;

        stornoButton = (Button) findViewById(R.id.buttonStornoESC) ;
        stornoButton.setOnClickListener(stornoListener);

        listView = (ListView) findViewById(R.id.lVRABZArten) ;

        listView.setEmptyView(findViewById(R.id.empty));
        listView.setDividerHeight(config.lineSpacing);
        listAdapter = new PaymentMethodAdapter(this, posList, config);

        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this, 2));


        self = this ;

    }

    /**
     * Adds three action items; with printPrice the printer item opens a printer chooser, otherwise
     * it is a checkbox for withPrint.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem menuItem;

        menuItem = menu.add(Menu.FIRST, 99, 0, "Rechnungs-Drucker");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        if (!config.printPrice ){
            if(withPrint) {menuItem.setIcon(android.R.drawable.checkbox_on_background);}
            else {menuItem.setIcon(android.R.drawable.checkbox_off_background);}

        }else{menuItem.setIcon(R.drawable.print);}

        menuItem = menu.add(Menu.FIRST, 102, 0, "Bewirtungs-Beleg");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem.setIcon(android.R.drawable.checkbox_off_background);

        menuItem = menu.add(Menu.FIRST, 100, 0, "Unterschrift");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem.setIcon(android.R.drawable.ic_menu_edit);


        UiUtils.applyActionBar(this, "TISCH: " + tableNr, invoiceNr, false);
        return true;
    }


    /**
     * Each item is recognised by comparing its title with the same literal used when it was added.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        item.getItemId();

        if (item.getTitle() == "Bewirtungs-Beleg"){

            // Toggles the hospitality receipt flag sent as BBELEG and mirrors it in the checkbox.
            if(hospitalityReceipt ){hospitalityReceipt = false;item.setIcon(android.R.drawable.checkbox_off_background); }
            else { item.setIcon(android.R.drawable.checkbox_on_background); hospitalityReceipt = true;}

            return true;
        }

        if (item.getTitle() == "Rechnungs-Drucker"){

            if (config.printPrice ){

                Intent output = new Intent(this, RchPrintChoice.class);
                RechAbDialog.this.startActivityForResult(output,DEFAULT_VALUE);}
            else{

                // Without a printer chooser the toggle switches between printer 0, meaning no
                // print, and printer 1.
                if(withPrint ){withPrint = false; printNr = 0; item.setIcon(android.R.drawable.checkbox_off_background); }
                else { item.setIcon(android.R.drawable.checkbox_on_background); withPrint = true; printNr = 1;}
            }
            return true;
        }




        if (item.getTitle() == "Unterschrift"){

            Intent output = new Intent(this, UnterADonat.class);
            output.putExtra("RchNr", invoiceNr);
            output.putExtra("TshNr", tableNr);
            output.putExtra("AbtNr", departmentNr);
            output.putExtra("ZimNr", roomNr);
            output.putExtra("ZimGastName", guestName);
            output.putExtra("dRchSumme", invoiceSum);
            output.putExtra("BackOk", 402);
            RechAbDialog.this.startActivityForResult(output, DEFAULT_VALUE);

            return true;
        }

        if (item.getTitle() == "PDF-Rechnung"){
            return true;
        }


        // Toggles sendToMail, which is returned to the caller as lWithQR.
        if (item.getTitle() == "Rechnung-Versenden"){

            if(sendToMail ){sendToMail = false; item.setIcon(android.R.drawable.ic_menu_today); }
            else { sendToMail = true; item.setIcon(android.R.drawable.ic_dialog_email);}

        }



        return true;
    }



    /**
     * Runs after onCreate so the list can show row 0 as checked; selectedNr becomes 1, which lets
     * Book go ahead.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        listView.setItemChecked(0,true ) ;
        selectedMethod = (PaymentMethod) posList.get(0) ;
        selectedNr = 1;
        paymentLabel = selectedMethod.name ;
        if (!withPrint){
            printNr = 0 ;
        }
    }

    /**
     * Shows a seconds counter in the action bar while a request is open; it keeps running until
     * stopRequest sets running to false.
     */
    public final class BonPoller implements Runnable {

        public boolean running = true ;
        public int tick = 0 ;
        public String resultText ;
        @Override
        public final void run() {
            // Each pass posts one title update to the main thread and then sleeps about a second,
            // so tick counts seconds waited.
            while (this.running){
                uiHandler.post( new Runnable() {
                    @Override
                    public void run() { UiUtils.applyActionBar(RechAbDialog.this, "POLL SUMUP", tick++ +" Sekunden", false);} });

                try {Thread.sleep(1000);} catch (InterruptedException e) { e.printStackTrace(); }

            }

        }
    }

}
