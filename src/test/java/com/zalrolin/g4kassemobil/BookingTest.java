/*
 * Drives the booking flow end to end under Robolectric, from the table plan's login through
 * Buchung2Frag and its child screens to the files that sending leaves at a TestTill and in the
 * app. Each test opens a table with open, walks the article grid with path and tap, and runs each
 * child screen with started and back. It then reads the bill text with bill and the stored files
 * with till.tillFile and app. The static fields hold the current test's till, plan and booking
 * intent so the helpers, and other test classes, can reach them; setUp must have run before any
 * helper is used. The offline tests point the config at a refused port so that orders are kept as
 * files, which OpenOrders sends later.
 */
package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Booking a table: from the plan into Buchung2Frag, articles, add-ons, the bill and sending. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    // shared with BillChangeTest
    static TestTill till;
    static TischPlan plan;
    static Intent bookIntent;

    @Before
    public void setUp() throws Exception {
        // A new till for every test, so files written by an earlier test's sends cannot show up in
        // later assertions; the 01 files are the second article plan, which the Terrasse
        // department uses.
        till = new TestTill();
        till.masterData("BED.TXT", "ABT_ALL.TXT", "ZART.TXT", "BPRINT.TXT", "POSTXT.TXT", "POSPLAN.TXT", "POSART.TXT",
                "POSGRP.TXT", "POSUGRP.TXT", "POSADDON.TXT", "POSPLAN01.TXT", "POSART01.TXT", "POSGRP01.TXT",
                "POSUGRP01.TXT", "POSADDON01.TXT");
    }

    @After
    public void tearDown() {
        till.stop();
    }

    /** The launcher's way in: log in, switch to department dept (ABT), tap the table, build Buchung2Frag. */
    static Buchung2Frag open(int dept, int tableNr) throws Exception {
        // Kept in the static plan so that later steps can hand results back to it and tap the
        // table again.
        plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        GridView grid = plan.findViewById(R.id.gridViewTsh);
        plan.findViewById(R.id.imageButtonPW).performClick();
        Intent login = shadowOf(plan).getNextStartedActivity();
        PassWord pw = Robolectric.buildActivity(PassWord.class, login).setup().get();
        // Enters the PIN by key taps and confirms with OK.
        for (int id : new int[] {R.id.bZ01, R.id.bZ01, R.id.bZ01, R.id.bZ01, R.id.bZOK}) pw.findViewById(id).performClick();
        // The login result reaches the plan the way the platform would deliver it, which unlocks
        // the table grid.
        shadowOf(plan).receiveResult(login, Activity.RESULT_OK, shadowOf(pw).getResultIntent());
        // Departments are 1-based and reached by tapping the department button: open(1, …) taps
        // nothing and open(2, …) taps once.
        for (int d = 1; d < dept; d++) plan.findViewById(R.id.imageButtonAbt).performClick();
        // the plan shows the till's reply once its request is through
        TestTill.waitFor(() -> plan.runner.sendTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        // Grid positions are 0-based, so table 1 is position 0.
        grid.performItemClick(grid.getAdapter().getView(tableNr - 1, null, grid), tableNr - 1, tableNr - 1);
        // Kept because receiveResult needs this same request intent when the booking screen's
        // result is handed back to the plan.
        bookIntent = shadowOf(plan).getNextStartedActivity();
        Buchung2Frag b = Robolectric.buildActivity(Buchung2Frag.class, bookIntent).setup().get();
        // actionItem3 is set once the booking screen's menu exists; the tests use these menu
        // items, so they wait for it.
        TestTill.waitFor(() -> b.actionItem3 != null);
        return b;
    }

    /** Taps the grid entry that shows text. */
    static void tap(GridView g, String text) {
        // Builds each adapter view and takes the first whose shown text contains the given text,
        // so "Cola" also matches "Cola 0,3l" and any earlier entry containing it.
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            View v = g.getAdapter().getView(i, null, g);
            if (TestTill.screen(v).contains(text)) {
                g.performItemClick(v, i, i);
                return;
            }
        }
        // The failure names the text and lists everything the grid shows.
        throw new AssertionError(text + " not in " + TestTill.screen(g));
    }

    static void path(Buchung2Frag b, String... texts) {
        // Each text must be on the grid after the previous tap, e.g. group, sub-group, article.
        for (String t : texts) tap(b.findViewById(R.id.gridViewBookArtikel), t);
    }

    /** Builds the screen parent started last; it must be of class c. */
    static <T extends Activity> T started(Activity parent, Class<T> c) {
        // Peeks rather than pops, so the intent stays queued for back, which must be called
        // afterwards with the same parent.
        Intent i = shadowOf(parent).peekNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Hands the finished child's result back to parent. */
    static void back(Activity parent, Activity child) {
        // Pops the intent that started peeked; receiveResult has to match it to the parent's
        // request.
        Intent i = shadowOf(parent).getNextStartedActivity();
        shadowOf(parent).receiveResult(i, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static String app(String name) {
        try {
            // Turns the checked exception into an unchecked one so the call can sit inside lambdas
            // and expressions.
            return TestTill.appFile(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String bill(Buchung2Frag b) {
        // The bill as the order page's list shows it, one visible text per line.
        return TestTill.screen(b.orderPage.listView);
    }

    /** Sends the bill with the keypad's total button and SendeOrder's OK; returns SendeOrder once it has an answer. */
    static SendeOrder send(Buchung2Frag b) throws Exception {
        b.keypadPage.totalButton.performClick();
        SendeOrder so = started(b, SendeOrder.class);
        so.findViewById(R.id.buttBuchOk).performClick();
        // The wait ends either when SendeOrder finishes (accepted) or when its OK button is
        // visible again (an error or the offline prompt), so callers check which of the two
        // happened.
        TestTill.waitFor(() -> so.isFinishing() || so.findViewById(R.id.buttBuchOk).getVisibility() == View.VISIBLE);
        return so;
    }

    /** The till doesn't answer (Config points at a closed port) and line 4 allows offline storage. */
    void offline() throws Exception {
        // Port 0 binds any free port; closing it right away leaves a port where connections are
        // refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        // Entry 2 takes the port.
        till.config(java.util.Map.of(2, String.valueOf(closed.getLocalPort()), 4, "true"));
    }

    /** No answer switches SendeOrder to offline mode; OK again keeps the order as a file. */
    static SendeOrder sendOffline(Buchung2Frag b) throws Exception {
        SendeOrder so = send(b);
        assertTrue(TestTill.screen(so.findViewById(R.id.llSendeOrder)).contains("OFFLINE-MODUS"));
        // The second OK confirms that the order is stored locally.
        so.findViewById(R.id.buttBuchOk).performClick();
        assertTrue(so.isFinishing());
        return so;
    }

    @Test
    public void booksArticlesWithAddonsAndTextsAndSendsTheOrder() throws Exception {
        Buchung2Frag b = open(2, 1); // Terrasse: price level 2, article plan 01
        path(b, "Getränke", "Alkoholfrei", "Cola");
        assertTrue(bill(b), bill(b).contains("Cola 0,3l") && bill(b).contains("4.30"));
        // Two steps up lead from the sub-group back to the top of the plan.
        b.keypadPage.navigateUp();
        b.keypadPage.navigateUp();
        path(b, "Speisen", "Hauptgerichte", "Schnitzel");
        AddonChoice ac = started(b, AddonChoice.class);
        tap(ac.findViewById(R.id.gridViewAddBookAddon), "Bratkartoffeln");
        ac.findViewById(R.id.buttonAddAddonOk).performClick();
        back(b, ac);
        // Index 1 is the Schnitzel line, since Cola is index 0.
        assertEquals(2, b.orderPage.items.get(1).addons.size()); // the chosen side dish and the cranberries, no empty slots
        b.onOptionsItemSelected(b.actionItem2);
        AddonInfoChoice ai = started(b, AddonInfoChoice.class);
        ai.findViewById(R.id.butAAInfOhne).performClick();
        tap(ai.findViewById(R.id.gridViewAAInfoTexte), "Zwiebeln");
        ai.findViewById(R.id.buttonInfoTexteOk).performClick();
        back(b, ai);
        assertTrue(bill(b), bill(b).contains("OHNE:Zwiebeln"));

        SendeOrder so = send(b);
        back(b, so);
        // The till gave this bill the number 1005, so its lines are in KSS1_1005.TXT.
        String kss1 = till.tillFile("KSS1_1005.TXT");
        assertTrue(kss1, kss1.contains("\"Cola 0,3l\",\"A_TYP\":\"B\",\"PREIS\":4.3") && kss1.contains("Bratkartoffeln")
                && kss1.contains("OHNE:Zwiebeln"));
        assertTrue(app("ABT_02.TXT").contains("\"R_NR\":\"1005\""));
        // The booking screen reports code 11 with the new bill number; the next step replays
        // exactly this result to the plan.
        assertEquals(11, shadowOf(b).getResultCode());
        assertEquals("1005", shadowOf(b).getResultIntent().getStringExtra("BuchRchNr"));
        shadowOf(plan).receiveResult(bookIntent, 11, shadowOf(b).getResultIntent());
        GridView grid = plan.findViewById(R.id.gridViewTsh);
        // Waits until the plan shows the table's new total, formatted with the default locale.
        TestTill.waitFor(() -> TestTill.screen(grid).contains(String.format("%.2f", 23.8)));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // the table again: its booked lines
        Buchung2Frag again = Robolectric.buildActivity(Buchung2Frag.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        TestTill.waitFor(() -> bill(again).contains("Cola 0,3l") && bill(again).contains("Schnitzel Wiener Art"));
        // Lines loaded back from the till carry kss1Flag.
        assertTrue(again.orderPage.items.get(1).kss1Flag);
    }

    @Test
    public void openBillShowsBookedLinesApartAndLeavingAsks() throws Exception {
        Buchung2Frag b = open(1, 2); // table 2 has bill 1003 at the till
        TestTill.waitFor(() -> bill(b).contains("Schnitzel Wiener Art"));
        // With an open bill the pager starts on page 1, the bill, so the test moves to page 0 to
        // book.
        assertEquals(1, b.pager.getCurrentItem());
        b.pager.setCurrentItem(0);
        path(b, "Desserts", "Apfelstrudel");
        // the till's lines (yellow) come first, the new line (white) after them, both on the list's dark ground
        assertTrue(b.orderPage.items.get(1).kss1Flag && !b.orderPage.items.get(2).kss1Flag);
        ListView lines = b.orderPage.listView;
        // The list's background is a ColorDrawable; its luminance is the base against which the
        // text colours are compared.
        float ground = android.graphics.Color.luminance(((android.graphics.drawable.ColorDrawable) lines.getBackground()).getColor());
        for (int i : new int[] {1, 2}) {
            TextView name = lines.getAdapter().getView(i, null, lines).findViewById(R.id.textView_bl_01);
            // A luminance gap above 0.5 means light text on the dark ground, for the till's line
            // and for the new line alike.
            assertTrue(android.graphics.Color.luminance(name.getCurrentTextColor()) - ground > 0.5f);
        }
        // The app keeps a local copy of the open bill's lines, named after the bill number.
        assertTrue(app("TMPTSH_1003.TXT").contains("Schnitzel Wiener Art"));
        b.onOptionsItemSelected(b.actionItem3);
        YesNo yn = started(b, YesNo.class);
        yn.findViewById(R.id.buttBuchOk).performClick();
        back(b, yn);
        // Leaving through the third menu item and confirming YesNo ends the booking screen with
        // result code 177.
        assertEquals(177, shadowOf(b).getResultCode());
    }

    @Test
    public void posModeAddsQuantityAndSearchKeysFilterByName() throws Exception {
        till.config(java.util.Map.of(19, "true")); // POS mode: a repeat tap adds quantity
        // a plan whose first entry is an article (Espresso): a sub-group tap must still open the sub-group
        org.json.JSONArray list = new org.json.JSONObject(app("POSPLAN.TXT")).getJSONArray("POSLIST");
        // Puts the fourth entry first and keeps the others in their order.
        org.json.JSONArray moved = new org.json.JSONArray().put(list.get(3)).put(list.get(0)).put(list.get(1)).put(list.get(2));
        java.nio.file.Files.writeString(new java.io.File(TestTill.files(), "POSPLAN.TXT").toPath(),
                new org.json.JSONObject().put("POSLIST", moved).toString());
        Buchung2Frag b = open(1, 1);
        // In POS mode the second Cola tap raises the first line's quantity instead of adding a
        // line.
        path(b, "Getränke", "Alkoholfrei", "Cola", "Cola");
        assertEquals(1, b.orderPage.items.size());
        // 2 × 3.50 = 7.00 at price level 1 (level 2 would give 8.60).
        assertTrue(bill(b), bill(b).contains("Cola 0,3l") && bill(b).contains("2") && bill(b).contains("7.00"));

        b.onOptionsItemSelected(b.actionItem1); // the 30-key search keyboard
        View keys = b.keypadPage.getView();
        // Key ids are looked up by their label because the search keyboard's ids do not name
        // letters.
        for (String k : new String[] {"W", "U"}) keys.findViewById(key(b, k)).performClick();
        GridView g = b.findViewById(R.id.gridViewBookArtikel);
        // After W and U the filtered grid lists Currywurst first.
        assertEquals("Currywurst", TestTill.screen(g).split("\n")[0]);
        assertEquals(View.INVISIBLE, keys.findViewById(key(b, "X")).getVisibility());
        tap(g, "Currywurst");
        // Currywurst is booked with Pommes frites as the line below it.
        assertTrue(bill(b), bill(b).contains("Currywurst\nPommes frites"));
    }

    @Test
    public void addonChoiceAsksCourseCookingLevelAddonAndPreparation() throws Exception {
        // Rinderbraten asks for the course (GA) and the cooking level (GS) besides its side dish
        java.io.File art = new java.io.File(TestTill.files(), "POSART.TXT");
        // Sets GS and GA to 1 on the article priced 18.5; if that exact text is missing, nothing
        // is replaced and the HAUPTGANG tap fails.
        java.nio.file.Files.writeString(art.toPath(), app("POSART.TXT").replace(
                "\"PB\":18.5,\"GS\":\"0\",\"GA\":\"0\"", "\"PB\":18.5,\"GS\":\"1\",\"GA\":\"1\""));
        Buchung2Frag b = open(1, 1);
        path(b, "Speisen", "Hauptgerichte", "Rinderbraten");
        AddonChoice ac = started(b, AddonChoice.class);
        GridView g = ac.findViewById(R.id.gridViewAddBookAddon);
        tap(g, "HAUPTGANG");
        tap(g, "MEDIUM RARE");
        // Tapping the side dish leads straight on to Zubereitung, which is started from
        // AddonChoice and so is handed back to it.
        tap(g, "Reis"); // the last row, the preparation info, opens by itself
        Zubereitung z = started(ac, Zubereitung.class);
        z.findViewById(R.id.butInfMit).performClick();
        tap(z.findViewById(R.id.gridViewInfoTexte), "Knoblauch");
        z.findViewById(R.id.buttonInfoOk).performClick();
        back(ac, z);
        ac.findViewById(R.id.buttonAddAddonOk).performClick();
        back(b, ac);
        assertTrue(bill(b), bill(b).contains("Rinderbraten\nMEDIUM RARE\nMIT: Knoblauch") && bill(b).contains("HAUPTGANG"));
        // the line's icon opens the choice again; ÄNDERN keeps just the chosen rows, with their types
        android.widget.ListView lv = b.orderPage.listView;
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.imageView3).performClick();
        ac = started(b, AddonChoice.class);
        assertTrue(ac.findViewById(R.id.buttonAddAddonOk).isShown());
        ac.findViewById(R.id.buttonAddAddonOk).performClick();
        back(b, ac);
        assertEquals(3, b.orderPage.items.get(0).addons.size()); // course, cooking level, side dish
        send(b);
        String kss1 = till.tillFile("KSS1_1005.TXT");
        // Each row reaches the till with its own A_TYP: TXT for the preparation and cooking level,
        // GANG for the course, A for the side dish.
        for (String t : new String[] {"\"MIT: Knoblauch|\",\"A_TYP\":\"TXT\"", "\"HAUPTGANG\",\"A_TYP\":\"GANG\"",
                "\"MEDIUM RARE\",\"A_TYP\":\"TXT\"", "\"Reis\",\"A_TYP\":\"A\""}) assertTrue(kss1, kss1.contains(t));
    }

    @Test
    public void oneAddonGroupAndCourseKey() throws Exception {
        // Config entry 32 turns the volume-up key into the course menu key.
        till.config(java.util.Map.of(32, "true")); // volume-up key opens the course menu
        Buchung2Frag b = open(1, 1);
        path(b, "Speisen", "Vorspeisen", "Salat");
        AddonOneChoice one = started(b, AddonOneChoice.class);
        tap(one.findViewById(R.id.gridAOCViewAddon), "Balsamico");
        back(b, one);
        assertTrue(bill(b), bill(b).contains("Salat der Saison\nBalsamico"));

        // Only an ACTION_UP event is sent; that is the event the booking screen handles for this
        // key.
        b.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        TestTill.waitFor(() -> true);
        // The course list is searched for inside the popup window the application opened last.
        android.widget.ListView courses = find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        assertTrue(TestTill.screen(courses).contains("KEIN-GANG"));
        // Position 4 of the course list is DESSERT.
        courses.performItemClick(courses.getAdapter().getView(4, null, courses), 4, 4); // DESSERT
        b.keypadPage.navigateUp();
        b.keypadPage.navigateUp();
        path(b, "Desserts", "Eisbecher");
        // The course chosen from the key menu is shown as the bill's last line, so the bill ends
        // with it.
        assertTrue(bill(b), bill(b).contains("Eisbecher") && bill(b).endsWith("DESSERT\n"));
    }

    @Test
    public void quantityDialogAndBillButtonsEditLines() throws Exception {
        Buchung2Frag b = open(2, 1); // price level 2
        path(b, "Getränke", "Alkoholfrei");
        GridView g = b.findViewById(R.id.gridViewBookArtikel);
        View cola = g.getAdapter().getView(0, null, g);
        // The long-click listener is called directly, which opens OrderOk for the Cola in grid
        // position 0.
        g.getOnItemLongClickListener().onItemLongClick(g, cola, 0, 0);
        OrderOk ok = started(b, OrderOk.class);
        ok.findViewById(R.id.OKButtonPlus).performClick();
        ok.findViewById(R.id.buttBuchOk).performClick();
        back(b, ok);
        // The name is padded with spaces to a fixed width; 2 × 4.30 = 8.60 at price level 2.
        assertTrue(bill(b), bill(b).contains("Cola 0,3l      \n  2\n8.60"));
        g.getOnItemLongClickListener().onItemLongClick(g, g.getAdapter().getView(0, null, g), 0, 0);
        ok = started(b, OrderOk.class);
        // The escape button deletes the line, which leaves the bill empty.
        ok.findViewById(R.id.buttonStornoESC).performClick(); // LÖSCHEN
        back(b, ok);
        assertEquals(0, b.orderPage.items.size());

        path(b, "Cola", "Apfelschorle");
        android.widget.ListView lv = b.orderPage.listView;
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        b.orderPage.plusButton.performClick();
        assertTrue(bill(b), bill(b).contains("Cola 0,3l      \n  2\n8.60"));
        b.orderPage.minusButton.performClick();
        b.orderPage.priceButton.performClick();
        Preis p = started(b, Preis.class);
        // Clear, 5, comma, 5, OK enters a price of 5,5, which the bill shows as 5.50 on quantity
        // 1.
        for (int id : new int[] {R.id.buttonPreisPCC, R.id.buttonPreisP5, R.id.buttonPreisPKomma, R.id.buttonPreisP5, R.id.buttonPreisPOK}) {
            p.findViewById(id).performClick();
        }
        back(b, p);
        assertTrue(bill(b), bill(b).contains("Cola 0,3l      \n  1\n5.50"));
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        b.orderPage.deleteButton.performClick();
        assertEquals(0, b.orderPage.items.size());
    }

    @Test
    public void sendShowsTheTillsRefusalAndANoAnswer() throws Exception {
        Buchung2Frag b = open(1, 2);
        TestTill.waitFor(() -> bill(b).contains("Schnitzel Wiener Art"));
        b.pager.setCurrentItem(0);
        path(b, "Desserts", "Apfelstrudel");
        // Removing the till's file for bill 1003 makes the till refuse the booking.
        new java.io.File(till.data, "KSS1_1003.TXT").delete(); // the bill was closed at the till meanwhile
        SendeOrder so = send(b);
        String shown = TestTill.screen(so.getWindow().getDecorView());
        assertTrue(shown, shown.contains("FEHLER-BUCHUNG") && shown.contains("Rechnung 1003 nicht offen"));
        assertFalse(so.isFinishing());
        // With the till stopped, the retry gets no connection at all.
        till.stop();
        so.findViewById(R.id.buttBuchOk).performClick();
        TestTill.waitFor(() -> TestTill.screen(so.getWindow().getDecorView()).contains("KEINE-VERBINDUNG"));
    }

    /** Logs in on a fresh plan (as after a restart) and opens OpenOrders with the RJ button. */
    static OpenOrders openOrders() throws Exception {
        plan = Robolectric.buildActivity(TischPlan.class).setup().get();
        // Sets the waiter number directly in place of the PIN login.
        plan.kellnerNr = 1;
        plan.findViewById(R.id.imageButtonRJ).performClick();
        return started(plan, OpenOrders.class);
    }

    static void menu(OpenOrders oo, int id, int row) {
        // A row below 0 selects nothing, for actions that act on the whole list.
        if (row >= 0) oo.orderList.performItemClick(oo.orderList.getAdapter().getView(row, null, oo.orderList), row, row);
        // A fresh MenuBuilder is filled by onCreateOptionsMenu so that the item with the given id
        // can be passed to onOptionsItemSelected.
        android.view.Menu m = new androidx.appcompat.view.menu.MenuBuilder(oo);
        oo.onCreateOptionsMenu(m);
        oo.onOptionsItemSelected(m.findItem(id));
        // Every menu action here asks YesNo first; the test confirms it and hands the answer back.
        YesNo yn = started(oo, YesNo.class);
        yn.findViewById(R.id.buttBuchOk).performClick();
        back(oo, yn);
    }

    @Test
    public void offlineOrderIsKeptReopenedAndSentFromOpenOrders() throws Exception {
        Buchung2Frag b = open(1, 1);
        path(b, "Getränke", "Alkoholfrei", "Cola");
        offline();
        SendeOrder so = sendOffline(b);
        assertTrue(shadowOf(so).getResultIntent().getBooleanExtra("STARTOFFLINE", false));
        assertTrue(app("ORDER_001_01.TXT").contains("Cola 0,3l"));
        // An empty text means that no bill file reached the till.
        assertEquals("", till.tillFile("KSS1_1005.TXT"));

        OpenOrders oo = openOrders();
        assertTrue(TestTill.screen(oo.orderList).contains("Restaurant"));
        // A long click on row 0 reopens the stored order in Buchung2Frag.
        oo.orderList.getOnItemLongClickListener().onItemLongClick(oo.orderList, null, 0, 0);
        Buchung2Frag local = started(oo, Buchung2Frag.class);
        assertTrue(bill(local), bill(local).contains("Cola 0,3l"));
        local.pager.setCurrentItem(0);
        path(local, "Getränke", "Alkoholfrei", "Apfelschorle");
        // 3.90 is the Apfelschorle price in department 1's article plan.
        assertTrue(bill(local), bill(local).contains("3.90")); // the department's article plan
        send(local);
        // Still offline, so sending writes the enlarged order back to the same file.
        assertTrue(app("ORDER_001_01.TXT").contains("Apfelschorle"));

        // An empty map drops the offline port and switch.
        till.config(java.util.Map.of()); // online again
        oo = openOrders();
        menu(oo, 102, 0); // Senden
        OpenOrders o2 = oo;
        TestTill.waitFor(() -> o2.orders.isEmpty());
        // After sending, the stored order file is gone or empty.
        assertEquals("", app("ORDER_001_01.TXT"));
        String kss1 = till.tillFile("KSS1_1005.TXT");
        assertTrue(kss1, kss1.contains("Cola 0,3l") && kss1.contains("Apfelschorle"));
    }

    @Test
    public void openOrdersDeletesOneAndSendsAll() throws Exception {
        // Each round goes online to open the table and load its bill, then offline to store the
        // order, leaving ORDER_001_01, ORDER_003_01 and ORDER_004_01.
        for (int t : new int[] {1, 3, 4}) {
            till.config(java.util.Map.of());
            Buchung2Frag b = open(1, t);
            path(b, "Desserts", "Eisbecher");
            offline();
            sendOffline(b);
        }
        till.config(java.util.Map.of());
        OpenOrders oo = openOrders();
        assertEquals(3, oo.orders.size());
        // The list is in table order 1, 3, 4, so row 1 is table 3.
        menu(oo, 101, 1); // Löschen: table 3
        assertEquals("", app("ORDER_003_01.TXT"));
        // Reports a connected Wi-Fi network to the connectivity service before Alle Senden is
        // chosen.
        shadowOf((android.net.ConnectivityManager) oo.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                        android.net.NetworkInfo.State.CONNECTED));
        menu(oo, 105, -1); // Alle Senden
        TestTill.waitFor(() -> oo.orders.isEmpty());
        // Once every order is sent, the OK button and the list are enabled again.
        assertTrue(oo.okButton.isEnabled() && oo.orderList.isEnabled());
        String abt = till.tillFile("ABT_01.TXT");
        // Tables 1 and 4 got bills 1005 and 1006 in sending order; the deleted table 3 has no bill
        // number.
        assertTrue(abt, abt.contains("{\"T_NR\":1,\"R_NR\":\"1005\"") && abt.contains("{\"T_NR\":4,\"R_NR\":\"1006\"")
                && abt.contains("{\"T_NR\":3,\"R_NR\":\"\""));
    }

    static <V> V find(View v, Class<V> c) {
        // Depth-first in child order: returns the first view of type c, which can be v itself, or
        // null if none matches.
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                V f = find(((android.view.ViewGroup) v).getChildAt(i), c);
                if (f != null) return f;
            }
        }
        return null;
    }

    static int key(Buchung2Frag b, String label) {
        // Finds the search keyboard's button by its shown label; a label that no button shows
        // fails the test.
        for (android.widget.Button k : b.keypadPage.digitButtons) if (k.getText().toString().equals(label)) return k.getId();
        throw new AssertionError(label);
    }
}
