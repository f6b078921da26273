/*
 * Drives the app's screens under Robolectric against a TestTill that is built before each test and
 * stopped after it. The tests then compare what the screens show, and the files the app stores,
 * with the till's own files. Helper methods reach PassWord the way the launcher does, pick
 * options-menu entries by title, type PINs and poll until background work reaches the views. The
 * tests cover the master-data download, PIN login, the time clock, the server, SumUp and printer
 * settings, and a download routed over a shadowed Bluetooth device.
 */
package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import app.booking.AppConfig;
import app.booking.PosEntry;
import till.BluetoothGateway;

/** The till link: master data download, login and time clock through the till, settings, Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class TillLinkTest {

    /**
     * Replaced before each test and stopped after it; the tests change its data through
     * masterData, config and its data folder.
     */
    TestTill till;

    @Before
    public void setUp() throws Exception {
        till = new TestTill();
    }

    @After
    public void tearDown() {
        till.stop();
    }

    /** PassWord as the launcher's PW button starts it. */
    static PassWord passWord() {
        // Builds the launcher, clicks its PW button, then builds PassWord from the Intent that
        // click queued, so PassWord starts with the launcher's extras.
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        plan.findViewById(R.id.imageButtonPW).performClick();
        return Robolectric.buildActivity(PassWord.class, shadowOf(plan).getNextStartedActivity()).setup().get();
    }

    /** Picks the options-menu entry with this title; returns the Intent of the screen it starts. */
    static Intent menu(Activity a, String title) {
        // Builds the menu the activity would show and selects every item whose title matches. If
        // no title matches, nothing is started and getNextStartedActivity gives null.
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++) {
            MenuItem item = m.getItem(i);
            if (title.equals(String.valueOf(item.getTitle()))) a.onOptionsItemSelected(item);
        }
        return shadowOf(a).getNextStartedActivity();
    }

    static void pin(PassWord pw, String digits) {
        // Index 9 - digit means index i holds the key for digit 9 - i: PIN 4711 clicks indexes 5,
        // 2, 8, 8, then OK. A non-digit gives an index outside 0..9 and throws.
        for (char c : digits.toCharArray()) pw.digitButtons[9 - (c - '0')].performClick();
        pw.okButton.performClick();
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /** Like TestTill.waitFor, with a longer limit for the download's pauses between files. */
    static void waitFor(BooleanSupplier c, int seconds) throws Exception {
        // Each round runs the main looper's pending tasks, so results posted from worker threads
        // reach the views, then sleeps 25 ms.
        for (long end = System.currentTimeMillis() + seconds * 1000L; !c.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Checked once more after the loop, so a condition that turns true right at the deadline
        // still passes.
        assertTrue("timed out", c.getAsBoolean());
    }

    @Test
    public void masterDataDownloadStoresTheTillsFiles() throws Exception {
        PassWord pw = passWord();
        StammDaten st = Robolectric.buildActivity(StammDaten.class, menu(pw, "Reorganisation")).setup().get();
        // ABT_ALL first: the plan button adds the files of the plans it names (POS*01)
        for (int id : new int[] {R.id.button_ST04, R.id.button_ST01, R.id.button_ST02, R.id.button_ST03}) {
            // Cleared before each click so the wait sees this download's OK, not the one left by
            // the previous button.
            st.statusText2.setText("");
            st.findViewById(id).performClick();
            waitFor(() -> text(st.statusText2).equals("OK"), 40);
        }
        for (String n : new String[] {"ABT_ALL", "POSPLAN", "POSART", "POSGRP", "POSUGRP", "POSADDON", "POSTXT", "POSPLAN01",
                "POSART01", "POSGRP01", "POSUGRP01", "POSADDON01", "ZART", "BED", "GAdresse", "RPRINT", "BPRINT", "GSYS", "HVK"}) {
            // The stored copy must be the till file without trailing whitespace plus the #E# end
            // marker; the message names the file that differs.
            assertEquals(n, till.tillFile(n + ".TXT").stripTrailing() + "#E#", TestTill.appFile(n + ".TXT"));
        }
        assertEquals("Daten übertragen..", text(st.statusText3));
        // the booking screens read the stored files
        List<?> groups = new PosEntry().loadEntries(true, 0, 0);
        assertEquals("Beilagen", ((PosEntry) groups.get(0)).text);
        assertEquals(3, groups.size());
    }

    @Test
    public void loginThroughTillShowsTimesAndWrongPinIsRefused() throws Exception {
        till.masterData("BED.TXT");
        till.config(Map.of(29, "true"));
        // The clock-in time is 3 h 15 min ago: 3*3600 + 15*60 = 11700 s, which gives the expected
        // ARBEITS-ZEIT of 3:15 below.
        long since = Instant.now().getEpochSecond() - 3 * 3600 - 15 * 60;
        // Written straight into the till's data folder: entry 1 in state A with that start time.
        Files.writeString(new File(till.data, "ZEIT.TXT").toPath(), "1;A;" + since + ";0;0;#");
        PassWord pw = passWord();
        pin(pw, "4711");
        // Checked right after the clicks without waiting, so the refusal of 4711 must show within
        // the click handling.
        assertEquals(pw.getString(R.string.FalscheID), text(pw.infoText));
        pin(pw, "1111");
        TestTill.waitFor(() -> text(pw.statusView).startsWith("ARBEITS-ZEIT"));
        // The expected clock-in time as HH:mm in the default time zone.
        String login = DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochSecond(since).atZone(ZoneId.systemDefault()));
        assertEquals("ANMELDUNG: " + login, text(pw.passwordView));
        assertEquals("ARBEITS-ZEIT: 3:15", text(pw.statusView));
        assertEquals("Herr Muster Max", text(pw.infoText));
        assertEquals(View.VISIBLE, pw.continueButton.getVisibility());
        assertEquals(View.VISIBLE, pw.pauseButton.getVisibility());
        assertFalse(pw.isFinishing());
    }

    @Test
    public void timeClockOnPauseOffAndNoAnswer() throws Exception {
        till.masterData("BED.TXT");
        till.config(Map.of(29, "true"));
        PassWord pw = passWord();
        pin(pw, "1111");
        // Waited for because the button only becomes visible after the till has answered.
        TestTill.waitFor(() -> pw.onOffButton.getVisibility() == View.VISIBLE);
        assertEquals(pw.getString(R.string.Anmelden), text(pw.onOffButton));
        // Clocking on closes PassWord with RESULT_OK and BedNr 1, and the till's ZEIT.TXT record
        // moves to state A.
        pw.onOffButton.performClick();
        TestTill.waitFor(pw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pw).getResultCode());
        assertEquals(1, shadowOf(pw).getResultIntent().getIntExtra("BedNr", 0));
        assertTrue(till.tillFile("ZEIT.TXT").startsWith("1;A;"));

        PassWord pw2 = passWord();
        pin(pw2, "1111");
        TestTill.waitFor(() -> pw2.pauseButton.getVisibility() == View.VISIBLE);
        // The first pause click moves the record to P and shows PAUSE:; the second returns it to A
        // and closes the screen.
        pw2.pauseButton.performClick();
        TestTill.waitFor(() -> text(pw2.passwordView).startsWith("PAUSE: "));
        assertTrue(TestTill.screen(pw2.getWindow().getDecorView()).contains("PAUSEN-ZEIT: 0:00"));
        assertTrue(till.tillFile("ZEIT.TXT").startsWith("1;P;"));
        pw2.pauseButton.performClick();
        TestTill.waitFor(pw2::isFinishing);
        assertTrue(till.tillFile("ZEIT.TXT").startsWith("1;A;"));

        PassWord pw3 = passWord();
        pin(pw3, "1111");
        TestTill.waitFor(() -> pw3.pauseButton.getVisibility() == View.VISIBLE);
        // Clocking off from state A leaves the screen open, shows Abgemeldet and moves the record
        // to X.
        pw3.onOffButton.performClick();
        TestTill.waitFor(() -> text(pw3.statusView).equals(pw3.getString(R.string.Abgemeldet)));
        assertTrue(till.tillFile("ZEIT.TXT").startsWith("1;X;"));
        // With the till stopped, the next click's request fails: the screen shows the connection
        // error and stays open.
        till.stop();
        pw3.onOffButton.performClick();
        TestTill.waitFor(() -> text(pw3.infoText).equals(pw3.getString(R.string.FehlerKassenVerbindung)));
        assertFalse(pw3.isFinishing());
    }

    @Test
    public void myConfigSavesServerAddress() throws Exception {
        till.config(Map.of(29, "true", 36, "GW"));
        // A snapshot taken before any change; the expected file below is this text with only host
        // and port replaced.
        String before = TestTill.appFile("Config.Txt");
        PassWord pw = passWord();
        Intent system = menu(pw, "System");
        MyConfig mc = Robolectric.buildActivity(MyConfig.class, system).setup().get();
        long start = System.nanoTime();
        menu(mc, "Download/Raumplan"); // the room plan pictures load off the UI thread
        // 2_500_000_000 ns is 2.5 s; the menu click has to return within that.
        assertTrue(System.nanoTime() - start < 2_500_000_000L);
        mc.hostEdit.setText("localhost");
        mc.portEdit.setText("1052");
        mc.findViewById(R.id.butConOK).performClick();
        // 111 is the result code MyConfig sets on OK; the same code and Intent are handed back to
        // PassWord below.
        assertEquals(111, shadowOf(mc).getResultCode());
        assertEquals(before.replace("127.0.0.1;", "localhost;").replace(till.port + ";", "1052;"), TestTill.appFile("Config.Txt"));
        // Delivers MyConfig's result to PassWord as the system would, after which its settings
        // hold the new host and port.
        shadowOf(pw).receiveResult(system, 111, shadowOf(mc).getResultIntent());
        assertEquals("localhost", pw.settings.serverHost);
        assertEquals(1052, pw.settings.serverPort);
        assertTrue(pw.settings.showTip && pw.settings.hasFooterText);
    }

    @Test
    public void sumUpImportAndPrinterSettingsAreSaved() throws Exception {
        MyConfig mc = Robolectric.buildActivity(MyConfig.class, menu(passWord(), "System")).setup().get();
        ConfigBTSumUp su = Robolectric.buildActivity(ConfigBTSumUp.class, menu(mc, "SumUp")).setup().get();
        // a till that answers only after two seconds: the import waits for the file
        try (ServerSocket slow = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            // Port 0 gave a free port; config entry 2 points at it, so the import's request
            // reaches this socket.
            till.config(Map.of(2, String.valueOf(slow.getLocalPort())));
            new Thread(() -> {
                // Serves one connection: after 2 s it reads what has arrived, then answers with
                // the till's SMPCONFIG.TXT plus #E#.
                try (Socket s = slow.accept()) {
                    Thread.sleep(2000);
                    s.getInputStream().readNBytes(s.getInputStream().available());
                    s.getOutputStream().write((till.tillFile("SMPCONFIG.TXT") + "#E#").getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }).start();
            su.importButton.performClick();
            // DEMO-KEY in the key field shows the delayed answer was read; the socket is closed
            // when the try block ends.
            TestTill.waitFor(() -> text(su.keyField).equals("DEMO-KEY"));
        }
        assertEquals("Musterstadt", text(su.address6Field));
        su.secretField.setText("new-secret"); // typed over the imported one
        su.findViewById(R.id.button_CF_BT_SUM_OK).performClick();
        // Each field is followed by ";" and the platform line separator; the file ends in #E# with
        // nothing after it.
        String n = System.lineSeparator();
        assertEquals(String.join(";" + n, "DEMO-KEY", "Zur Linde", "Kasse 1", "0001", "Von", "Musterstadt", "Nach",
                "Musterstadt", "demo-client", "new-secret", "false", "#E#"), TestTill.appFile("ConfigBTSumUp.Txt"));
        // A fresh AppConfig reads the typed secret back as secondExtraLine.
        assertEquals("new-secret", new AppConfig().secondExtraLine);

        ConfigBTPrn prn = Robolectric.buildActivity(ConfigBTPrn.class, menu(mc, "Drucker")).setup().get();
        prn.nameEdit.setText("Drucker 1");
        prn.macEdit.setText("00:11:22:33:44:55");
        prn.lineWidthEdit.setText("42");
        prn.onSwitch.setChecked(true);
        prn.findViewById(R.id.button_CF_BT_OK).performClick();
        assertTrue(prn.isFinishing());
        AppConfig read = new AppConfig();
        assertEquals("Drucker 1", read.btDeviceName);
        assertEquals("00:11:22:33:44:55", read.btDeviceAddress);
        // The line width of 42 typed above is read back as btTimeout.
        assertEquals(42, read.btTimeout);
        // The checked switch gives btReconnect true, while btAutoConnect stays false.
        assertTrue(read.btReconnect && !read.btAutoConnect);
    }

    @Test
    public void requestsGoOverBluetoothGatewayAndAreLogged() throws Exception {
        PassWord pw = passWord();
        // the gateway name set after the start: the launcher's plan requests went over TCP
        till.config(Map.of(25, "true", 36, "G4-GATEWAY"));
        // A bonded device named like config entry 36, with BLUETOOTH_CONNECT granted.
        BluetoothDevice gateway = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(gateway).setName("G4-GATEWAY");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(gateway));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The shadow socket for the standard serial-port UUID; BluetoothGateway gets its output
        // sink, its input feeder and the till's host and port.
        ShadowBluetoothSocket link = shadowOf(gateway.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
        new BluetoothGateway(link.getOutputStreamSink(), link.getInputStreamFeeder(), "127.0.0.1", till.port).start();

        StammDaten st = Robolectric.buildActivity(StammDaten.class, menu(pw, "Reorganisation")).setup().get();
        st.findViewById(R.id.button_ST04).performClick();
        TestTill.waitFor(() -> text(st.statusText2).equals("OK"));
        assertEquals(till.tillFile("ABT_ALL.TXT").stripTrailing() + "#E#", TestTill.appFile("ABT_ALL.TXT"));
        // The gateway route must leave at least one protocol file.
        assertFalse(storage.FileStore.listProtocolFiles().isEmpty());
    }
}
