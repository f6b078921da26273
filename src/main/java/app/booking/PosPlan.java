package app.booking;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.FileStore;

/**
 * One department (room) of the table plan, read from ABT_ALL.TXT (downloaded by StammDaten):
 * {"ABTLIST":[{"NR":1,"TXT":"Restaurant","TSH":6,"SPK":0,"PST":1,
 *   "PLAN":[{"T_NR":1,"TYP":"RE","X":5,"Y":5,"W":20,"H":10,"TXT":""}, ...]}, ...]}#E#
 * NR department number, TXT name, TSH number of tables, SPK article plan (POSPLANnn/POSARTnn, 0 =
 * base files), PST price level 1-4. PLAN is the seat plan: TYP is the seat shape SeatMapView draws
 * (RU, RA, RE, HU, HO, HL, HR, VLO, VRO, VLU, VRU), X/Y/W/H are left, top, width and height in
 * percent of the plan, TXT a text under the table number. A missing or unreadable file gives one
 * default department 1 with 12 tables.
 */
public final class PosPlan {
    public int number;
    public String name = "";
    public int code;
    public int planNumber;
    public int priceLevel = 1;
    public ArrayList<Department2> tableStates = new ArrayList<>();

    public static ArrayList<PosPlan> loadPlans() {
        ArrayList<PosPlan> plans = new ArrayList<>();
        String text = FileStore.readFile("ABT_ALL.TXT");
        if (!text.contains("FNF")) {
            try {
                JSONArray list = new JSONObject(text.replace("#E#", "").trim()).getJSONArray("ABTLIST");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject o = list.getJSONObject(i);
                    PosPlan plan = new PosPlan();
                    plan.number = o.getInt("NR");
                    plan.name = o.getString("TXT");
                    plan.code = o.getInt("TSH");
                    plan.planNumber = o.optInt("SPK", 0);
                    plan.priceLevel = o.optInt("PST", 1);
                    JSONArray seats = o.optJSONArray("PLAN");
                    for (int s = 0; seats != null && s < seats.length(); s++) {
                        JSONObject p = seats.getJSONObject(s);
                        plan.tableStates.add(seat(p.getInt("T_NR"), p.getString("TYP"), p.getInt("X"), p.getInt("Y"), p.getInt("W"), p.getInt("H"), p.optString("TXT", "")));
                    }
                    plans.add(plan);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        if (plans.isEmpty()) {
            PosPlan plan = new PosPlan();
            plan.number = 1;
            plan.name = "Restaurant";
            plan.code = 12;
            // 3 columns by 4 rows of rectangles
            for (int t = 0; t < plan.code; t++) {
                plan.tableStates.add(seat(t + 1, "RE", 5 + (t % 3) * 32, 5 + (t / 3) * 24, 25, 18, ""));
            }
            plans.add(plan);
        }
        return plans;
    }

    private static Department2 seat(int tableNr, String shape, int x, int y, int w, int h, String text) {
        Department2 seat = new Department2();
        seat.tableNr = tableNr;
        seat.stateCode = shape;
        seat.pendingCount = x;
        seat.servedCount = y;
        seat.openCount = w;
        seat.printedCount = h;
        seat.stateText = text;
        return seat;
    }
}
