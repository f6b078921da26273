/*
 * Runs one card payment for an invoice handed in by the calling screen. onCreate reads the invoice
 * number, sum and tip from the intent and shows them. If SumUpAPI is not logged in, it opens the
 * SDK login screen, first sending a client-credentials token request when the config holds both
 * extra lines. The login, payment and reader-settings screens report back through onActivityResult
 * under request codes 1, 2 and 3. A payment with result code 1 is cut into fields, shown, written
 * as a semicolon line to a numbered SUMUP_PAY_ file and returned with result code 456 before the
 * activity finishes; any other payment result goes to a numbered SUMUP_ file and checkout is
 * prepared again so the screen stays open.
 */
package com.zalrolin.g4kassemobil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.booking.AppConfig;
import app.booking.ClickDispatcher;
import app.booking.ClickDispatcher2;
import app.booking.DispatchClickListener;
import app.booking.SumUpCallback;
import app.booking.UiUtils;

import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.api.SumUpLogin;
import com.fenvevo.merchant.reader.api.SumUpState;
import com.fenvevo.merchant.reader.models.TransactionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import storage.FileStore;

/**
 * onActivityResult reads request code 1 as login, 2 as payment and 3 as reader settings.
 * startLogin asks for 1 and the Bluetooth menu item asks for 3, so a new screen started from here
 * needs a code outside these three.
 */
public class PayWithSumUp extends AppCompatActivity {

    public EditText emailEditText;
    public EditText phoneEditText;
    public TextView sumTextView;
    public TextView tipTextView;
    public Button merchantButton;

    public TextView loginStatusView;
    public TextView transactionCodeView;
    public TextView receiptView;
    public TextView infoView;


    /**
     * Taken from the "RchNr" extra and built into every result file name. A missing extra is
     * concatenated as the text "null".
     */
    public String invoiceNumber;
    /**
     * invoiceSum and tipSum are set from the intent in onCreate and used only for the two labels;
     * either one falls back to 0.00 when its extra is missing.
     */
    public double invoiceSum = 0.00;
    public double tipSum = 0.00;

    public static final int DEFAULT_FLAG = 0;
    public MenuItem bluetoothMenuItem;
    public MenuItem loginMenuItem;
    public MenuItem logoutMenuItem;

    /**
     * These fields hold the pieces cut out of the transaction info text in onActivityResult. They
     * are reset to "" in onCreate and again before each parse, so a piece that cannot be found
     * stays empty instead of keeping a value from an earlier payment.
     */
    public String last4Digits = "";
    public String cardType = "";
    public String productName = "";
    public String price = "";
    public String quantity = "";
    public String transactionCode = "";
    public String foreignTransactionId = "";
    public String merchantCode = "";
    public String amount = "";
    public String tipAmount = "";
    public String vatAmount = "";
    public String currency = "";
    public String status = "";
    public String paymentType = "";
    public String entryMode = "";
    public String installments = "";

    /**
     * Null until onCreate runs. Its two extra lines decide whether the token request is sent, and
     * its deviceId is given to the login builder in startLogin.
     */
    public AppConfig merchantConfig;


    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Clears the parsed fields when the activity is created, since the same strings are
        // written to the result file and returned to the caller.
        last4Digits = "";
        cardType = "";
        productName = "";
        price = "";
        quantity = "";
        transactionCode = "";
        foreignTransactionId = "";
        merchantCode = "";
        amount = "";
        tipAmount = "";
        vatAmount = "";
        currency = "";
        status = "";
        paymentType = "";
        entryMode = "";
        installments = "";

        Intent intents = getIntent();

        merchantConfig = new AppConfig();

        UiUtils.enableImmersiveMode(this);

        String rcnR;
        rcnR = intents.getStringExtra("RchNr");

        invoiceNumber = intents.getStringExtra("RchNr");
        // Both amounts default to 0.00 when the caller leaves the extra out, so the labels then
        // read 0.00.
        invoiceSum = intents.getDoubleExtra("dRchSumme", 0.00);
        tipSum = intents.getDoubleExtra("dTipSumme", 0.00);


        setContentView(R.layout.activity_pay_with_sum_up);
        loginStatusView = findViewById(R.id.txt_sms_login);
        transactionCodeView = findViewById(R.id.txt_sum_idtxt);
        receiptView= findViewById(R.id.txt_sum_receipt);
        infoView = findViewById(R.id.txt_sum_info);
        sumTextView= findViewById(R.id.text_sum_summe);
        tipTextView= findViewById(R.id.text_sum_tip);
        phoneEditText= findViewById(R.id.editTextPhone2);
        emailEditText= findViewById(R.id.editTextEmailAddress);
        merchantButton= findViewById(R.id.butt_sum_merchant);


        phoneEditText.setText("");
        emailEditText.setText("");

        // "%9.2f" pads to nine characters with two decimals: 12.5 becomes four spaces followed by
        // 12.50. It uses the device locale, so the decimal separator may be a comma.
        sumTextView.setText("SUMME: " + String.format("%9.2f", invoiceSum));
        tipTextView.setText("TIP: " + String.format("%9.2f",tipSum));

        // The SDK state is initialised with this activity before the prepareForCheckout and
        // isLoggedIn calls further down.
        SumUpState.init(this);

        findViewById(R.id.buttonSumUpError).setOnClickListener(errorListener);

        Button button = findViewById(R.id.butt_sum_merchant);
        // In this class the merchant button is enabled only after a login succeeds or one already
        // exists, and it is disabled again when a login fails.
        button.setOnClickListener(new ClickDispatcher2(this, 12));

        button = findViewById(R.id.butt_sum_exit);
        button.setOnClickListener(exitListener);



        // Prepares the SDK for a checkout, then checks the login. Only a logged-out state leads to
        // the token request and the login screen; a logged-in state goes straight to the blue
        // ready display.
        SumUpAPI.prepareForCheckout();
        if (!SumUpAPI.isLoggedIn()) {

            // check if we can pass extra settings and connect with token
            if(merchantConfig.secondExtraLine.length() > 10 && merchantConfig.firstExtraLine.length()>10) {
                // Short timeouts (5 s to connect, 3 s each to write and read) so a slow token
                // endpoint does not hold the request open for long.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .writeTimeout(3, TimeUnit.SECONDS)
                        .readTimeout(3, TimeUnit.SECONDS).build();


                // Form-encoded body for a client-credentials grant, with the config's first extra
                // line as client id and the second as client secret. Both were checked above to be
                // longer than ten characters.
                FormBody headers =new FormBody.Builder()
                        .add("Content-Type","application/x-www-form-urlencoded")
                        .add("grant_type","client_credentials")
                        .add("client_id",merchantConfig.firstExtraLine)
                        .add("client_secret",merchantConfig.secondExtraLine)
                        .build();


                // The request is a POST of that form to the token endpoint; the URL is fixed here
                // and not read from config.
                Request.Builder request =new Request.Builder()
                        .url("https://api.fenvevo.com/token")
                        .method("POST", headers);

                Call call = client.newCall(request.build());

                Callback mCallBack = new SumUpCallback(this);

                // enqueue runs the call on an OkHttp background thread and hands the response to
                // SumUpCallback. startLogin on the next line runs at once and does not wait for
                // that response.
                call.enqueue(mCallBack);

                // start the login activity in any case
                startLogin();
            } else {
                startLogin();
            }
        }   else {
             // An existing login needs no login screen, so the button is enabled and the status
             // bar shows success in blue, where a fresh login shows green.
             merchantButton.setEnabled(true);
             loginStatusView.setText("TERMINAL LOGIN");
             loginStatusView.setBackgroundColor(Color.BLUE);
             UiUtils.applyActionBar(this, "TERMINAL LOGIN",  "LOGIN ERFOLGREICH",  false);

        }


    }

    /**
     * Both listeners are field initialisers, so they exist as soon as the activity object is built
     * and are ready when onCreate attaches them to the exit and error buttons.
     */
    public ClickDispatcher exitListener = new ClickDispatcher(this, 8);


    public DispatchClickListener errorListener = new DispatchClickListener(this, 11);


    /**
     * Loads the config file through a fresh AppConfig when that file exists, then builds the SDK
     * login from merchantConfig's deviceId. The login screen opens under request code 1, which
     * case 1 of onActivityResult handles.
     */
    public final void startLogin() {

        // a config file is present: load it first
        if (FileStore.exists("SMPCONFIGGGG.TXT")) {
            new AppConfig().loadSmpConfig();
        }

        SumUpLogin login = SumUpLogin.builder(merchantConfig.deviceId).build();

        // The login screen's answer comes back asynchronously in onActivityResult; this method
        // returns right after opening it.
        SumUpAPI.openLoginActivity(this, login,1);
    }


    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int resultsmpcode = 0;

        // Every result first clears the four status views so no text from an earlier login or
        // payment remains. infoView gets four line breaks instead of "" so it keeps its multi-line
        // height.
        loginStatusView.setText("");
        transactionCodeView.setText("");
        receiptView.setText("");
        infoView.setText(" \n  \n  \n  \n");

        // Each case breaks only inside its data != null block. With null data, control runs
        // through the later cases, whose own null checks skip them, so nothing beyond the cleared
        // views happens.
        switch (requestCode) {
            case 1:
                if (data != null) { // Response to login activity
                    Bundle extra = data.getExtras();

                    // Result codes 1 and 11 both count as a usable login and enable the merchant
                    // button; any other code disables it.
                    resultsmpcode = extra.getInt("smp-result-code");

                    if (resultsmpcode == 1 ||
                            (resultsmpcode == 11)) {
                        // Display success

                        merchantButton.setEnabled(true);
                        loginStatusView.setText("TERMINAL LOGIN");
                        // 0xff00ff00 is opaque green and 0xffff0000 below is opaque red, in ARGB.
                        loginStatusView.setBackgroundColor(0xff00ff00);
                        UiUtils.applyActionBar(this, "TERMINAL LOGIN", "LOGIN ERFOLGREICH", false);

                    } else {
                        // Inform user about result
                        merchantButton.setEnabled(false);
                        loginStatusView.setText("FEHLER TERMINAL LOGIN");

                        loginStatusView.setBackgroundColor(0xffff0000);
                        UiUtils.applyActionBar(this, "FEHLER TERMINAL LOGIN",  "LOGIN FEHLER ", true);
                    }

                    break;
                }

            case 2:
                if (data != null) { // Response to payment activity
                    Bundle extras = data.getExtras();

                    // Only code 1 is treated as a completed payment, both for the white or red
                    // status colour here and for the parse and return path below.
                    resultsmpcode = extras.getInt("smp-result-code");
                    if (resultsmpcode == 1) {
                        loginStatusView.setBackgroundColor(Color.WHITE);
                    } else {
                        loginStatusView.setBackgroundColor(Color.RED);
                    }

                    String smpResultText = "Result code: "
                            + extras.getInt("smp-result-code");

                    String smpResultMsg = "Message: "
                            + extras.getString("smp-message");

                    String txCode = extras.getString("smp-tx-code");

                    // Without a transaction code the label is empty rather than "Transaction Code:
                    // null". The raw txCode is kept separately for the result line.
                    String smpTransactionCode =
                            txCode == null ? ""
                                    : "Transaction Code: " + txCode;
                    // The boolean is turned into "Receipt sent: true" or "Receipt sent: false",
                    // and that labelled text goes into the result line as it stands.
                    boolean rcptsent = extras.getBoolean("smp-receipt-sent");
                    String smpReceiptSent =
                            "Receipt sent: " + rcptsent;

                    // Contains the info about the transaction
                    TransactionInfo info = extras.getParcelable("tx-info");

                    String smpTransactionInfo= "";
                    if (info == null) {
                        smpTransactionInfo = "";
                    } else {
                        // The parse below reads this text, the info object's string form with
                        // "Transaction Info : " in front, by looking for key names and the
                        // separators between them.
                        smpTransactionInfo = "Transaction Info : " + info;
                    }

                    loginStatusView.setText(smpResultText
                            + " \n " + smpResultMsg);
                    transactionCodeView.setText(smpTransactionCode);
                    receiptView.setText(smpReceiptSent);

                    infoView.setText(smpTransactionInfo);


                    // A successful payment is broken into fields, saved and returned; every other
                    // result code goes to the else branch further down, which only logs it.
                    if (resultsmpcode == 1) {

                        last4Digits = "";
                        cardType = "";
                        productName = "";
                        price = "";
                        quantity = "";
                        transactionCode = "";
                        foreignTransactionId = "";
                        merchantCode = "";
                        amount = "";
                        tipAmount = "";
                        vatAmount = "";
                        currency = "";
                        status = "";
                        paymentType = "";
                        entryMode = "";
                        installments = "";

                        int st = 0;
                        int end = 0;

                        // Each lookup skips the key and maybe one more character, and ends at the
                        // next key's separator, maybe one character earlier. Here the 12-character
                        // key plus 1 skips the opening quote, and end - 3 drops the quote, comma
                        // and space before "type": last4Digits='1234', type gives 1234. Bounds out
                        // of range are caught and leave the field empty.
                        int csrtLength = 13;
                        // parse the transaction info for further details of payment
                        st = smpTransactionInfo.indexOf("last4Digits=");
                        end = smpTransactionInfo.indexOf("type");
                        try {
                            last4Digits = smpTransactionInfo.substring(st + csrtLength, end - 3);
                        }catch(StringIndexOutOfBoundsException e) {
                            last4Digits = "";
                        }
                        // "type=" is 5 characters; 6 and end - 1 strip one character on each side
                        // of the value, which ends just before "}, products".
                        csrtLength = 6;
                        st = smpTransactionInfo.indexOf("type=");
                        end = smpTransactionInfo.indexOf("}, products");
                        try {
                            cardType = smpTransactionInfo.substring(st + csrtLength, end - 1);
                        }catch(StringIndexOutOfBoundsException e) {
                            cardType = "";
                        }
                        // Same pattern as type: the value after "name=" loses one leading and one
                        // trailing character and ends before ", price".
                        csrtLength = 6;
                        st = smpTransactionInfo.indexOf("name=");
                        end = smpTransactionInfo.indexOf(", price");
                        try {
                            productName = smpTransactionInfo.substring(st + csrtLength, end - 1);
                        }catch(StringIndexOutOfBoundsException e) {
                            productName = "";
                        }
                        // No extra characters here: 6 is exactly the length of "price=" and end is
                        // not reduced, so price=12.50, quantity gives 12.50.
                        csrtLength = 6;
                        st = smpTransactionInfo.indexOf("price=");
                        end = smpTransactionInfo.indexOf(", quantity");
                        try {
                            price = smpTransactionInfo.substring(st + csrtLength, end);
                        }catch(StringIndexOutOfBoundsException e) {
                            price = "";
                        }
                        // The quantity is the run of digits after the key. "quantity=" has 9
                        // characters and the substring runs from st + 9 to the first non-digit,
                        // so quantity=3 gives 3 and quantity=12 gives 12.
                        csrtLength = 9;
                        st = smpTransactionInfo.indexOf("quantity=");
                        end = st + csrtLength;
                        while (end >= 0 && end < smpTransactionInfo.length()
                                && Character.isDigit(smpTransactionInfo.charAt(end))) {
                            end++;
                        }
                        try {
                            quantity = smpTransactionInfo.substring(st + csrtLength, end);
                        }catch(StringIndexOutOfBoundsException e) {
                            quantity = "";
                        }

                        // "transactionCode=" has 16 characters, so 17 and end - 1 strip one
                        // character on each side of the code.
                        csrtLength = 17;
                        st = smpTransactionInfo.indexOf("transactionCode=");
                        end = smpTransactionInfo.indexOf(", foreignTransactionId");
                        try {
                            transactionCode = smpTransactionInfo.substring(st + csrtLength, end - 1);
                        }catch(StringIndexOutOfBoundsException e) {
                            transactionCode = "";
                        }
                        // 21 is exactly the length of "foreignTransactionId=", and the value is
                        // taken up to ", merchantCode" with nothing stripped.
                        csrtLength = 21;
                        st = smpTransactionInfo.indexOf("foreignTransactionId=");
                        end = smpTransactionInfo.indexOf(", merchantCode");
                        try {
                            foreignTransactionId = smpTransactionInfo.substring(st + csrtLength, end);
                        }catch(StringIndexOutOfBoundsException e) {
                            foreignTransactionId = "";
                        }
                        // 13-character key plus one, and end - 1, so merchantCode='M1', amount
                        // gives M1.
                        csrtLength = 14;
                        st = smpTransactionInfo.indexOf("merchantCode=");
                        end = smpTransactionInfo.indexOf(", amount");
                        try {
                            merchantCode = smpTransactionInfo.substring(st + csrtLength, end - 1);
                        }catch(StringIndexOutOfBoundsException e) {
                            merchantCode = "";
                        }
                        // Unwrapped number: amount=12.50, tipAmount gives 12.50. The key search is
                        // case-sensitive, so the capital A in tipAmount and vatAmount does not
                        // match "amount=".
                        csrtLength = 7;
                        st = smpTransactionInfo.indexOf("amount=");
                        end = smpTransactionInfo.indexOf(", tipAmount");
                        try {
                            amount = smpTransactionInfo.substring(st + csrtLength, end);
                        }catch(StringIndexOutOfBoundsException e) {
                            amount = "";
                        }
                        // tipAmount and vatAmount below use their exact 10-character keys and no
                        // end offset, like amount.
                        csrtLength = 10;
                        st = smpTransactionInfo.indexOf("tipAmount=");
                        end = smpTransactionInfo.indexOf(", vatAmount");
                        try {
                            tipAmount = smpTransactionInfo.substring(st + csrtLength, end);
                        }catch(StringIndexOutOfBoundsException e) {
                            tipAmount = "";
                        }
                        csrtLength = 10;
                        st = smpTransactionInfo.indexOf("vatAmount=");
                        end = smpTransactionInfo.indexOf(", currency");
                        try {
                            vatAmount = smpTransactionInfo.substring(st + csrtLength, end);
                        }catch(StringIndexOutOfBoundsException e) {
                            vatAmount = "";
                        }
                        // "currency=" is 9 characters, so 10 and end - 1 turn currency='EUR',
                        // status into EUR.
                        csrtLength = 10;
                        st = smpTransactionInfo.indexOf("currency=");
                        end = smpTransactionInfo.indexOf(", status");
                        try {
                            currency = smpTransactionInfo.substring(st + csrtLength, end - 1);
                        }catch(StringIndexOutOfBoundsException e) {
                            currency = "";
                        }
                        // status, paymentType and entryMode below all skip one character after the
                        // key and drop one before the next separator.
                        csrtLength = 8;
                        st = smpTransactionInfo.indexOf("status=");
                        end = smpTransactionInfo.indexOf(", paymentType");
                        try {
                            status = smpTransactionInfo.substring(st + csrtLength, end - 1);
                        }catch(StringIndexOutOfBoundsException e) {
                            status = "";
                        }
                        csrtLength = 13;
                        st = smpTransactionInfo.indexOf("paymentType=");
                        end = smpTransactionInfo.indexOf(", entryMode");
                        try {
                            paymentType = smpTransactionInfo.substring(st + csrtLength, end - 1);
                        }catch(StringIndexOutOfBoundsException e) {
                            paymentType = "";
                        }
                        csrtLength = 11;
                        st = smpTransactionInfo.indexOf("entryMode=");
                        end = smpTransactionInfo.indexOf(", installments");
                        try {
                            entryMode = smpTransactionInfo.substring(st + csrtLength, end - 1);
                        }catch(StringIndexOutOfBoundsException e) {
                            entryMode = "";
                        }
                        csrtLength = 13;
                        st = smpTransactionInfo.indexOf("installments=");
                        // installments has no end separator: with the 13-character key, st + 16
                        // takes exactly the three characters that follow it.
                        end = st + 16;
                        try {
                            installments = smpTransactionInfo.substring(st + csrtLength, end);
                        }catch(StringIndexOutOfBoundsException e) {
                            installments = "";
                        }

                        // The raw info text is replaced by a labelled summary of the parsed
                        // fields, and that summary is what infoView shows.
                        smpTransactionInfo = "Last4Digits: " + last4Digits
                                + " - "
                                + "Type: " + cardType
                                + " \n "
                                + "Produkt-Name: " + productName
                                + " \n "
                                + "Preis: " + price
                                + " - "
                                + "Menge: " + quantity
                                + " \n "
                                + "Transaction-Code: " + transactionCode
                                + " \n "
                                + "Foreign Transaction-Code: " + foreignTransactionId
                                + " \n "
                                + "Händler-Code: " + merchantCode
                                + " \n "
                                + "Amount: " + amount
                                + " - "
                                + "Tip: " + tipAmount
                                + " - "
                                + "Vat: " + vatAmount
                                + " \n "
                                + "Currency: " + currency
                                + " \n "
                                + "Status: " + status
                                + " - "
                                + "Payment-Type: " + paymentType
                                + " \n "
                                + "Entry-Mode: " + entryMode
                                + " \n "
                                + "Installaments: " + installments
                                + "";

                                     infoView.setText(smpTransactionInfo);

                                     // Each payment gets its own file per invoice, starting at
                                     // _001. The suffix is formatted with %03d, so 2 becomes 002.
                                     String smpfilename = "SUMUP_PAY_"
                                     + invoiceNumber + "_001.txt";
                                     // do we find a file smpfilename yet ?
                                     // if the file exists, find the first free number below 99
                                     if (FileStore.exists(smpfilename)) {
                                         // The loop stops at the first unused name from 002 on. If
                                         // 002 through 098 all exist, the loop ends with _098 as
                                         // the name.
                                         for (int j = 2; j < 99; j++) {
                                             smpfilename =
                                                     "SUMUP_PAY_"
                                                             + invoiceNumber
                                                             + "_"
                                                             + String.format("%03d", j)
                                                             + ".txt";
                                             if (!FileStore.exists(smpfilename)) {
                                                 break;
                                             }
                                         }
                                     }

                                     // semicolon separated payment details
                                     String smpPayInfo = last4Digits + ";"
                                             + cardType + ";"
                                             + productName + ";"
                                             + price + ";"
                                             + quantity + ";"
                                             + transactionCode + ";"
                                             + foreignTransactionId + ";"
                                             + merchantCode + ";"
                                             + amount + ";"
                                             + tipAmount + ";"
                                             + vatAmount + ";"
                                             + currency + ";"
                                             + status + ";"
                                             + paymentType + ";"
                                             + entryMode + ";"
                                             + installments + ";"
                                             + smpReceiptSent + ";"
                                             + emailEditText.getText().toString().trim() + ";"
                                             + phoneEditText.getText().toString().trim() + ";";
                                     // A missing raw transaction code is marked with a fixed text,
                                     // so the result line keeps the same number of fields either
                                     // way.
                                     if (txCode == null) {
                                         smpPayInfo = smpPayInfo + "txnull??;";
                                     } else {
                                         smpPayInfo = smpPayInfo + txCode + ";";
                                     }

                                     // now as we have filename don't overwrite
                                     FileStore.write(
                                             smpfilename,
                                             smpPayInfo);


                                     // give back payment info, transaction code and filename
                                     Intent smpintent = new Intent();
                                     // PAYINFO carries the semicolon line, TRANSCODE the labelled
                                     // code text (empty without a code), and FILE the name the
                                     // line was written under.
                                     smpintent.putExtra(
                                             "PAYINFO", smpPayInfo.trim());
                                     smpintent.putExtra(
                                             "TRANSCODE", smpTransactionCode);
                                     smpintent.putExtra("FILE", smpfilename);
                                     // Result code 456 with these extras is the only way this
                                     // screen reports a completed payment back to its caller.
                                     setResult(456, smpintent);
                                     finish();


                                     } else {
                                         // else part of  if (resultsmpcode == 1) {

                                         String smpfilename = "SUMUP_" + invoiceNumber
                                                 + "_" + "001.txt";
                                         // A failed payment uses the SUMUP_ prefix instead of
                                         // SUMUP_PAY_ and the same numbering from 001. Its file
                                         // holds the raw result text, message, code, receipt flag
                                         // and info text.
                                         if (FileStore.exists(smpfilename)) {
                                             for (int j = 2; j < 99; j++) {
                                                 smpfilename =
                                                         "SUMUP_"
                                                                 + invoiceNumber + "_"
                                                                 + String.format("%03d", j)
                                                                 + ".txt";
                                                 if (!FileStore.exists(smpfilename)) {
                                                     break;
                                                 }
                                             }
                                         }
                                         // now as we have filename don't overwrite
                                         FileStore.write(
                                                 smpfilename,

                                                 smpResultText
                                                         + "\n"
                                                         + smpResultMsg
                                                         + "\n"
                                                         + smpTransactionCode
                                                         + "\n"
                                                         + smpReceiptSent
                                                         + "\n"
                                                         + smpTransactionInfo
                                                         + "\n");


                                         // Prepares a new checkout and leaves the activity open,
                                         // so a payment can be tried again without going back to
                                         // the caller.
                                         SumUpAPI.prepareForCheckout();
                                     }
                                     break;
                    }


                case 3:
                    // A settings result only shows its result code; login state and the merchant
                    // button are left as they were.
                    if (data != null) { // Response to settings activity, Bluetooth pairing
                        Bundle extras = data.getExtras();
                        String smpResultText = "Result code: "
                                + extras.getInt("smp-result-code");
                        loginStatusView.setText(smpResultText);
                    }
                    break;
            }
        }



    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // menu_main is inflated first, then three items are added in code, so the menu shows both
        // groups.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        ColorDrawable colorDrawable2 = new ColorDrawable(ContextCompat.getColor(this, R.color.design_default_color_secondary));
        // requireNonNull throws right away if this activity has no support action bar, before the
        // title and subtitle calls use it.
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(colorDrawable2);
        ActionBar supportactionBar = getSupportActionBar();
        supportactionBar.setTitle("SUMUP-ZAHLUNG");
        supportactionBar.setSubtitle("");

        bluetoothMenuItem = menu.add(Menu.FIRST, 99, Menu.NONE, "Bluetooth");
        bluetoothMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        bluetoothMenuItem.setIcon(android.R.drawable.stat_sys_data_bluetooth);

        loginMenuItem = menu.add(Menu.FIRST, 100, Menu.NONE, "Login");
        loginMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        loginMenuItem.setIcon(android.R.drawable.ic_input_add);

        // Login and Logout share item id 100, so the id does not tell them apart;
        // onOptionsItemSelected checks the item title instead.
        logoutMenuItem = menu.add(Menu.FIRST, 100, Menu.NONE, "Logout");
        logoutMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        logoutMenuItem.setIcon(android.R.drawable.ic_delete);

        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Bluetooth opens the SDK payment settings under request code 3, which case 3 of
        // onActivityResult handles.
        if (item.getTitle() == "Bluetooth") {
            SumUpAPI.openPaymentSettingsActivity(this, 3);
            return true;
        }
        if (item.getTitle() == "Login") {
            startLogin();
            return true;
        }
        // Logout calls the SDK and changes nothing on screen; the merchant button keeps its
        // current state.
        if (item.getTitle() == "Logout") {
            SumUpAPI.logout();
        }


        // Every item, matched or not, is reported as handled.
        return true;
    }


    // Request the denied storage and location permissions again
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This handler reacts only to request code 100.
        int REQUEST_PERMISSIONS = 100;
        if (requestCode == REQUEST_PERMISSIONS) {

            // If request is cancelled, the result arrays are empty.

            if (grantResults.length != 0) {



                // Only the two storage and two location permissions are collected. A denial of any
                // other permission in the same request is not asked for again.
                List <String> permissionsDenied = new ArrayList <> ();

                for (int i = 0; i < permissions.length; i++) {

                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_DENIED) {

                        permissionsDenied.add(permissions[i]);

                    }

                    if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_DENIED) {

                        permissionsDenied.add(permissions[i]);

                    }

                    if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_DENIED) {

                        permissionsDenied.add(permissions[i]);

                    }

                    if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_DENIED) {

                        permissionsDenied.add(permissions[i]);

                    }

                }

                // Asks again, with the same code 100, only for the permissions just denied, so
                // this method runs again with their new results.
                if (!permissionsDenied.isEmpty()) {

                    ActivityCompat.requestPermissions(

                            this,

                            permissionsDenied.toArray(new String[0]),

                            REQUEST_PERMISSIONS

                    );

                }

            }

        }

    }


}
