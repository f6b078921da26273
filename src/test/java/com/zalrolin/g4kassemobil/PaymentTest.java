/*
 * Pays bills through RechAbDialog, the pay dialog of the bill page. The TestTill is loaded with
 * waiter, department, payment, discount, printer, guest and article data. open runs the real path
 * from the plan: PIN login, a tap on the table, optional checked lines and the pay button. It
 * keeps plan, bookingIntent and booking in fields for tests that hand results back. Sub-screens
 * are started with next, and their results are returned with back. book presses OK and reads the
 * sent request from the protocol log, so tests check its JSON fields and then the till's journal,
 * print and voucher files.
 */
package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.IInterface;
import android.telephony.SmsManager;
import android.view.Menu;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.fenvevo.merchant.reader.api.ResultActivity;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import till.TillServer;

/** Paying a bill from the bill page: methods, discount, voucher, room, tip, signature, printer, e-receipt. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    TestTill till;
    /**
     * Set by open; tests read these after the dialog finishes, to pass results back down to the
     * plan.
     */
    TischPlan plan;
    Intent bookingIntent;
    Buchung2Frag booking;

    @Before
    public void setUp() throws Exception {
        till = new TestTill();
        till.masterData("BED.TXT", "ABT_ALL.TXT", "ZART.TXT", "HVK.TXT", "RPRINT.TXT", "GAdresse.TXT", "POSPLAN.TXT",
                "POSART.TXT", "POSGRP.TXT", "POSUGRP.TXT", "POSADDON.TXT", "POSTXT.TXT");
    }

    @After
    public void tearDown() {
        till.stop();
    }

    /** Launcher, PIN login, tap the table, (check lines,) the bill's pay button: the dialog as the program opens it. */
    RechAbDialog open(int table, int... checkedLines) throws Exception {
        plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        plan.findViewById(R.id.imageButtonPW).performClick();
        Intent login = shadowOf(plan).getNextStartedActivity();
        PassWord pw = Robolectric.buildActivity(PassWord.class, login).setup().get();
        // Four presses of bZ01 and then bZOK make up the PIN; the PassWord result intent then goes
        // back to the plan.
        for (int id : new int[] {R.id.bZ01, R.id.bZ01, R.id.bZ01, R.id.bZ01, R.id.bZOK}) pw.findViewById(id).performClick();
        shadowOf(plan).receiveResult(login, Activity.RESULT_OK, shadowOf(pw).getResultIntent());
        GridView grid = plan.findViewById(R.id.gridViewTsh);
        // the till's plan has arrived: both open bills of the sample data show their sums
        TestTill.waitFor(() -> grid.getAdapter() != null && TestTill.screen(grid).contains(String.format("%.2f", 24.7))
                && TestTill.screen(grid).contains(String.format("%.2f", 24.4)));
        // Table numbers start at 1 and grid positions at 0, so table 2 is position 1.
        tap(grid, table - 1);
        bookingIntent = shadowOf(plan).getNextStartedActivity();
        booking = Robolectric.buildActivity(Buchung2Frag.class, bookingIntent).setup().get();
        // The bill's lines load from the till asynchronously, and the pay button must not be
        // pressed before they are there.
        TestTill.waitFor(() -> !booking.orderPage.items.isEmpty());
        ListView lines = booking.orderPage.listView;
        // Each tap checks one line. Checked lines make the dialog book a split bill, which book
        // reads from splitBill.
        for (int i : checkedLines) tap(lines, i);
        booking.orderPage.bookButton.performClick();
        return Robolectric.buildActivity(RechAbDialog.class, shadowOf(booking).getNextStartedActivity()).setup().get();
    }

    static void tap(AdapterView<?> list, int position) {
        // getView builds a real row for the click, for listeners that read the clicked view; the
        // position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Starts the screen the activity has just opened and returns it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails as soon as a different screen was started than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void back(Activity to, Activity from) {
        // Guards against handing back a result before the screen has called finish.
        assertTrue(from.isFinishing());
        // from.getIntent() is the intent the target recorded when it started that screen, which
        // Robolectric matches to find the request.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Books with OK and returns the request as the program sent it (its protocol log, Config line 25). */
    static JSONObject book(RechAbDialog d) throws Exception {
        d.buchOkButton.performClick();
        TestTill.waitFor(d::isFinishing);
        // A split bill is sent as :SPLITT: and a whole bill as :CHECK:, so splitBill picks which
        // log line to parse.
        return sent(d.splitBill ? ":SPLITT:" : ":CHECK:");
    }

    /** The JSON of the last request with this command in the protocol log. */
    static JSONObject sent(String cmd) throws Exception {
        // reduce keeps the last matching line. get throws when logging was off and no line
        // contains the command.
        String msg = ShadowLog.getLogs().stream().filter(l -> l.msg.contains(cmd)).reduce((a, b) -> b).get().msg;
        // The JSON lies between the end of the command and the last #E# of the line.
        return new JSONObject(msg.substring(msg.indexOf(cmd) + cmd.length(), msg.lastIndexOf("#E#")));
    }

    /** A file of the till (unchecked, for waitFor). */
    String at(String name) {
        // Wraps the checked exception so the method can be called inside waitFor's lambdas.
        try {
            return till.tillFile(name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The text of the QR code the view shows. */
    static String qr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int per pixel, width × height; a 300 × 300 image, for example, gives 90,000 entries.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Decodes the pixels through ZXing's luminance source and hybrid binarizer; decode throws
        // when it finds no QR code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void paysWholeBillAfterInterimBill() throws Exception {
        till.config(Map.of(25, "true", 31, "true"));
        RechAbDialog d = open(2);
        d.paymentButton.performClick();
        // The payment button first prints an interim bill at the till; the test waits for that
        // print and for the list to be enabled again before booking.
        TestTill.waitFor(() -> at("PRINTS.TXT").contains("ZWISCHENRECHNUNG") && d.listView.isEnabled());
        assertEquals("BAR", book(d).getString("ZART"));
        // The dialog finishes with 12 and names the payment method in cMerkZa.
        assertEquals(12, shadowOf(d).getResultCode());
        assertEquals("BAR", shadowOf(d).getResultIntent().getStringExtra("cMerkZa"));
        assertEquals("100001", TestTill.appFile("ONR.TXT"));
        // The app's department file drops table 2's entry, while the till's file keeps table 2
        // with an empty receipt number.
        assertFalse(TestTill.appFile("ABT_01.TXT").contains("\"T_NR\":2,"));
        assertTrue(at("RJ.TXT").contains("#1003;2;1;1;Max Muster;2;24.70;0.00;1;BAR;BEZAHLT;"));
        assertTrue(at("ABT_01.TXT").contains("{\"T_NR\":2,\"R_NR\":\"\""));
        // back on the plan, table 2 shows no open bill any more
        shadowOf(booking).receiveResult(d.getIntent(), 12, shadowOf(d).getResultIntent());
        shadowOf(plan).receiveResult(bookingIntent, shadowOf(booking).getResultCode(), shadowOf(booking).getResultIntent());
        GridView grid = plan.findViewById(R.id.gridViewTsh);
        TestTill.waitFor(() -> !TestTill.screen(grid).contains(String.format("%.2f", 24.7)));
    }

    @Test
    public void paysCheckedLinesAsSplit() throws Exception {
        till.config(Map.of(25, "true"));
        // Seeds the app's order number with 41, so the booking can be seen raising it to 42.
        storage.FileStore.writeFile("ONR.TXT", "41");
        RechAbDialog d = open(5, 0);
        JSONObject split = book(d);
        assertEquals(1, split.getJSONArray("ARTIKEL").length());
        assertEquals("Pils 0,5l", split.getJSONArray("ARTIKEL").getJSONObject(0).getString("A_TXT"));
        // SplittRech tells the booking screen that only part of the bill was paid.
        assertTrue(shadowOf(d).getResultIntent().getBooleanExtra("SplittRech", false));
        assertEquals("42", TestTill.appFile("ONR.TXT"));
        // the rest stays on the table, in the app and at the till
        assertTrue(TestTill.appFile("TMPTSH_1004.TXT").contains("Tomatensuppe"));
        assertFalse(TestTill.appFile("TMPTSH_1004.TXT").contains("Pils"));
        assertTrue(TestTill.appFile("ABT_01.TXT").contains("{\"T_NR\":5,\"R_NR\":\"1004\""));
        assertTrue(at("KSS1_1004.TXT").contains("Tomatensuppe"));
        assertFalse(at("KSS1_1004.TXT").contains("Pils"));
        assertTrue(at("RJ.TXT").contains("#1005;5;1;1;Max Muster;1;12.60;0.00;1;BAR;BEZAHLT;"));
    }

    @Test
    public void discountTipPrinterAndHospitalityTravelInCheck() throws Exception {
        till.config(Map.of(25, "true", 26, "true"));
        RechAbDialog d = open(2);
        d.rabattButton.performClick();
        RabattAsk r = next(d, RabattAsk.class);
        // hvkLabel3 shows the third discount entry from HVK.TXT.
        assertEquals("Happy Hour-HAPPY", r.hvkLabel3.getText().toString());
        r.hvkButton3.performClick();
        // Button 3 fills in 20 percent. The field may use a decimal comma, so it is normalised
        // before parsing; 12,5 then overrides it.
        assertEquals(20.0, Double.parseDouble(r.rabProzInput.getText().toString().trim().replace(',', '.')), 0);
        r.rabProzInput.setText("12,5");
        r.findViewById(R.id.rabRASKOkButt).performClick();
        back(d, r);
        d.tipButton.performClick();
        Preis p = next(d, Preis.class);
        // P3 sets a tip of 3.00, which TIP carries below.
        p.findViewById(R.id.buttonPreisP3).performClick();
        p.findViewById(R.id.buttonPreisPOK).performClick();
        back(d, p);
        Menu menu = new PopupMenu(d, d.listView).getMenu();
        d.onCreateOptionsMenu(menu);
        // Item 99 opens RchPrintChoice, as next checks; item 102 is selected before booking, and
        // the request then carries BBELEG true.
        d.onOptionsItemSelected(menu.findItem(99));
        RchPrintChoice c = next(d, RchPrintChoice.class);
        assertTrue(TestTill.screen(c.choiceListView).contains("Kasse Restaurant\nKasse Terrasse"));
        // Position 1 is Kasse Terrasse, the second printer; PRN 2 and the print header below show
        // that choice.
        tap(c.choiceListView, 1);
        back(d, c);
        d.onOptionsItemSelected(menu.findItem(102));
        JSONObject check = book(d);
        // 24.70 less 12.5 percent is 24.70 × 0.875 = 21.6125, journaled as 21.61 with the 3.00 tip
        // in its own field.
        assertEquals(12.5, check.getDouble("RABPROZ"), 0);
        assertEquals(3, check.getInt("RABPOS"));
        assertEquals("Happy Hour", check.getString("RABTYP"));
        assertEquals(3.0, check.getDouble("TIP"), 0);
        assertEquals(2, check.getInt("PRN"));
        assertTrue(check.getBoolean("BBELEG"));
        assertTrue(at("RJ.TXT").contains("#1003;2;1;1;Max Muster;2;21.61;3.00;1;BAR;BEZAHLT RABATT 12.50%;"));
        assertTrue(at("PRINTS.TXT").contains("Kasse Terrasse ====\nRECHNUNG  Rch 1003"));
    }

    @Test
    public void discountOpensWithoutItsList() throws Exception {
        RechAbDialog d = open(2);
        // HVK.TXT is deleted after the dialog has opened; RabattAsk still opens, with
        // RABATT-RABATT in slot 6.
        new java.io.File(TestTill.files(), "HVK.TXT").delete();
        d.rabattButton.performClick();
        RabattAsk r = next(d, RabattAsk.class);
        assertEquals("RABATT-RABATT", r.hvkLabel6.getText().toString());
    }

    @Test
    public void roomChargeWithSignatureAndTip() throws Exception {
        till.config(Map.of(25, "true", 28, "true"));
        RechAbDialog d = open(2);
        // Row 2 of the method list opens GastListe for charging the bill to a room.
        tap(d.listView, 2);
        GastListe g = next(d, GastListe.class);
        TestTill.waitFor(() -> g.guests.size() == 4);
        // Two key presses narrow the four guests down to the one in room 204.
        g.keyButtons[3].performClick();
        g.keyButtons[21].performClick();
        assertEquals("204\nFrau Sommer-Winter\n", TestTill.screen(g.listView));
        tap(g.listView, 0);
        back(d, g);
        UnterADonat u = next(d, UnterADonat.class);
        // The signature screen names the room that was picked.
        assertTrue(TestTill.screen(u.getWindow().getDecorView()).contains("Zimmer Nr.: 204"));
        u.tipButton.performClick();
        Preis p = next(u, Preis.class);
        p.findViewById(R.id.buttonPreisP2).performClick();
        p.findViewById(R.id.buttonPreisPOK).performClick();
        back(u, p);
        // Robolectric's legacy graphics draws no strokes into the bitmap: the ink goes in by hand
        Bitmap pad = u.signaturePad.bitmap;
        for (int x = 0; x < pad.getWidth(); x++) {
            for (int w = 0; w < 12; w++) pad.setPixel(x, (int) (pad.getHeight() / 2 + pad.getHeight() / 4.0 * Math.sin(x / 9.0) * Math.cos(x / 23.0)) + w, Color.RED);
        }
        u.findViewById(R.id.buttonUDEnde).performClick();
        back(d, u);
        TestTill.waitFor(d::isFinishing);
        JSONObject check = sent(":CHECK:");
        // Room charge is type 3, with the room in ZARTADD1 and the guest's name in ZARTADD2.
        assertEquals(3, check.getInt("ZARTTYP"));
        assertEquals("204", check.getString("ZARTADD1"));
        assertEquals("Frau Sommer-Winter", check.getString("ZARTADD2"));
        assertEquals(2.0, check.getDouble("TIP"), 0);
        // The signature goes Base64-encoded in US, and the MIME decoder accepts line breaks in it.
        // Bytes 1 to 3 of a PNG file read PNG in ISO-8859-1.
        assertEquals("PNG", new String(Base64.getMimeDecoder().decode(check.getString("US")), 1, 3, StandardCharsets.ISO_8859_1));
        assertTrue(at("RJ.TXT").contains("#1003;2;1;1;Max Muster;2;24.70;2.00;3;ZIMMER;ZIMMER 204;"));
    }

    @Test
    public void voucherMethodAsksTillAndPaysPart() throws Exception {
        till.config(Map.of(25, "true"));
        RechAbDialog d = open(2);
        // Row 5 of the method list opens the voucher check.
        tap(d.listView, 5);
        GutscheinCheck g = next(d, GutscheinCheck.class);
        // Three numbers in turn, from unknown through already redeemed to valid. Each status text
        // is awaited before the next number is entered, and the last one decides the result.
        String[][] vouchers = {{"9999", "Gutschein-Nr. nicht gefunden."}, {"4712", "Eingelöst Bernd Probe"}, {"4713", "GÜLTIG"}};
        for (String[] v : vouchers) {
            g.editGutNr.setText(v[0]);
            g.seekBtn.performClick();
            TestTill.waitFor(() -> g.gutStatusView.getText().toString().equals(v[1]));
        }
        // 600 follows a valid voucher; the dialog then lists its number and 10.00.
        assertEquals(600, shadowOf(g).getResultCode());
        back(d, g);
        assertTrue(TestTill.screen(d.listView).contains("4713 10.00 20.03.2025"));
        JSONObject check = book(d);
        assertEquals(6, check.getInt("ZARTTYP"));
        assertEquals("4713", check.getString("GUTNR"));
        assertEquals(10.0, check.getDouble("GUTSUM"), 0);
        // After the booking, the till marks voucher 4713 with E in GUTSCHEIN.TXT.
        assertTrue(at("GUTSCHEIN.TXT").contains("4713;E;"));
        assertTrue(at("RJ.TXT").contains("#1003;2;1;1;Max Muster;2;24.70;0.00;6;GUTSCHEIN;GUTSCHEIN 4713;"));
    }

    @Test
    public void voucherTakenBackIsNotDeducted() throws Exception {
        till.config(Map.of(25, "true"));
        RechAbDialog d = open(2);
        tap(d.listView, 5);
        GutscheinCheck g = next(d, GutscheinCheck.class);
        g.editGutNr.setText("4713");
        g.seekBtn.performClick();
        TestTill.waitFor(() -> g.gutStatusView.getText().toString().equals("GÜLTIG"));
        back(d, g);
        tap(d.listView, 5);
        GutscheinCheck again = next(d, GutscheinCheck.class);
        again.exitBtn.performClick(); // leaves without a voucher
        back(d, again);
        tap(d.listView, 0); // pays cash instead
        // GUTSUM 0 shows the earlier valid voucher was dropped when the second check ended without
        // one.
        assertEquals(0.0, book(d).getDouble("GUTSUM"), 0);
    }

    @Test
    public void cardMethodOpensPayWithSumUpAndBooksItsResult() throws Exception {
        // Written before open, so PayWithSumUp finds a merchant configuration.
        storage.FileStore.writeFile("ConfigBTSumUp.Txt", "KEY123;Demo-Kasse;Kasse;1;Von;A;Nach;B;---;---;true;\n#E#");
        till.config(Map.of(25, "true"));
        // Clears any login the API still holds before the card screen opens.
        SumUpAPI.logout();
        RechAbDialog d = open(2);
        tap(d.listView, 1);
        PayWithSumUp p = next(d, PayWithSumUp.class);
        // the token endpoint's answer, as OkHttp hands it on, is kept in the merchant config
        new app.booking.SumUpCallback(p).onResponse(null, new okhttp3.Response.Builder().code(200).message("OK")
                .request(new okhttp3.Request.Builder().url("https://api.fenvevo.com/token").build()).protocol(okhttp3.Protocol.HTTP_1_1)
                .body(okhttp3.ResponseBody.create("{\"access_token\":\"abc123\",\"token_type\":\"Bearer\"}", null)).build());
        // The callback stores the token on another thread, so the test waits for it.
        TestTill.waitFor(() -> "abc123".equals(p.merchantConfig.accessToken));
        // After the token, PayWithSumUp opens a ResultActivity, which is built and whose result is
        // handed straight back.
        back(p, next(p, ResultActivity.class));
        p.merchantButton.performClick();
        // The merchant button starts the checkout screen, which finishes by itself; PayWithSumUp
        // then ends with 456.
        ResultActivity checkout = next(p, ResultActivity.class);
        TestTill.waitFor(checkout::isFinishing);
        back(p, checkout);
        assertEquals(456, shadowOf(p).getResultCode());
        back(d, p);
        TestTill.waitFor(d::isFinishing);
        // The card result reaches the request as one semicolon-separated string with 24.70 and
        // SUCCESSFUL.
        assertTrue(sent(":CHECK:").getString("SUMUP").contains(";24.70;0.00;0.00;EUR;SUCCESSFUL;"));
        // [^#]* matches the card field, which holds no #, up to the row's last two fields.
        assertTrue(at("RJ.TXT").matches(".*#1003;2;1;1;Max Muster;2;24.70;0.00;2;KARTE;BEZAHLT;[^#]*;1;#"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eReceiptShowsLinkAsQrCodeAndSendsSms() throws Exception {
        till.config(Map.of(25, "true", 34, "true"));
        RechAbDialog d = open(2);
        book(d);
        EReceipt e = next(d, EReceipt.class);
        // The link ends in the bill's PDF name, and the QR code shown encodes exactly that link.
        assertTrue(e.receiptUrl.endsWith("/Rechnung_1003.PDF"));
        assertEquals(e.receiptUrl, qr(e.qrImage));
        // the phone's SMS service, which Robolectric lacks: it only names the subscription
        Class<?> iSms = Class.forName("com.android.internal.telephony.ISms");
        Object service = Proxy.newProxyInstance(iSms.getClassLoader(), new Class<?>[] {iSms},
                (o, m, a) -> m.getReturnType() == int.class ? (Object) 1 : m.getReturnType() == boolean.class ? (Object) false : new Binder());
        ShadowServiceManager.addBinderService("isms", (Class<IInterface>) iSms, (IInterface) service);
        e.phoneField.setText("+491701234567");
        e.findViewById(R.id.generateQrBtn).performClick();
        // The shadow records the multipart send; the parts are joined, because a long text may be
        // split across them.
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("+491701234567", sms.getDestinationAddress());
        assertTrue(String.join("", sms.getParts()).contains(e.receiptUrl));
        // the phone reports the SMS sent: MyBroad records it and the screen shows it
        sms.getSentIntents().get(0).send(e, Activity.RESULT_OK, null);
        TestTill.waitFor(() -> e.pathText.getText().toString().equals("SMS sent"));
    }

    @Test
    public void noAnswerThenFiskalyReceiptLinkFromTill() throws Exception {
        till.config(Map.of(35, "true"));
        RechAbDialog d = open(2);
        // the till is gone: the error shows, the buttons come back, no order number is used up
        till.stop();
        d.buchOkButton.performClick();
        // The OK button is enabled again after the failure; the title then shows FEHLER!, and
        // ONR.TXT stays empty.
        TestTill.waitFor(() -> d.buchOkButton.isEnabled());
        assertEquals("FEHLER!", d.getSupportActionBar().getTitle().toString());
        assertFalse(d.isFinishing());
        assertEquals("", TestTill.appFile("ONR.TXT"));
        // A new server on the same port and data folder, so the app reaches the till again with
        // the same bill.
        TillServer again = new TillServer(till.port, till.data);
        again.start();
        Intent receipt;
        try {
            d.buchOkButton.performClick();
            TestTill.waitFor(d::isFinishing);
            // The first order number is used only by this successful booking.
            assertEquals("100001", TestTill.appFile("ONR.TXT"));
            long start = System.nanoTime();
            FiskalyEReceipt f = next(d, FiskalyEReceipt.class);
            // 4_000_000_000 ns is 4 seconds.
            assertTrue(System.nanoTime() - start < 4_000_000_000L); // the poller waits off the UI thread
            TestTill.waitFor(() -> f.qrCodeIsAvailable);
            // The QR code holds the till's receipt link for bill 1003, on the loopback address and
            // the test till's port.
            assertEquals("http://127.0.0.1:" + till.port + "/receipts/1003.pdf", qr(f.ivQRCode));
            // Kept so the receipt screen can be rebuilt below against a silent till.
            receipt = f.getIntent();
        } finally {
            again.stop();
        }
        // a till that takes the ERECEIPT request but never answers
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            // Entry 2 takes the silent socket's port, and entry 35 stays on as in the first part.
            till.config(Map.of(2, String.valueOf(silent.getLocalPort()), 24, "3", 35, "true"));
            FiskalyEReceipt f = Robolectric.buildActivity(FiskalyEReceipt.class, receipt).setup().get();
            // The connection error text from the app's resources appears once no answer has come.
            TestTill.waitFor(() -> f.textViewQRCodeLink.getText().toString().equals(f.getString(R.string.FehlerKassenVerbindung)));
            // ESC ends the screen and its polling
            f.findViewById(R.id.buttonFisQR_ESC).performClick();
            assertTrue(f.isFinishing());
        }
    }
}
