/*
 * Drives the TischPlan activity under Robolectric against a TestTill that serves the master data
 * files, in both of its views: the seat plan in the FragGTP fragment, hit by taps computed from
 * each Department2's position fields, and the GridView, hit by item clicks. A typical path builds
 * the plan and waits until the till's bills are merged into the view. It then answers the PassWord
 * screen through login and checks the extras of the Buchung2Frag launch through the one-line
 * summary from booking. Results handed back to the plan are checked to make it fetch ABT_01.TXT
 * again, and setUp and tearDown give every test a fresh till with BED.TXT and ABT_ALL.TXT loaded.
 */
package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.GridView;

import app.booking.Department2;
import app.booking.SeatMapView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The table plan: seat plan and grid with the till's bills, departments, opening tables, DVK, RJ, results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PlanTest {

    TestTill till;

    @Before
    public void setUp() throws Exception {
        till = new TestTill();
        // Loaded before any activity is built, since the plans built in the tests fetch from the
        // till right away; tests that need more files load them later, just before the screen that
        // reads them.
        till.masterData("BED.TXT", "ABT_ALL.TXT");
    }

    @After
    public void tearDown() {
        till.stop();
    }

    /**
     * Linear search by tableNr over the view's current departments; throwing AssertionError makes
     * an absent table fail the test with its number instead of a NullPointerException further on.
     */
    static Department2 table(SeatMapView v, int nr) {
        for (Department2 d : v.departments) if (d.tableNr == nr) return d;
        throw new AssertionError("no table " + nr);
    }

    /** A finger on the middle of the table's seat, as SeatMapView places it. */
    static void tap(SeatMapView v, int nr) {
        Department2 d = table(v, nr);
        // The position fields are read as percentages: pendingCount is the left edge and openCount
        // the width, so with width 1000, pendingCount 10 and openCount 20 the finger lands at 1000
        // / 100 * (10 + 10) = 200.
        float x = (float) (v.width / 100.0 * (d.pendingCount + d.openCount / 2.0));
        // Vertically the usable height excludes bottomReserve and the result is shifted by
        // topMargin: height 1100, bottomReserve 100, servedCount 40, printedCount 10 and topMargin
        // 50 give 1000 / 100 * (40 + 5) + 50 = 500.
        float y = (float) ((v.height - v.bottomReserve) / 100.0 * (d.servedCount + d.printedCount / 2.0)) + v.topMargin;
        // Only ACTION_DOWN is sent, so each tap in the tests counts on the view acting on the down
        // event alone.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    static Intent next(Activity a, Class<?> screen) {
        // Robolectric hands out each started intent once, in launch order, so every call must
        // match one launch; with nothing started the intent is null and getComponent throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static String booking(Intent b) {
        // Absent extras read as their defaults, so SPK shows -1 and L shows true only when
        // missing; "SPK0" or "Lfalse" in an expected string therefore means the plan set the
        // extra, and cBC reports only whether that string exists, not its value.
        return b.getStringExtra("RchNr") + " T" + b.getIntExtra("TshNr", 0) + " A" + b.getIntExtra("AbtNr", 0)
                + " K" + b.getIntExtra("KellnerNr", 0) + " " + b.getStringExtra("Kellner") + " SPK" + b.getIntExtra("SPK", -1)
                + " PS" + b.getIntExtra("PreisStufe", 0) + " DVK" + b.getBooleanExtra("DVK", false)
                + " KSS1" + b.getBooleanExtra("READKSS1", false) + " L" + b.getBooleanExtra("LocalMode", true)
                + " cBC" + (b.getStringExtra("cBC") != null);
    }

    /** The PassWord screen the plan opened hands waiter 1 back (the login itself is AppStartTest's). */
    static void login(TischPlan plan) {
        // The plan must have started PassWord before anything else; the OK result carries waiter
        // 1, which is why every later booking string shows "K1 Max Muster".
        Intent pw = next(plan, PassWord.class);
        shadowOf(plan).receiveResult(pw, Activity.RESULT_OK,
                new Intent().putExtra("BedNr", 1).putExtra("BedName", "Max").putExtra("BedVName", "Muster"));
    }

    @Test
    public void seatPlanShowsBillsOpensTablesAndSwitchesDepartment() throws Exception {
        till.config(Map.of(22, "true", 33, "true"));
        // A single byte, not a real image: the later check only looks for the file name in the
        // bitmap's description.
        Files.write(new File(TestTill.files(), "ABT_01.png").toPath(), new byte[] {1});
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        FragGTP frag = plan.seatPlan;
        // Receipt 1003 on table 2 appears only once the till's bills are merged, so the assertions
        // below don't race the load.
        TestTill.waitFor(() -> "1003".equals(table(frag.planView, 2).receiptNr));
        Department2 t2 = table(frag.planView, 2), t5 = table(frag.planView, 5);
        assertEquals("Max Muster 24.7 2 / Erika Beispiel 24.4 2", t2.deptName + " " + t2.total + " " + t2.itemCount
                + " / " + t5.deptName + " " + t5.total + " " + t5.itemCount);
        assertEquals("", table(frag.planView, 1).receiptNr);
        assertTrue(shadowOf(frag.planView.bitmap).getDescription().contains("ABT_01.png"));

        // a tap before the login asks for the waiter first, then opens the table with its open bill
        tap(frag.planView, 2);
        // login must consume the PassWord launch before next can reach the Buchung2Frag launch,
        // since intents come out in launch order.
        login(plan);
        Intent b = next(plan, Buchung2Frag.class);
        assertEquals("1003 T2 A1 K1 Max Muster SPK0 PS1 DVKfalse KSS1true Lfalse cBCtrue", booking(b));
        // The item files are loaded only here, before the bill screen that reads them is built.
        till.masterData("POSPLAN.TXT", "POSART.TXT", "POSGRP.TXT", "POSADDON.TXT", "POSTXT.TXT");
        Buchung2Frag bill = Robolectric.buildActivity(Buchung2Frag.class, b).setup().get();
        File kss1 = new File(TestTill.files(), "TMPTSH_1003.TXT");
        // The bill screen writes a file named after the receipt number; waitFor polls until it
        // exists before its contents are read.
        TestTill.waitFor(kss1::exists);
        assertTrue(TestTill.appFile(kss1.getName()).contains("Schnitzel"));
        assertFalse(bill.isFinishing());
        // back on the plan (888), the same table opens again with the next tap
        Files.writeString(new File(till.data, "ABT_01.TXT").toPath(), till.tillFile("ABT_01.TXT").replace("24.7", "30.0"));
        shadowOf(plan).receiveResult(b, 888, new Intent());
        TestTill.waitFor(() -> table(frag.planView, 2).total == 30.0);
        tap(frag.planView, 2);
        assertEquals("1003", next(plan, Buchung2Frag.class).getStringExtra("RchNr"));

        // long-click mode: ABT shows department 2 from the till (no ABT_02.png), DVK, RJ and PW
        frag.abtButton.performLongClick();
        // The switch to department 2 is complete once ticketNumber is 2 and five departments are
        // shown.
        TestTill.waitFor(() -> frag.planView.ticketNumber == 2 && frag.planView.departments.size() == 5);
        // Without an ABT_02.png in the files the bitmap is not built from any png.
        assertFalse(shadowOf(frag.planView.bitmap).getDescription().contains(".png"));
        tap(frag.planView, 1);
        assertEquals("-123456789 T1 A2 K1 Max Muster SPK1 PS2 DVKfalse KSS1false Lfalse cBCtrue", booking(next(plan, Buchung2Frag.class)));
        frag.dvkButton.performLongClick();
        assertTrue(next(plan, Buchung2Frag.class).getBooleanExtra("DVK", false));
        frag.rjButton.performLongClick();
        next(plan, ShowRchJournal.class);
        frag.pwButton.performLongClick();
        next(plan, PassWord.class);
    }

    @Test
    public void gridOpensTablesAndShowsThePlanAsTheTillHasItAfterEachResult() throws Exception {
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        GridView grid = plan.findViewById(R.id.gridViewTsh);
        TestTill.waitFor(() -> TestTill.screen(grid).contains(String.format("%.2f", 24.4)));
        plan.findViewById(R.id.imageButtonPW).performClick();
        login(plan);

        grid.performItemClick(null, 4, 4);
        Intent b = next(plan, Buchung2Frag.class);
        assertEquals("1004 T5 A1 K1 Max Muster SPK0 PS1 DVKfalse KSS1true Lfalse cBCtrue", booking(b));
        plan.findViewById(R.id.imageButtonDVK).performClick();
        Intent dvk = next(plan, Buchung2Frag.class);
        assertTrue(dvk.getBooleanExtra("DVK", false));
        plan.findViewById(R.id.imageButtonRJ).performClick();
        next(plan, ShowRchJournal.class);

        // whatever comes back (booked, paid, moved, cancelled/reopened, back), the plan is fetched again
        String abt = till.tillFile("ABT_01.TXT");
        // Each code writes its own total, for example 11 turns 24.4 into 11.5, shown as "11.50",
        // so a pass proves that this result in particular triggered a fetch.
        for (int code : new int[] {11, 12, 77, 177, 888}) {
            Files.writeString(new File(till.data, "ABT_01.TXT").toPath(), abt.replace("24.4", code + ".5"));
            shadowOf(plan).receiveResult(b, code, new Intent());
            TestTill.waitFor(() -> TestTill.screen(grid).contains(String.format("%.2f", code + 0.5)));
        }
        // The app keeps its own copy of ABT_01.TXT, which ends up with the last total fetched.
        assertTrue(TestTill.appFile("ABT_01.TXT").contains("888.5"));

        plan.findViewById(R.id.imageButtonAbt).performClick();
        // A short click on ABT also switches department; the grid of department 2 has five
        // entries, and position 2 is table 3.
        TestTill.waitFor(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(null, 2, 2);
        assertEquals("-123456789 T3 A2 K1 Max Muster SPK1 PS2 DVKfalse KSS1false Lfalse cBCtrue", booking(next(plan, Buchung2Frag.class)));
    }

    @Test
    public void offlineOrdersAreMarkedAndRjOpensThem() throws Exception {
        // A stored order for table 3 with receipt -123456789, written to the app files before the
        // plan is built so the first load sees it.
        Files.writeString(new File(TestTill.files(), "ORDER_003_01.TXT").toPath(), "{\"R_NR\":\"-123456789\",\"T_NR\":3,"
                + "\"ABT_NR\":1,\"B_NR\":2,\"ARTIKEL\":[{\"A_NR\":101,\"A_TXT\":\"Cola\",\"A_TYP\":\"B\",\"PREIS\":3.5,"
                + "\"MENGE\":1,\"LFD_B_NR\":\"0\",\"ADDON\":[]}]}");
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        // Index 1 holds table 2, whose receipt 1003 from the till shows that the bills are in
        // before the order's effect is checked.
        TestTill.waitFor(() -> plan.grid.adapter != null && plan.grid.adapter.departments.get(1).receiptNr.equals("1003"));
        Department2 t3 = plan.grid.adapter.departments.get(2);
        assertTrue(t3.updated);
        // Table 3 takes the order's receipt number and is flagged updated; its deptNr reads 2, the
        // value of the order's B_NR, not of its ABT_NR.
        assertEquals("-123456789 2", t3.receiptNr + " " + t3.deptNr);
        plan.findViewById(R.id.imageButtonRJ).performClick();
        // With a stored order present, RJ opens OpenOrders, where the grid test without one gets
        // ShowRchJournal.
        next(plan, OpenOrders.class);
    }

    @Test
    public void withoutTillThePlanShowsTheStoredCopy() throws Exception {
        till.masterData("ABT_01.TXT");
        // The till is stopped before the plan is built, so the 24.7 shown can only come from
        // ABT_01.TXT as loaded before the stop.
        till.stop();
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        GridView grid = plan.findViewById(R.id.gridViewTsh);
        TestTill.waitFor(() -> grid.getAdapter() != null && TestTill.screen(grid).contains(String.format("%.2f", 24.7)));
    }
}
