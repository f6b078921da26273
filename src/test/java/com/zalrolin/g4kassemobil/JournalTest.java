/*
 * Drives the receipt journal screen and the log screens under Robolectric. Each test uses a
 * TestTill that is started fresh before it and stopped after it. A test builds TischPlan, then
 * opens ShowRchJournal through open, which waits for the till's answer. It then acts on rows
 * through choose, which plays the long press, the RJChoice button and the hand-back of the result,
 * in that order. Outcomes are checked on the screens, in files at the till and in the app, and in
 * the result intent the journal finishes with.
 */
package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Receipt journal: list and waiter filter, reopen, reprint, articles; payment and protocol logs. */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {

    /**
     * Created anew for each test. setUp loads only the waiter and department master data, and each
     * test adds the files it needs before its first screen is built.
     */
    TestTill till;

    @Before
    public void setUp() throws Exception {
        till = new TestTill();
        till.masterData("BED.TXT", "ABT_ALL.TXT");
    }

    @After
    public void tearDown() {
        // Runs even when an assertion failed, so the next test always gets its own till.
        till.stop();
    }

    /** The plan's RJ button, then the journal once the till's RJ.TXT has come. */
    static ShowRchJournal open(TischPlan plan) throws Exception {
        // Robolectric only records the intent this click starts, so the journal is built from
        // getNextStartedActivity instead of being launched by the system.
        plan.findViewById(R.id.imageButtonRJ).performClick();
        ShowRchJournal j = Robolectric.buildActivity(ShowRchJournal.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        // the action bar menu is made (and the subtitle reset) at once, as on a device, before the till answers;
        // the list shows the stored journal until then
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Keeps the reference of the list loaded from storage. The wait ends only when a new list
        // object of two receipts replaces it, so a stored journal that already holds two rows
        // cannot end the wait early.
        Object shown = j.receipts;
        TestTill.waitFor(() -> j.receipts != shown && j.receipts.size() == 2);
        return j;
    }

    /** Long press on a row, then one of RJChoice's buttons; its result goes back to the journal. */
    static void choose(ShowRchJournal j, int row, int button) {
        ListView list = j.findViewById(R.id.listviewRJ);
        // Calls the listener directly with a null view; row is passed both as the position and as
        // the id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        Intent ask = shadowOf(j).getNextStartedActivity();
        RJChoice c = Robolectric.buildActivity(RJChoice.class, ask).setup().get();
        c.findViewById(button).performClick();
        // Robolectric does not pass results between separately built activities, so the RJChoice
        // result would never reach the journal without this call.
        shadowOf(j).receiveResult(ask, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    @Test
    public void journalListsReprintsShowsArticlesAndReopens() throws Exception {
        till.masterData("ABT_01.TXT");
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        ShowRchJournal j = open(plan);
        String rows = TestTill.screen(j.findViewById(R.id.listviewRJ));
        // The sum is formatted with String.format, like the app, so the decimal separator follows
        // the same default locale on both sides.
        assertTrue(rows, rows.contains(String.format("%9.2f", 30.0)) && rows.contains("BAR") && rows.contains("KARTE")
                && rows.contains("Sumup-BEZAHLT") && rows.contains("12:02-12:48"));
        // Two receipts whose sums add up to 52.00; the subtitle takes its count and total from the
        // rows shown.
        assertEquals("ANZ.: 2 - SUMME: " + String.format("%.2f", 52.0), j.getSupportActionBar().getSubtitle());

        // reprint of row 2 reaches the till's printer
        choose(j, 1, R.id.buttRJC_Print);
        // Waits only until the file exists; the check on its content follows once the till has
        // written it.
        TestTill.waitFor(new File(till.data, "PRINTS.TXT")::exists);
        assertTrue(till.tillFile("PRINTS.TXT").contains("RECHNUNG (KOPIE)  Rch 1002"));

        // the articles of row 1
        choose(j, 0, R.id.buttRJCShowArtikel);
        // The articles screen starts asynchronously after the choice, so peek waits without
        // consuming the intent that getNextStartedActivity then takes.
        TestTill.waitFor(() -> shadowOf(j).peekNextStartedActivity() != null);
        Intent art = shadowOf(j).getNextStartedActivity();
        assertEquals(ShowArtikelJournal.class.getName(), art.getComponent().getClassName());
        ShowArtikelJournal a = Robolectric.buildActivity(ShowArtikelJournal.class, art).setup().get();
        String shown = TestTill.screen(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Currywurst") && shown.contains("Apfelschorle 0,4l"));

        // reopen of row 1: open on its table at the till, in the app's ABT_01 and on the plan
        choose(j, 0, R.id.buttRJCTshOpen);
        TestTill.waitFor(j::isFinishing);
        Intent back = shadowOf(j).getResultIntent();
        // Result code, table, department and receipt number are joined into one string, so a
        // failure shows all four values at once.
        assertEquals("177 1 1 1001", shadowOf(j).getResultCode() + " " + back.getIntExtra("BuchTshNr", 0) + " "
                + back.getIntExtra("BuchAbtNr", 0) + " " + back.getStringExtra("BuchRchNr"));
        assertTrue(till.tillFile("ABT_01.TXT").contains("\"T_NR\":1,\"R_NR\":\"1001\""));
        assertTrue(TestTill.appFile("ABT_01.TXT").contains("\"R_NR\":\"1001\""));
        // Passes the journal's result to the plan as if it came back from ShowRchJournal; the wait
        // then checks that the plan's first department entry carries receipt 1001.
        shadowOf(plan).receiveResult(new Intent(plan, ShowRchJournal.class), 177, back);
        TestTill.waitFor(() -> "1001".equals(plan.grid.adapter.departments.get(0).receiptNr));
    }

    @Test
    public void waiterEntriesFilterTheListAndActionsTakeTheRowShown() throws Exception {
        // Loads RJ.TXT into the till from the master data, so the list below comes from that file.
        till.masterData("RJ.TXT");
        ShowRchJournal j = open(Robolectric.buildActivity(TischPlan.class).setup().get());
        // The PopupMenu serves only to supply an empty Menu for onCreateOptionsMenu to fill.
        Menu menu = new android.widget.PopupMenu(j, j.findViewById(R.id.buttonRJ)).getMenu();
        j.onCreateOptionsMenu(menu);
        // The waiter filter leaves one receipt of 24.60. The reopen below must then act on that
        // shown row, receipt 1002, and not on row 0 of the unfiltered list.
        j.onOptionsItemSelected(find(menu, "3 Paul Probe"));
        assertEquals(1, ((ListView) j.findViewById(R.id.listviewRJ)).getAdapter().getCount());
        assertEquals("ANZ.: 1 - SUMME: " + String.format("%.2f", 24.6), j.getSupportActionBar().getSubtitle());
        choose(j, 0, R.id.buttRJCTshOpen);
        TestTill.waitFor(j::isFinishing);
        assertEquals("1002", shadowOf(j).getResultIntent().getStringExtra("BuchRchNr"));
        assertTrue(till.tillFile("ABT_02.TXT").contains("\"T_NR\":3,\"R_NR\":\"1002\""));
    }

    /**
     * Compares the whole title exactly. A missing entry fails the test with its title instead of
     * returning null.
     */
    static android.view.MenuItem find(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).getTitle().toString().equals(title)) return menu.getItem(i);
        throw new AssertionError("no menu entry " + title);
    }

    @Test
    public void logScreensListShowAndDeleteFiles() throws Exception {
        // with the protocol setting on, the journal request is logged to a PROT_ file
        till.config(Map.of(25, "true"));
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        open(plan);
        Files.writeString(new File(TestTill.files(), "SUMUP_PAY_1002_001.txt").toPath(), "1234;VISA;24.60;TX1;");

        SumUpLogKontroll sums = Robolectric.buildActivity(SumUpLogKontroll.class).setup().get();
        ListView list = sums.findViewById(R.id.listviewSumUpFile);
        assertEquals("SUMUP_PAY_1002_001", TestTill.screen(list).split("\n")[2]);
        list.performItemClick(null, 0, 0);
        assertEquals(InfoAlert.class.getName(), shadowOf(sums).getNextStartedActivity().getComponent().getClassName());

        // The same activity with the Protokolle extra lists the PROT_ files instead of the payment
        // logs.
        Intent protocols = new Intent(RuntimeEnvironment.getApplication(), SumUpLogKontroll.class).putExtra("Protokolle", true);
        SumUpLogKontroll prot = Robolectric.buildActivity(SumUpLogKontroll.class, protocols).setup().get();
        ListView plist = prot.findViewById(R.id.listviewSumUpFile);
        // Taken before the delete, so the assertions at the end can still check the file and its
        // name.
        File log = (File) prot.files.get(0);
        assertTrue(log.getName().startsWith("PROT_"));
        plist.performItemClick(null, 0, 0);
        Intent show = shadowOf(prot).getNextStartedActivity();
        ShowProtokolle sp = Robolectric.buildActivity(ShowProtokolle.class, show).setup().get();
        String text = TestTill.screen(sp.getWindow().getDecorView());
        assertTrue(text, text.contains("FILE:RJ.TXT"));

        // long press → popup → "Löschen" deletes the file and its row
        plist.getOnItemLongClickListener().onItemLongClick(plist, plist.getChildAt(0), 0, 0);
        // The long press opens a PopupWindow whose content is a ListView, and item 0 of that list
        // deletes the file.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        assertFalse(log.exists());
        // The .txt ending is stripped because rows show names without it.
        assertFalse(TestTill.screen(plist).contains(log.getName().replace(".txt", "")));
    }
}
