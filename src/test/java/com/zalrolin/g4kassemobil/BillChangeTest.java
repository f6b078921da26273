/*
 * Runs on BookingTest's till and helpers: most tests open the bill of table 2 and drive
 * SendStorno, MengeSplitt or KitchenInfo through their buttons. They then check the bill page, the
 * app's files (TMPTSH_1003, ABT_01, BP) and the till's files (KSS1_1003, ABT_01, PRINTS). Till
 * calls finish asynchronously, so each step waits for the screen to finish or show its result
 * before asserting. One test writes ABT_01.TXT directly and checks that an update leaves it
 * exactly as written.
 */
package com.zalrolin.g4kassemobil;

import static com.zalrolin.g4kassemobil.BookingTest.app;
import static com.zalrolin.g4kassemobil.BookingTest.back;
import static com.zalrolin.g4kassemobil.BookingTest.bill;
import static com.zalrolin.g4kassemobil.BookingTest.open;
import static com.zalrolin.g4kassemobil.BookingTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing a booked bill: storno, quantity split and the kitchen note (table 2 has bill 1003 at the till). */
@RunWith(RobolectricTestRunner.class)
public class BillChangeTest {

    /**
     * The BookingTest instance owns the till and the files; its setUp and tearDown run around each
     * test here.
     */
    final BookingTest data = new BookingTest();

    @Before
    public void setUp() throws Exception {
        data.setUp();
    }

    @After
    public void tearDown() {
        data.tearDown();
    }

    static Buchung2Frag openBill() throws Exception {
        Buchung2Frag b = open(1, 2);
        // The booked lines come from the till asynchronously, so the test waits until the
        // Schnitzel line shows on the bill page.
        TestTill.waitFor(() -> bill(b).contains("Schnitzel Wiener Art"));
        return b;
    }

    /** Checks row and presses the bill's delete button: a booked line opens SendStorno. */
    static SendStorno storno(Buchung2Frag b, int row) {
        ListView lv = b.orderPage.listView;
        // Clearing first leaves only the given row checked when the delete button reads the
        // selection.
        lv.clearChoices();
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        b.orderPage.deleteButton.performClick();
        return started(b, SendStorno.class);
    }

    @Test
    public void stornoCancelsLinesUntilTheTableIsFree() throws Exception {
        Buchung2Frag b = openBill();
        SendStorno st = storno(b, 1); // Schnitzel with its add-ons
        st.findViewById(R.id.buttStornoOk).performClick();
        TestTill.waitFor(st::isFinishing);
        back(b, st);
        assertFalse(bill(b).contains("Schnitzel"));
        assertFalse(app("TMPTSH_1003.TXT").contains("Schnitzel"));
        assertFalse(BookingTest.till.tillFile("KSS1_1003.TXT").contains("Schnitzel"));
        // S_GES is the stored bill total, which must fall to 7.0.
        assertEquals(7.0, new org.json.JSONObject(app("TMPTSH_1003.TXT")).getDouble("S_GES"), 1e-9); // the Cola left
        // The table keeps its entry with bill 1003 in the app's plan while a line is left.
        assertTrue(app("ABT_01.TXT").contains("{\"T_NR\":2,\"R_NR\":\"1003\",\"BC\":1,"));

        st = storno(b, 0); // the last line: the table is freed and the bill closes
        st.findViewById(R.id.buttStornoOk).performClick();
        TestTill.waitFor(st::isFinishing);
        back(b, st);
        // After the last storno the app's plan drops table 2, while the till's plan keeps it with
        // an empty R_NR.
        assertFalse(app("ABT_01.TXT").contains("\"T_NR\":2,"));
        assertTrue(BookingTest.till.tillFile("ABT_01.TXT").contains("{\"T_NR\":2,\"R_NR\":\"\""));
        // 888 is a result TischPlan answers by reloading the plan.
        assertEquals(888, shadowOf(b).getResultCode());
    }

    @Test
    public void stornoOfTheOnlyBookedLineBesideANewOneEmptiesTheStoredBill() throws Exception {
        java.nio.file.Path kss1 = new java.io.File(BookingTest.till.data, "KSS1_1003.TXT").toPath(); // the Schnitzel alone
        // The lazy regex cuts from the first entry with A_NR 101 up to its first "},", so that
        // entry goes and the next one stays intact.
        java.nio.file.Files.writeString(kss1, java.nio.file.Files.readString(kss1).replaceFirst("\\{\"A_NR\":101.*?\\},", ""));
        Buchung2Frag b = openBill();
        ListView lv = b.orderPage.listView;
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        b.orderPage.plusButton.performClick(); // a new, unbooked Schnitzel
        SendStorno st = storno(b, 0);
        st.findViewById(R.id.buttStornoOk).performClick();
        TestTill.waitFor(st::isFinishing);
        assertFalse(app("TMPTSH_1003.TXT").contains("Schnitzel"));
    }

    @Test
    public void stornoRefusedByTheTillIsShown() throws Exception {
        Buchung2Frag b = openBill();
        SendStorno st = storno(b, 0);
        // With the till's KSS1 file gone the till refuses the storno: the screen must show the
        // error and stay open, and the bill must keep both lines.
        new java.io.File(BookingTest.till.data, "KSS1_1003.TXT").delete(); // paid elsewhere meanwhile
        st.findViewById(R.id.buttStornoOk).performClick();
        TestTill.waitFor(() -> TestTill.screen(st.getWindow().getDecorView()).contains("Fehler Storno!"));
        assertTrue(TestTill.screen(st.getWindow().getDecorView()).contains("Rechnung 1003 nicht offen"));
        assertFalse(st.isFinishing());
        assertEquals(2, b.orderPage.items.size());
    }

    @Test
    public void plusOnABookedLineLeavesItsAddOnsAlone() throws Exception {
        java.nio.file.Path kss1 = new java.io.File(BookingTest.till.data, "KSS1_1003.TXT").toPath(); // cranberries twice
        // Every entry with price 0.8 and quantity 1 gets quantity 2 before the bill opens.
        java.nio.file.Files.writeString(kss1, java.nio.file.Files.readString(kss1).replace("\"PREIS\":0.8,\"MENGE\":1", "\"PREIS\":0.8,\"MENGE\":2"));
        Buchung2Frag b = openBill();
        ListView lv = b.orderPage.listView;
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        b.orderPage.plusButton.performClick();
        assertEquals(3, b.orderPage.items.size());
        assertEquals(2, b.orderPage.items.get(1).addons.get(1).quantity);
        // The add-on keeps quantity 2, total 2 × 0.8 = 1.6, while the third line is the new one.
        assertEquals(1.6, b.orderPage.items.get(1).addons.get(1).total, 1e-9);
    }

    @Test
    public void aBrokenTableEntryLosesNoOtherTable() throws Exception {
        String abt = "{\"ABTEILUNG\":[{\"T_NR\":5,\"R_NR\":\"1010\"},"
                + "{\"T_NR\":6,\"R_NR\":\"1011\",\"BC\":1,\"S_GES\":9.5,\"B_NR\":1,\"B_NAME\":\"Max\"}]}#E#";
        storage.FileStore.writeFile("ABT_01.TXT", abt);
        app.booking.Department2.updateDepartment(6, 1, 12.0, 2, false);
        // The file must stay byte for byte as written, table 5's short entry and the trailer
        // included.
        assertEquals(abt, app("ABT_01.TXT"));
    }

    @Test
    public void quantitySplitMakesALineOfOne() throws Exception {
        Buchung2Frag b = openBill();
        ListView lv = b.orderPage.listView;
        // The long-click listener is called directly; on row 0 it opens MengeSplitt.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(0, null, lv), 0, 0); // Cola x2
        MengeSplitt ms = started(b, MengeSplitt.class);
        ms.findViewById(R.id.buttStornoOk).performClick();
        TestTill.waitFor(ms::isFinishing);
        back(b, ms);
        String kss1 = BookingTest.till.tillFile("KSS1_1003.TXT");
        // The till now holds two lines of quantity 1, one under LFD_B_NR 1 and the split one under
        // 5; the app's TMPTSH file must carry the new number too.
        assertTrue(kss1, kss1.contains("\"MENGE\":1,\"LFD_B_NR\":\"1\"") && kss1.contains("\"MENGE\":1,\"LFD_B_NR\":\"5\""));
        assertTrue(app("TMPTSH_1003.TXT").contains("\"LFD_B_NR\":\"5\""));
        assertEquals(3, b.orderPage.items.size());
        // Each bill row shows the padded name, the quantity and the price; one Cola line of 1
        // heads the bill and the other ends it.
        assertTrue(bill(b), bill(b).startsWith("Cola 0,3l      \n  1\n3.50\n"));
        assertTrue(bill(b), bill(b).endsWith("Cola 0,3l      \n  1\n3.50\n"));
    }

    @Test
    public void kitchenNoteGoesToTheChosenPrinter() throws Exception {
        Buchung2Frag b = openBill();
        b.onOptionsItemSelected(b.actionItem1); // bill page: kitchen note
        KitchenInfo ki = started(b, KitchenInfo.class);
        // KitchenInfo fills a bare MenuBuilder itself, so a printer item can be picked by its id.
        android.view.Menu m = new androidx.appcompat.view.menu.MenuBuilder(ki);
        ki.onCreateOptionsMenu(m);
        ki.onOptionsItemSelected(m.findItem(2)); // the second printer of BPRINT.TXT
        ki.inputText.setText("Tisch 2 bitte schnell");
        ki.findViewById(R.id.imageKittchenPrint).performClick();
        TestTill.waitFor(ki::isFinishing);
        // The till's print file gets the printer's header, a line with department, table and
        // waiter, then the note.
        assertTrue(BookingTest.till.tillFile("PRINTS.TXT").contains("Bar-Theke ====\nINFO  Abt 1  Tisch 2  Kellner 1\nTisch 2 bitte schnell"));
        // BP.TXT keeps the chosen printer as id;name, and the next KitchenInfo preselects that id.
        assertEquals("2;Bar-Theke", app("BP.TXT"));
        KitchenInfo again = started(b, KitchenInfo.class);
        assertEquals(2, again.selectedId);

        // for an article the note is handed back instead of printed
        android.content.Intent forArticle = new android.content.Intent(shadowOf(b).peekNextStartedActivity())
                .putExtra("4Artikel", true).putExtra("ArtikelBez", "Schnitzel Wiener Art");
        // The same start intent with 4Artikel and the article name.
        KitchenInfo art = org.robolectric.Robolectric.buildActivity(KitchenInfo.class, forArticle).setup().get();
        art.inputText.setText("ohne Salz");
        art.findViewById(R.id.imageKittchenPrint).performClick();
        // Result 100 returns the note in INFOTEXT and prints nothing.
        assertEquals(100, shadowOf(art).getResultCode());
        assertEquals("ohne Salz", shadowOf(art).getResultIntent().getStringExtra("INFOTEXT"));
    }
}
