/*
 * Starts TischPlan against a test till loaded with BED.TXT and ABT_ALL.TXT. It waits for
 * department 1's grid and checks where the grid sits, then drives the login through PassWord and
 * hands PassWord's result back to the plan by hand.
 */
package com.zalrolin.g4kassemobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the launcher shows department 1 from the till below its action bar, and PW logs a waiter in with his PIN. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    TestTill till;

    @Before
    public void setUp() throws Exception {
        till = new TestTill();
        till.masterData("BED.TXT", "ABT_ALL.TXT");
    }

    @After
    public void tearDown() {
        till.stop();
    }

    @Test
    public void launcherShowsPlanAndLogsWaiterIn() throws Exception {
        ActivityController<TischPlan> c = Robolectric.buildActivity(TischPlan.class).setup();
        TischPlan plan = c.get();
        GridView grid = plan.findViewById(R.id.gridViewTsh);
        // The plan arrives from the till asynchronously, so the test polls until the grid has an
        // adapter and shows 24.7 with two decimals in the default locale.
        TestTill.waitFor(() -> grid.getAdapter() != null && TestTill.screen(grid).contains(String.format("%.2f", 24.7)));
        System.out.println("--- launcher screen ---\n" + TestTill.screen(plan.getWindow().getDecorView()));
        // the first row of tables sits below the action bar
        View bar = plan.findViewById(androidx.appcompat.R.id.action_bar);
        int[] gridAt = new int[2], barAt = new int[2];
        grid.getLocationInWindow(gridAt);
        bar.getLocationInWindow(barAt);
        // Window coordinates: the grid's top must not lie above the bar's bottom edge.
        assertTrue(gridAt[1] >= barAt[1] + bar.getHeight());

        plan.findViewById(R.id.imageButtonPW).performClick();
        Intent login = shadowOf(plan).getNextStartedActivity();
        assertEquals(PassWord.class.getName(), login.getComponent().getClassName());
        // PassWord is built from the very intent TischPlan started.
        PassWord pw = Robolectric.buildActivity(PassWord.class, login).setup().get();
        assertEquals("Version 1.0", pw.getSupportActionBar().getSubtitle());
        // Four presses of bZ01 and then OK must log in waiter 1 and finish the screen with
        // RESULT_OK.
        for (int id : new int[] {R.id.bZ01, R.id.bZ01, R.id.bZ01, R.id.bZ01, R.id.bZOK}) {
            pw.findViewById(id).performClick();
        }
        assertTrue(pw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pw).getResultCode());
        Intent result = shadowOf(pw).getResultIntent();
        assertEquals(1, result.getIntExtra("BedNr", 0));
        // Robolectric does not deliver the result by itself; TischPlan.onActivityResult with LOGIN
        // then sets kellnerNr from BedNr and reloads the plan.
        shadowOf(plan).receiveResult(login, Activity.RESULT_OK, result);
        assertEquals(1, plan.kellnerNr);
    }
}
