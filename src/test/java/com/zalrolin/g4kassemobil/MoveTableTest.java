/*
 * Checks moving a whole bill, or some of its lines, from table 2 to another table, with a TestTill
 * that holds plan, article and department data. openTable2 taps the table in whichever plan the
 * app shows, logs waiter 1 in and waits for the two lines of bill 1003. move then opens
 * SendeUmbuch from the bill menu, and SendeUmbuch opens a target picker. Results travel back
 * through handBack: picker to SendeUmbuch, to Buchung2Frag, to TischPlan. Each test then checks
 * the department files at the till and in the app, or that a failed move left them unchanged.
 */
package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.GridView;
import android.widget.PopupMenu;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Moving a bill: the bill's move entry, SendeUmbuch, the target pickers, UBUCH/SUBUCH at the till, the plan after. */
@RunWith(RobolectricTestRunner.class)
public class MoveTableTest {

    /**
     * Created anew for each test and stopped in tearDown.
     */
    TestTill till;

    @Before
    public void setUp() throws Exception {
        till = new TestTill();
        till.masterData("BED.TXT", "ABT_ALL.TXT", "POSPLAN.TXT", "POSART.TXT", "POSGRP.TXT", "POSADDON.TXT", "POSTXT.TXT");
    }

    @After
    public void tearDown() {
        till.stop();
    }

    /** The plan, a logged-in waiter, table 2 (bill 1003) opened on its bill page. */
    static Buchung2Frag openTable2(TischPlan plan) throws Exception {
        // seatPlan is set when the app shows the room plan. Otherwise the grid is used, where
        // table 2 is position 1.
        if (plan.seatPlan != null) {
            TestTill.waitFor(() -> "1003".equals(PlanTest.table(plan.seatPlan.planView, 2).receiptNr));
            PlanTest.tap(plan.seatPlan.planView, 2);
        } else {
            GridView grid = plan.findViewById(R.id.gridViewTsh);
            // 24.70 is the sum of bill 1003; once the grid shows it, the till's department data
            // has arrived.
            TestTill.waitFor(() -> TestTill.screen(grid).contains(String.format("%.2f", 24.7)));
            grid.performItemClick(null, 1, 1);
        }
        Intent login = shadowOf(plan).getNextStartedActivity();
        // Answers the login request directly with waiter number 1, so no login screen is built.
        shadowOf(plan).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("BedNr", 1));
        Buchung2Frag bill = Robolectric.buildActivity(Buchung2Frag.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        // Bill 1003 has two lines; checkedLinesMoveToATablePickedOnTheRoomPlan later expects one
        // to remain after moving one.
        TestTill.waitFor(() -> bill.orderPage.items.size() == 2);
        // Page 1 is the bill page, whose menu holds the move entry; false turns off the paging
        // animation.
        bill.pager.setCurrentItem(1, false);
        return bill;
    }

    /** The bill menu's move entry ("Action Button2" on the bill page) opens SendeUmbuch, which opens the picker. */
    static SendeUmbuch move(Buchung2Frag bill) {
        Menu menu = new PopupMenu(bill, bill.pager).getMenu();
        bill.onCreateOptionsMenu(menu);
        // Selects every entry with that title, because the loop does not stop at the first match.
        for (int i = 0; i < menu.size(); i++) if ("Action Button2".equals(menu.getItem(i).getTitle())) bill.onOptionsItemSelected(menu.getItem(i));
        Intent send = shadowOf(bill).getNextStartedActivity();
        assertEquals(SendeUmbuch.class.getName(), send.getComponent().getClassName());
        return Robolectric.buildActivity(SendeUmbuch.class, send).setup().get();
    }

    /** The list picker, once the till's answer has replaced the stored ABT_01 it shows first. */
    static UmbuchTisch pickFromList(Intent pick) throws Exception {
        assertEquals(UmbuchTisch.class.getName(), pick.getComponent().getClassName());
        UmbuchTisch list = Robolectric.buildActivity(UmbuchTisch.class, pick).setup().get();
        // The adapter built from the stored ABT_01. The wait ends only when a new adapter shows
        // 24.40, a sum from the till's answer.
        Object stored = list.gridAdapter;
        TestTill.waitFor(() -> list.gridAdapter != stored && TestTill.screen(list.gridView).contains(String.format("%.2f", 24.4)));
        return list;
    }

    static void handBack(Activity from, Activity to, Intent request) {
        // Robolectric does not route results between separately built activities, so each step's
        // result code and intent are passed on here by hand.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void wholeBillMovesToAFreeTableOfAnotherDepartmentPickedInTheList() throws Exception {
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        Buchung2Frag bill = openTable2(plan);
        SendeUmbuch send = move(bill);
        Intent pick = shadowOf(send).getNextStartedActivity();
        UmbuchTisch list = pickFromList(pick);
        Menu areas = new PopupMenu(list, list.gridView).getMenu();
        list.onCreateOptionsMenu(areas);
        // Item id 2 switches the picker to another department with five tables. Position 0 there
        // is the free table that then shows as 001/Terrasse.
        list.onOptionsItemSelected(areas.findItem(2));
        TestTill.waitFor(() -> list.gridView.getAdapter().getCount() == 5);
        list.gridView.performItemClick(null, 0, 0);
        handBack(list, send, pick);
        assertEquals("001/Terrasse", ((android.widget.Button) send.findViewById(R.id.buttUmBuchTsh)).getText().toString());
        send.findViewById(R.id.buttUmBuchOk).performClick();
        TestTill.waitFor(send::isFinishing);
        // With 77, Buchung2Frag finishes, as asserted below.
        assertEquals(77, shadowOf(send).getResultCode());
        // Table 2 is left with an empty receipt number, and table 1 of department 2 now holds 1003
        // with its two lines and 24.70.
        assertTrue(till.tillFile("ABT_01.TXT").contains("{\"T_NR\":2,\"R_NR\":\"\""));
        assertTrue(till.tillFile("ABT_02.TXT").contains("{\"T_NR\":1,\"R_NR\":\"1003\",\"BC\":2,\"S_GES\":24.7"));

        // Buchung2Frag passes 77 on; the plan shows both departments as the till has them
        handBack(send, bill, new Intent(bill, SendeUmbuch.class));
        assertTrue(bill.isFinishing());
        handBack(bill, plan, new Intent(plan, Buchung2Frag.class));
        // Index 1 is table 2 in the plan's department list; its empty receipt number shows that
        // the plan has reloaded.
        TestTill.waitFor(() -> "".equals(plan.grid.adapter.departments.get(1).receiptNr));
        assertTrue(TestTill.appFile("ABT_01.TXT").contains("{\"T_NR\":2,\"R_NR\":\"\""));
        // The department button switches the plan. The wait ends when the five tables of the other
        // department show 1003 on table 1.
        plan.findViewById(R.id.imageButtonAbt).performClick();
        TestTill.waitFor(() -> plan.grid.adapter.departments.size() == 5 && "1003".equals(plan.grid.adapter.departments.get(0).receiptNr));
        assertTrue(TestTill.appFile("ABT_02.TXT").contains("{\"T_NR\":1,\"R_NR\":\"1003\""));
    }

    @Test
    public void checkedLinesMoveToATablePickedOnTheRoomPlan() throws Exception {
        // With entry 22 set, SendeUmbuch opens the room plan GUmbuchTsh instead of the list
        // picker, as the assertion below checks.
        till.config(Map.of(22, "true"));
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        Buchung2Frag bill = openTable2(plan);
        bill.orderPage.listView.setItemChecked(0, true);
        SendeUmbuch send = move(bill);
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(GUmbuchTsh.class.getName(), pick.getComponent().getClassName());
        GUmbuchTsh room = Robolectric.buildActivity(GUmbuchTsh.class, pick).setup().get();
        // the stored ABT_01 shows at once; the till's answer follows
        TestTill.waitFor(() -> room.responseText.contains("1004"));
        PlanTest.tap(room.planView, 4);
        handBack(room, send, pick);
        send.findViewById(R.id.buttUmBuchOk).performClick();
        TestTill.waitFor(send::isFinishing);
        // A part move ends SendeUmbuch with 177, and the bill screen below stays open.
        assertEquals(177, shadowOf(send).getResultCode());
        // then the till's file of the department follows, with the new table's bill number
        TestTill.waitFor(() -> BookingTest.app("ABT_01.TXT").matches("(?s).*\\{\"T_NR\":4,\"R_NR\":\"\\d+\".*"));
        String abt = till.tillFile("ABT_01.TXT");
        // The 24.70 splits into 17.70 left on table 2 and 7.00 on table 4, one line each: 17.70 +
        // 7.00 = 24.70. Table 4's bill number is matched as any digits.
        assertTrue(abt, abt.contains("{\"T_NR\":2,\"R_NR\":\"1003\",\"BC\":1,\"S_GES\":17.7"));
        assertTrue(abt, abt.matches(".*\\{\"T_NR\":4,\"R_NR\":\"\\d+\",\"BC\":1,\"S_GES\":7.0.*"));

        // the moved line leaves the bill, which stays open
        handBack(send, bill, new Intent(bill, SendeUmbuch.class));
        assertEquals(1, bill.orderPage.items.size());
        assertTrue(!bill.isFinishing());
    }

    @Test
    public void refusalOrSilentTillShowsTheErrorAndKeepsTheBill() throws Exception {
        TischPlan plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        Buchung2Frag bill = openTable2(plan);
        SendeUmbuch send = move(bill);
        Intent pick = shadowOf(send).getNextStartedActivity();
        UmbuchTisch list = pickFromList(pick);
        GridView targets = list.findViewById(R.id.gridUmbuchTsh);
        // Picks grid position 3 as the target; the grid is looked up by its id.
        targets.performItemClick(null, 3, 3);
        handBack(list, send, pick);

        // the bill was closed at the till meanwhile: refused; then the till is gone: no answer
        new java.io.File(till.data, "KSS1_1003.TXT").delete();
        for (int attempt = 0; attempt < 2; attempt++) {
            // The second attempt runs with the till stopped, so the request gets no answer. Both
            // attempts must end in FEHLER! with the OK button shown again.
            if (attempt == 1) till.stop();
            send.findViewById(R.id.buttUmBuchOk).performClick();
            TestTill.waitFor(() -> send.statusText.getText().toString().equals("FEHLER!"));
            assertTrue(!send.isFinishing() && send.findViewById(R.id.buttUmBuchOk).isShown());
        }
        // After both failures, the app's department file still has bill 1003 on table 2.
        assertTrue(TestTill.appFile("ABT_01.TXT").contains("{\"T_NR\":2,\"R_NR\":\"1003\""));
    }
}
