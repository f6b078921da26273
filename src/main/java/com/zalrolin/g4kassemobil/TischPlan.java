package com.zalrolin.g4kassemobil;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.booking.AppConfig;
import app.booking.CommandCallback;
import app.booking.Department2;
import app.booking.PosPlan;
import app.booking.PrintJobRunner;
import app.booking.TableFragment;
import app.booking.UiUtils;

import java.util.ArrayList;

import storage.FileStore;

/**
 * Start screen: the table plan of one department, as seat plan (FragGTP, setting "Raumplan" =
 * printLogo) or grid (TableFragment). The plan's buttons and taps come back as commands: ABT next
 * department, PW login, TABLE and DVK booking (Buchung2Frag), RJ journal or open orders.
 */
public class TischPlan extends AppCompatActivity implements CommandCallback {

    public static final int LOGIN = 1;

    public AppConfig settings;
    public ArrayList<PosPlan> plans;
    public int planIdx = 0;
    public FragGTP seatPlan;
    public TableFragment grid;
    public PrintJobRunner runner;
    public int kellnerNr = 0;
    public String kellner = "";
    // command waiting for the login
    public String pending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new AppConfig();
        plans = PosPlan.loadPlans();
        UiUtils.enableImmersiveMode(this);
        setContentView(R.layout.activity_tisch_plan);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            height -= TypedValue.complexToDimensionPixelSize(tv.data, dm);
        }
        Fragment fragment;
        if (settings.printLogo) {
            seatPlan = new FragGTP();
            seatPlan.listener = this;
            seatPlan.planWidth = dm.widthPixels;
            seatPlan.planHeight = height;
            seatPlan.viewMode = kellnerNr;
            fragment = seatPlan;
        } else {
            grid = new TableFragment();
            grid.dataSource = this;
            grid.screenWidth = dm.widthPixels;
            grid.settings = settings;
            grid.viewMode = kellnerNr;
            grid.highlight = FileStore.isEnabled();
            grid.buttonMinHeight = height / 11;
            fragment = grid;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.tischPlanContainer, fragment).commit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadPlan();
    }

    @Override
    protected void onDestroy() {
        if (runner != null) runner.cancelTask();
        super.onDestroy();
    }

    /** Asks the till for ABT_nn.TXT of the current department; the reply comes to onItemChanged. */
    public final void loadPlan() {
        PosPlan plan = plans.get(planIdx);
        UiUtils.applyActionBar(this, String.format("%02d", plan.number) + "-" + plan.name, kellner, false);
        String fi = "ABT_" + String.format("%02d", plan.number) + ".TXT";
        String text = "FILE:" + fi;
        if (runner != null) runner.cancelTask();
        runner = new PrintJobRunner(String.format("%06d", text.length() + 1) + ":" + text, settings,
                true, fi, false, false, true, false, this, this);
        runner.startTask();
    }

    @Override
    public void onItemChanged(Object obj) {
        String reply = String.valueOf(obj);
        // Without a usable reply the last stored copy is shown ("FNF" if there is none).
        if (!reply.contains("ABTEILUNG")) {
            reply = FileStore.readFile("ABT_" + String.format("%02d", plans.get(planIdx).number) + ".TXT");
        }
        if (seatPlan != null) {
            // A fresh plan has no selected table: SeatMapView ignores a tap on the selected one.
            if (seatPlan.planView != null) seatPlan.planView.selectedTableNr = 0;
            seatPlan.tableNr = planIdx + 1;
            seatPlan.selectTable(planIdx + 1, reply, kellnerNr);
        } else {
            grid.selectTable(planIdx + 1, reply, kellnerNr);
        }
    }

    /** SeatMapView reports a tapped table as "TABLE". */
    @Override
    public void onItemSelected(Object obj) {
        onCommand(String.valueOf(obj));
    }

    @Override
    public void onItemRemoved(Object obj) {
    }

    @Override
    public void onButtonClick(String cmd) {
        onCommand(cmd);
    }

    @Override
    public void onCommand(String cmd) {
        if (cmd.equals("PW") || (kellnerNr == 0 && (cmd.equals("TABLE") || cmd.equals("DVK")))) {
            pending = cmd.equals("PW") ? null : cmd;
            startActivityForResult(new Intent(this, PassWord.class), LOGIN);
        } else if (cmd.equals("ABT")) {
            planIdx = (planIdx + 1) % plans.size();
            loadPlan();
        } else if (cmd.equals("TABLE")) {
            int tshNr;
            String rchNr;
            if (seatPlan != null) {
                tshNr = seatPlan.planView.selectedTableNr;
                rchNr = seatPlan.planView.selectedReceipt;
            } else {
                Department2 table = grid.tableRepo;
                tshNr = table.tableNr;
                rchNr = table.receiptNr;
            }
            book(tshNr, rchNr, false);
        } else if (cmd.equals("DVK")) {
            book(99, "", true);
        } else if (cmd.equals("RJ")) {
            Intent intent;
            if (FileStore.isEnabled()) {
                intent = new Intent(this, OpenOrders.class);
                intent.putExtra("KellnerNr", kellnerNr);
            } else {
                intent = new Intent(this, ShowRchJournal.class);
                // the journal as last fetched ("FNF" gives an empty list until the till answers)
                intent.putExtra("cBC", FileStore.readFile("RJ.TXT"));
            }
            startActivityForResult(intent, 0);
        }
    }

    /** Opens Buchung2Frag; a table with an open bill loads its booked lines (READKSS1). */
    public final void book(int tshNr, String rchNr, boolean dvk) {
        PosPlan plan = plans.get(planIdx);
        boolean open = !rchNr.isEmpty() && !rchNr.equals("-123456789");
        String kss1 = "";
        if (open) {
            // The stored lines show at once; Buchung2Frag applies the till's KSS1 when it differs.
            kss1 = FileStore.readFile("TMPTSH_" + rchNr + ".TXT");
            if (kss1.contains("FNF")) kss1 = "{\"ARTIKEL\":[]}";
        }
        Intent intent = new Intent(this, Buchung2Frag.class);
        intent.putExtra("RchNr", rchNr.isEmpty() ? "-123456789" : rchNr);
        intent.putExtra("TshNr", tshNr);
        intent.putExtra("AbtNr", plan.number);
        intent.putExtra("KellnerNr", kellnerNr);
        intent.putExtra("Kellner", kellner);
        intent.putExtra("cBC", kss1);
        intent.putExtra("PreisStufe", plan.priceLevel);
        intent.putExtra("SPK", plan.planNumber);
        intent.putExtra("DVK", dvk);
        intent.putExtra("LocalMode", false);
        intent.putExtra("READKSS1", open);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN) {
            if (resultCode == RESULT_OK) {
                kellnerNr = data.getIntExtra("BedNr", 0);
                kellner = data.getStringExtra("BedName") + " " + data.getStringExtra("BedVName");
                loadPlan();
                if (pending != null) onCommand(pending);
            }
            pending = null;
            return;
        }
        // 11 booked, 12 paid, 77 moved, 177 cancelled or reopened, 888 back: show the plan as
        // the till now has it.
        if (resultCode == 11 || resultCode == 12 || resultCode == 77 || resultCode == 177 || resultCode == 888) {
            loadPlan();
        }
    }
}
