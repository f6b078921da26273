/*
 * Pays the open bill of table 2 by card through PayWithSumUp, with the card SDK's screens run as
 * real activities and a SimulatedReader attached as the reader. payByCard replays the launcher
 * path down to the payment screen. sdkScreen builds each SDK screen the payment screen starts,
 * waits until it finishes and hands its result back. The tests then check the payment record the
 * app writes, the frames the reader exchanged and the till's files. setUp attaches a new reader
 * and logs the SDK out, so each test starts at the sign-in screen; tearDown attaches a fresh
 * reader again.
 */
package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvevo.base.analytics.monitoring.PythiaLogEvent;
import com.fenvevo.base.common.location.GoogleLocationServicesManager;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.api.ResultActivity;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.di.dagger.DaggerReaderSDKSingletonComponent;
import com.fenvevo.merchant.reader.events.UsbConnectionEvent;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;

import com.google.android.gms.location.LocationServices;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import reader.SimulatedReader;
import sdkbackend.SdkBackend;
import util.HexUtil;

/** Paying a bill by card: PayWithSumUp, the SDK's sign-in and checkout, the reader stack and the simulated reader. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

    TestTill till;
    /**
     * Records every frame it sends and receives; declineCents makes it decline that amount.
     */
    SimulatedReader reader = new SimulatedReader();

    @Before
    public void setUp() throws Exception {
        till = new TestTill();
        till.masterData("BED.TXT", "ABT_ALL.TXT", "ZART.TXT", "POSPLAN.TXT", "POSART.TXT", "POSGRP.TXT", "POSUGRP.TXT",
                "POSADDON.TXT", "POSTXT.TXT");
        // the card-payment settings as ConfigBTSumUp saves them: key, title, 6 address fields, client id, secret, on
        Files.writeString(new File(TestTill.files(), "ConfigBTSumUp.Txt").toPath(), String.join(";\n", "DEMO-KEY",
                "Zur Linde", "Kasse", "0001", "Von", "Musterstadt", "Nach", "Musterstadt", "demo-client-id",
                "demo-client-secret", "true", "#E#"));
        // The SDK finds the reader through this static field; a test can set it to null to leave
        // no reader attached.
        SimulatedReader.attached = reader;
        // The login state is static, so without this one test's login would carry over into the
        // next.
        SumUpAPI.logout();
    }

    @After
    public void tearDown() {
        // A new reader rather than null, so the static field is left with a reader attached after
        // the test.
        SimulatedReader.attached = new SimulatedReader();
        till.stop();
    }

    /** Launcher, PIN login, table 2 (bill 1003, 24.70), the bill's pay button, then the card method (2) on the bill page. */
    PayWithSumUp payByCard(RechAbDialog[] bill) throws Exception {
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        plan.findViewById(R.id.imageButtonPW).performClick();
        PassWord pw = next(plan, PassWord.class);
        for (int id : new int[] {R.id.bZ01, R.id.bZ01, R.id.bZ01, R.id.bZ01, R.id.bZOK}) pw.findViewById(id).performClick();
        back(plan, pw);
        GridView grid = plan.findViewById(R.id.gridViewTsh);
        // Waits for table 2's total of 24.70 to appear on the grid, which shows that the plan has
        // the till's data.
        TestTill.waitFor(() -> grid.getAdapter() != null && TestTill.screen(grid).contains(String.format("%.2f", 24.7)));
        // Grid position 1 is table 2.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Buchung2Frag booking = next(plan, Buchung2Frag.class);
        // The pay button only acts once the bill's lines are loaded.
        TestTill.waitFor(() -> !booking.orderPage.items.isEmpty());
        booking.orderPage.bookButton.performClick();
        // Returned through the array because the tests later hand the payment's result back to
        // this bill screen.
        bill[0] = next(booking, RechAbDialog.class);
        ListView methods = bill[0].findViewById(R.id.lVRABZArten);
        // List position 1 is the card method.
        methods.performItemClick(methods.getAdapter().getView(1, null, methods), 1, 1);
        return next(bill[0], PayWithSumUp.class);
    }

    /** Answers the SDK screen the payment screen has just opened (sign-in, checkout, settings) and hands its result back. */
    static ResultActivity sdkScreen(PayWithSumUp pay) throws Exception {
        ResultActivity screen = next(pay, ResultActivity.class);
        // The SDK screen finishes by itself once its work is done; the wait gives it time to do
        // so.
        TestTill.waitFor(screen::isFinishing);
        back(pay, screen);
        return screen;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the started intent, unlike a peek, so each call takes the next screen in start
        // order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void back(Activity to, Activity from) {
        // Fails the test if the child has not finished, then replays its result with the child's
        // own intent as the request.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static String text(Activity a) {
        return TestTill.screen(a.getWindow().getDecorView());
    }

    @Test
    public void billPaidByCardThroughTheReader() throws Exception {
        RechAbDialog[] bill = new RechAbDialog[1];
        PayWithSumUp pay = payByCard(bill);
        // The first screen started is the SDK's sign-in.
        sdkScreen(pay);
        assertTrue(text(pay).contains("TERMINAL LOGIN"));
        // The merchant button starts the checkout, which the second sdkScreen answers.
        pay.findViewById(R.id.butt_sum_merchant).performClick();
        sdkScreen(pay);

        assertEquals(456, shadowOf(pay).getResultCode());
        String payInfo = TestTill.appFile("SUMUP_PAY_1003_001.txt");
        // Semicolon-separated fields: 0 is four digits, 1 the card type, 5 the transaction code, 6
        // the foreign id, 8 the amount, 12 the status.
        String[] f = payInfo.split(";");
        assertTrue(f[0].matches("\\d{4}") && f[1].matches("VISA|MASTERCARD|MAESTRO") && f[5].startsWith("TX"));
        assertEquals("24.70", f[8]);
        assertEquals("SUCCESSFUL", f[12]);
        assertEquals(payInfo, shadowOf(pay).getResultIntent().getStringExtra("PAYINFO"));

        // the frames: device info, wait for card, the payment (module 4 command 1: 2470 cents, tip 0, EUR, the
        // foreign id); each answered by ACK and response, the payment's with the card type, last digits and code
        assertEquals(3, reader.sent.size());
        assertEquals(6, reader.received.size());
        // Frame 2 sent is the payment command; received frame 5 is the last frame of its reply.
        String payment = HexUtil.toHex(reader.sent.get(2)), approval = new String(reader.received.get(5), StandardCharsets.US_ASCII);
        // 24.70 is 2470 cents, 0x9A6, written as the eight hex digits 000009A6 after module 4
        // command 1, followed by a zero tip, the currency and the foreign id.
        assertTrue(payment, payment.contains("0401" + "000009A6" + "00000000" + HexUtil.toHex("EUR".getBytes())
                + HexUtil.toHex(f[6].getBytes())));
        assertTrue(approval.contains(f[1]) && approval.contains(f[0]) && approval.contains(f[5]));

        // The bill screen takes the payment result and books it at the till before finishing.
        back(bill[0], pay);
        TestTill.waitFor(bill[0]::isFinishing);
        assertTrue(till.tillFile("KSS2_1003.TXT").contains(payInfo.trim()));
        String rj = till.tillFile("RJ.TXT");
        // The till's journal holds a record for bill 1003 marked KARTE and BEZAHLT.
        assertTrue(rj, rj.matches("(?s).*#1003;2;1;[^#]*;KARTE;BEZAHLT;[^#]*;1;#.*"));
    }

    @Test
    public void declinedCardAndNoReader() throws Exception {
        RechAbDialog[] bill = new RechAbDialog[1];
        PayWithSumUp pay = payByCard(bill);
        sdkScreen(pay);
        // Equal to the bill's amount in cents, so the reader declines this checkout.
        reader.declineCents = 2470;
        pay.findViewById(R.id.butt_sum_merchant).performClick();
        sdkScreen(pay);
        // After a decline the payment screen stays open for another attempt.
        assertFalse(pay.isFinishing());
        assertTrue(text(pay).contains("Result code: 2 \n Message: Transaction declined"));
        // Each attempt is recorded in its own file: 001 for the first, 002 for the second.
        assertTrue(TestTill.appFile("SUMUP_1003_001.txt").contains("status='FAILED'"));

        SimulatedReader.attached = null;
        pay.findViewById(R.id.butt_sum_merchant).performClick();
        ResultActivity checkout = next(pay, ResultActivity.class);
        // Advances the main looper by five seconds so the SDK's wait for a reader runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestTill.waitFor(checkout::isFinishing);
        back(pay, checkout);
        assertTrue(text(pay).contains("Result code: 2 \n Message: No card reader found"));
        assertTrue(TestTill.appFile("SUMUP_1003_002.txt").contains("No card reader found"));
        assertFalse(pay.isFinishing());
        // An empty text means that nothing was booked to the bill at the till.
        assertEquals("", till.tillFile("KSS2_1003.TXT"));
    }

    @Test
    public void logOutAndInAgain() throws Exception {
        // Starts the payment screen directly, with just the bill number and the sum it expects.
        Intent start = new Intent().putExtra("RchNr", "1003").putExtra("dRchSumme", 24.7);
        PayWithSumUp pay = Robolectric.buildActivity(PayWithSumUp.class, start).setup().get();
        // the client id and secret are set: the token request to the card service's address fails here, login goes on
        sdkScreen(pay);
        assertTrue(SumUpAPI.isLoggedIn() && pay.merchantButton.isEnabled());

        shadowOf(Looper.getMainLooper()).idle();
        // Logging out clears the SDK's static login state, which the next assertion checks.
        pay.onOptionsItemSelected(pay.logoutMenuItem);
        assertFalse(SumUpAPI.isLoggedIn());
        pay.onOptionsItemSelected(pay.loginMenuItem);
        sdkScreen(pay);
        assertTrue(SumUpAPI.isLoggedIn());
        assertTrue(text(pay).contains("TERMINAL LOGIN"));
        // The Bluetooth menu item opens the SDK's reader troubleshooting screen at reader
        // selection.
        pay.onOptionsItemSelected(pay.bluetoothMenuItem);
        ReaderTroubleshootingActivity readers = next(pay, ReaderTroubleshootingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ReaderSelectionFragment", readers.getCurrentFragment().getClass().getSimpleName());
        // each reader in the list shows its own picture
        android.view.ViewGroup list = readers.findViewById(com.fenvevo.merchant.reader.R.id.rvReaderList);
        // Expected in list order: child i of the reader list must show pictures[i].
        int[] pictures = {com.fenvevo.merchant.reader.R.drawable.solo_homescreen, com.fenvevo.merchant.reader.R.drawable.air_homescreen,
                com.fenvevo.merchant.reader.R.drawable.three_g_homescreen, com.fenvevo.merchant.reader.R.drawable.pin_plus_homescreen};
        for (int i = 0; i < pictures.length; i++) {
            android.widget.ImageView icon = list.getChildAt(i).findViewById(com.fenvevo.merchant.reader.R.id.ivReaderIcon);
            assertEquals(pictures[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /** The payment screen sets up the SDK: the graph's USB discovery finds an attached Solo, its JSON-RPC client calls the environment's backend, calls to it alone are logged; Play services' clients run. */
    @Test
    public void paymentScreenSetsUpTheSdk() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SdkBackend backend = new SdkBackend(0);
        // the SDK's environment setting: every service on the backend stand-in
        SdkServicesTest.backendEnvironment(ctx, backend);
        payByCard(new RechAbDialog[1]);
        // The reader component exists once the payment screen has set up the SDK.
        DaggerReaderSDKSingletonComponent graph = (DaggerReaderSDKSingletonComponent) DaggerHandler.INSTANCE.getReaderComponent();

        UsbManager usb = ctx.getSystemService(UsbManager.class);
        // The false argument adds the device without permission, so discovery has to ask for it.
        shadowOf(usb).addOrUpdateUsbDevice(SdkServicesTest.usbDevice("/dev/bus/usb/001/003", "Solo"), false);
        List<Object> events = new ArrayList<>();
        java.util.function.Consumer<Object> listener = events::add;
        // Listens only while discovery runs, so only the events it raised are collected.
        ReaderModuleCoreState.getBus().register(listener);
        DaggerReaderSDKSingletonComponent.getUsbDiscoveryController(graph).discover();
        // The broadcast grants the USB permission that discovery asked for.
        ctx.sendBroadcast(new Intent("com.fenvevo.merchant.USB_PERMISSION").putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(Looper.getMainLooper()).idle();
        ReaderModuleCoreState.getBus().unregister(listener);
        assertTrue(events.toString(), events.size() == 1 && events.get(0) instanceof UsbConnectionEvent);

        try {
            JsonRpcReaderClient rpc = (JsonRpcReaderClient) DaggerReaderSDKSingletonComponent.getBindJsonRpcReaderClientProvider(graph).get();
            JSONObject answer = rpc.doJSONRequest(new JSONObject().put("method", "getReaderInfo"), "getReaderInfo", "reader",
                    ReaderModuleCoreState.getApiTriangleUrl(), null);
            assertEquals("ok", answer.getJSONObject("result").getString("status"));
            // The backend records the path, a null second part and the body of each call it
            // receives.
            assertEquals(List.of("/api/getReaderInfo null {\"method\":\"getReaderInfo\"}"), backend.rpcCalls);
        } finally {
            // Stops the backend even when an assertion fails.
            backend.stop();
        }
        List<PythiaLogEvent> logged = new ArrayList<>();
        JsonRpcCallResultLogger resultLogger = SdkServicesTest.recordingResultLogger(logged);
        resultLogger.logCubeResult(backend.base() + "card/status", 200, new JSONObject(), null, null);
        resultLogger.logCubeResult(backend.base() + "api/getReaderInfo", 200, new JSONObject(), null, null);
        // Of the two URLs on the backend, only one produces a log event.
        assertEquals(1, logged.size());

        // Play services' location client runs: on this device without Play services it says so
        List<String> failures = new ArrayList<>();
        // Built from Play services' real settings and fused-location clients; its failure callback
        // reports why no location is available.
        new GoogleLocationServicesManager(LocationServices.getSettingsClient(ctx), LocationServices.getFusedLocationProviderClient(ctx),
                ctx.getSystemService(android.location.LocationManager.class), new LocationServicesHealthTracker(null))
                .getLastKnownLocation(new LocationManager.LocationAvailableListener() {
                    public void onLocationSuccess(android.location.Location location) { }
                    public void onLocationFailure(String message) { failures.add(message); }
                });
        TestTill.waitFor(() -> !failures.isEmpty());
        assertTrue(failures.get(0), failures.get(0).contains("LocationServices.API is not available"));
    }
}
