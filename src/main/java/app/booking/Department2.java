/*
 * Keeps the table entries of one department in a file named ABT_ plus the two-digit id plus .TXT.
 * The file holds a JSON object whose ABTEILUNG array has one object per entry, with keys T_NR,
 * R_NR, BC, S_GES, B_NR and B_NAME. Each writer reads the whole file through FileStore, rebuilds
 * it in memory and writes it all back, so entries can only be added, removed or changed in a file
 * that already reads back. For display, loadDepartments fills the shared departments list with one
 * slot per table and overlays the stored entries. applyOpenOrders and applyStats then write into
 * those same slots, so loadDepartments has to run first.
 */
package app.booking;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.FileStore;

/**
 * One table slot: the file fields come from an ABTEILUNG entry, while the counters and state texts
 * start at fixed defaults and change only through applyStats.
 */
public final class Department2 {
    public String deptName;
    public int deptNr;
    public String label;
    /**
     * Boxed Double; loadDepartments sets 0.00 for blank slots, and the file readers take S_GES as
     * a double.
     */
    public Double total;
    /**
     * One-based table number; loadDepartments puts table n at list index n - 1, and applyStats and
     * the file writers match entries on it.
     */
    public int tableNr;
    /**
     * Empty in a blank slot; TableGridAdapter treats a non-empty value as an occupied table.
     */
    public String receiptNr;
    public int itemCount;
    public int pendingCount = 0;
    public int servedCount = 0;
    public int printedCount = 0;
    public int openCount = 0;
    /**
     * These defaults are kept until applyStats copies a matching plan table state.
     */
    public String stateCode = "1";
    /**
     * applyStats replaces this with the unpadded table number, e.g. table 7 gives "7" rather than
     * a two-digit code.
     */
    public String tableCode = "01";
    public String stateText = "WAT";
    /**
     * Set true by applyOpenOrders when an open order filled the slot, and false by loadDepartments
     * when the file overlaid it; TableGridAdapter picks the cell colour from it.
     */
    public boolean updated = false;

    /**
     * Slots of this instance: empty until loadDepartments appends one per table. loadDepartments
     * and applyOpenOrders both return this same list object.
     */
    public ArrayList<Department2> departments = new ArrayList<>();

    /**
     * For each department, scans posPlan.tableStates for the first state with the same table
     * number and copies its four counters, stateCode and stateText into the department.
     * Departments without a match keep their current values, and so does every department when the
     * plan has no states. The list is changed in place.
     */
    public final ArrayList<Department2> applyStats(List<Department2> departments, PosPlan posPlan) {
        if (posPlan.tableStates.size() > 0) {
            for (int i = 0; i < departments.size(); i++) {
                int m = 0;
                while (m < posPlan.tableStates.size()) {
                    if (posPlan.tableStates.get(m).tableNr == departments.get(i).tableNr) {
                        Department2 item = departments.get(i);
                        item.pendingCount = posPlan.tableStates.get(m).pendingCount;
                        item.servedCount = posPlan.tableStates.get(m).servedCount;
                        item.openCount = posPlan.tableStates.get(m).openCount;
                        item.printedCount = posPlan.tableStates.get(m).printedCount;
                        item.stateCode = posPlan.tableStates.get(m).stateCode;
                        // Unlike the copied fields, tableCode comes from the department's own
                        // number, not from the state.
                        item.tableCode = String.valueOf(departments.get(i).tableNr);
                        item.stateText = posPlan.tableStates.get(m).stateText;
                        // first match wins
                        m = posPlan.tableStates.size();
                        continue;
                    }
                    m++;
                }
            }
        }
        // The same list object comes back, so the caller must pass an ArrayList or this cast
        // throws ClassCastException.
        return (ArrayList<Department2>) departments;
    }

    /**
     * Appends ordered as one more entry to the department's file; for id 3 the file is ABT_03.TXT.
     * No check is made for an existing entry with the same table number, so adding table 5 twice
     * stores two entries, which removeDepartment later drops together.
     */
    public final void addDepartment(Department2 ordered, int id) {
        ArrayList<Department2> orders = new ArrayList();
        String fileName = new StringBuilder("ABT_").append(String.format("%02d", id)).append(".TXT").toString();
        String dbEntry = FileStore.readFile(fileName);
        // A read result containing FNF skips everything, so this method never creates the file.
        if (!dbEntry.contains("FNF")) {
            // The #E# marker is removed wherever it appears before the text is parsed as JSON.
            String dbEntry2 = dbEntry.replace("#E#", "");
            try {
                // A missing ABTEILUNG key or a missing entry key throws JSONException, which
                // returns before any write, so the file keeps its old content.
                JSONArray jarray = new JSONObject(dbEntry2).getJSONArray("ABTEILUNG");
                for (int b = 0; b < jarray.length(); b++) {
                    Department2 item = new Department2();
                    item.tableNr = jarray.getJSONObject(b).getInt("T_NR");
                    item.receiptNr = jarray.getJSONObject(b).getString("R_NR");
                    item.itemCount = jarray.getJSONObject(b).getInt("BC");
                    item.total = jarray.getJSONObject(b).getDouble("S_GES");
                    item.deptNr = jarray.getJSONObject(b).getInt("B_NR");
                    item.deptName = jarray.getJSONObject(b).getString("B_NAME");
                    orders.add(item);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                return;
            }
            // Reached only when every stored entry was read, so the file is rewritten with all of
            // them, plus ordered.
            orders.add(ordered);
            JSONObject arr = new JSONObject();
            JSONArray finalArr = new JSONArray();
            for (int b = 0; b < orders.size(); b++) {
                // A put failure drops just that entry from the rewritten array; the others are
                // still written.
                JSONObject subObj = new JSONObject();
                try {
                    subObj.put("T_NR", orders.get(b).tableNr);
                    subObj.put("R_NR", orders.get(b).receiptNr);
                    subObj.put("BC", orders.get(b).itemCount);
                    subObj.put("S_GES", orders.get(b).total);
                    subObj.put("B_NR", orders.get(b).deptNr);
                    subObj.put("B_NAME", orders.get(b).deptName);
                    finalArr.put(subObj);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            try {
                arr.put("ABTEILUNG", finalArr);
                // If this step fails, the stored file is left untouched, and the error text plus
                // the stripped file content go to a separate error file.
                FileStore.writeFile(fileName, arr.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
                FileStore.writeFile("JSONERR_WRITE_ABT.TXT", ex.getMessage() + " --> " + dbEntry2);
            }
        }
        return;
    }

    @SuppressLint("DefaultLocale")
    public static boolean parseDepartments(String ser) {
        boolean isNull = true;
        ArrayList<Department2> orders = new ArrayList();
        if (ser.equals("FNF")) {
            isNull = false;
        }
        if (isNull) {
            try {
                String res = ser.replace("#E#", "");
                JSONArray jarray = new JSONObject(res).getJSONArray("ABTEILUNG");
                for (int b = 0; b < jarray.length(); b++) {
                    ArrayList<Department2> newList = new ArrayList();
                    Department2 item = new Department2();
                    item.tableNr = jarray.getJSONObject(b).getInt("T_NR");
                    item.receiptNr = jarray.getJSONObject(b).getString("R_NR");
                    item.itemCount = jarray.getJSONObject(b).getInt("BC");
                    item.total = jarray.getJSONObject(b).getDouble("S_GES");
                    item.deptNr = jarray.getJSONObject(b).getInt("B_NR");
                    item.deptName = jarray.getJSONObject(b).getString("B_NAME");
                    if (item.tableNr <= 0 || item.tableNr > orders.size()) {
                        continue;
                    }
                    Department2 src = orders.get(item.tableNr - 1);
                    src.tableNr = item.tableNr;
                    src.total = item.total;
                    src.deptName = item.deptName;
                    src.deptNr = item.deptNr;
                    src.receiptNr = item.receiptNr;
                    src.itemCount = item.itemCount;
                    src.label = item.label;
                    src.stateText = item.stateText;
                    src.updated = false;
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                isNull = false;
            }
        }
        return isNull;
    }

    /**
     * Drops every entry whose table number equals tsh and rewrites the rest. If nothing matches,
     * the same entries are written back. A parse failure leaves the file as it was.
     */
    public static void removeDepartment(int tsh, int id) {
        ArrayList<Department2> departments = new ArrayList();
        // Same file naming as addDepartment, e.g. id 12 gives ABT_12.TXT.
        String fileName = new StringBuilder("ABT_").append(String.format("%02d", id)).append(".TXT").toString();
        String dbEntry = FileStore.readFile(fileName);
        // Nothing is written when the read result contains FNF, so a missing file stays missing.
        if (!dbEntry.contains("FNF")) {
            String dbEntry2 = dbEntry.replace("#E#", "");
            try {
                JSONArray jarray = new JSONObject(dbEntry2).getJSONArray("ABTEILUNG");
                for (int i = 0; i < jarray.length(); i++) {
                    Department2 item = new Department2();
                    item.tableNr = jarray.getJSONObject(i).getInt("T_NR");
                    item.receiptNr = jarray.getJSONObject(i).getString("R_NR");
                    item.itemCount = jarray.getJSONObject(i).getInt("BC");
                    item.total = jarray.getJSONObject(i).getDouble("S_GES");
                    item.deptNr = jarray.getJSONObject(i).getInt("B_NR");
                    item.deptName = jarray.getJSONObject(i).getString("B_NAME");
                    // Entries of table tsh are skipped here, so the rewrite leaves them out.
                    if (item.tableNr != tsh) {
                        departments.add(item);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                return;
            }
            JSONObject arr = new JSONObject();
            JSONArray finalArr = new JSONArray();
            for (int b = 0; b < departments.size(); b++) {
                JSONObject subObj = new JSONObject();
                try {
                    subObj.put("T_NR", departments.get(b).tableNr);
                    subObj.put("R_NR", departments.get(b).receiptNr);
                    subObj.put("BC", departments.get(b).itemCount);
                    subObj.put("S_GES", departments.get(b).total);
                    subObj.put("B_NR", departments.get(b).deptNr);
                    subObj.put("B_NAME", departments.get(b).deptName);
                    finalArr.put(subObj);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            try {
                arr.put("ABTEILUNG", finalArr);
                FileStore.writeFile(fileName, arr.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
                // A write failure leaves the stored file as it was and records the error with the
                // stripped content in its own error file.
                FileStore.writeFile("JSONERR_DEL_TSH.TXT", ex.getMessage() + " --> " + dbEntry2);
            }
        }
        return;
    }

    /**
     * Changes every entry of table tsh and rewrites the file. With add true the values are added
     * to the stored ones: stored BC 2 and S_GES 10.50 plus itemCount 3 and total 4.00 give 5 and
     * 14.50. With add false they are replaced, giving 3 and 4.00. No matching entry means the file
     * is written back unchanged, and a missing file is not created.
     */
    public static void updateDepartment(int tsh, int id, double total, int itemCount, boolean add) {
        ArrayList<Department2> departments = new ArrayList();
        String fileName = new StringBuilder("ABT_").append(String.format("%02d", id)).append(".TXT").toString();
        String dbEntry = FileStore.readFile(fileName);
        if (!dbEntry.contains("FNF")) {
            String dbEntry2 = dbEntry.replace("#E#", "");
            try {
                JSONArray jarray = new JSONObject(dbEntry2).getJSONArray("ABTEILUNG");
                for (int i = 0; i < jarray.length(); i++) {
                    Department2 item = new Department2();
                    item.tableNr = jarray.getJSONObject(i).getInt("T_NR");
                    item.receiptNr = jarray.getJSONObject(i).getString("R_NR");
                    item.itemCount = jarray.getJSONObject(i).getInt("BC");
                    item.total = jarray.getJSONObject(i).getDouble("S_GES");
                    item.deptNr = jarray.getJSONObject(i).getInt("B_NR");
                    item.deptName = jarray.getJSONObject(i).getString("B_NAME");
                    if (item.tableNr == tsh) {
                        if (add) {
                            item.itemCount += itemCount;
                            item.total = item.total + total;
                        } else {
                            item.itemCount = itemCount;
                            item.total = total;
                        }
                    }
                    // Every entry is kept, changed or not, so the rewrite preserves the file's
                    // order.
                    departments.add(item);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                // A parse failure returns before any write, leaving the file as it was.
                return;
            }
            JSONObject arr = new JSONObject();
            JSONArray finalArr = new JSONArray();
            for (int i = 0; i < departments.size(); i++) {
                JSONObject subObj = new JSONObject();
                try {
                    subObj.put("T_NR", departments.get(i).tableNr);
                    subObj.put("R_NR", departments.get(i).receiptNr);
                    subObj.put("BC", departments.get(i).itemCount);
                    subObj.put("S_GES", departments.get(i).total);
                    subObj.put("B_NR", departments.get(i).deptNr);
                    subObj.put("B_NAME", departments.get(i).deptName);
                    finalArr.put(subObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                arr.put("ABTEILUNG", finalArr);
                FileStore.writeFile(fileName, arr.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                // The error message and the stripped file text go to their own error file, and the
                // department file is not rewritten.
                FileStore.writeFile("JSONERR_EDIT_TSH.TXT", e.getMessage() + " --> " + dbEntry2);
            }
        }
        return;
    }

    @SuppressLint("DefaultLocale")
    public final ArrayList loadDepartments(int id, int maxPlaces, String procArgs) {
        for (int i = 1; i <= maxPlaces; i++) {
            Department2 item = new Department2();
            item.tableNr = i;
            item.receiptNr = "";
            item.total = 0.00d;
            item.itemCount = 0;
            item.label = "";
            this.departments.add(item);
        }
        new StringBuilder("ABT_").append(String.format("%02d", id)).append(".TXT");
        boolean isNull = true;
        // Empty text or exactly FNF leaves all slots blank.
        if (procArgs.length() == 0) {
            isNull = false;
        }
        if (procArgs.equals("FNF")) {
            isNull = false;
        }
        if (isNull) {
            try {
                procArgs = procArgs.replace("#E#", "");
                JSONArray jarray = new JSONObject(procArgs).getJSONArray("ABTEILUNG");
                for (int i2 = 0; i2 < jarray.length(); i2++) {
                    ArrayList<Department2> newList = new ArrayList();
                    Department2 item = new Department2();
                    item.tableNr = jarray.getJSONObject(i2).getInt("T_NR");
                    item.receiptNr = jarray.getJSONObject(i2).getString("R_NR");
                    item.itemCount = jarray.getJSONObject(i2).getInt("BC");
                    item.total = jarray.getJSONObject(i2).getDouble("S_GES");
                    item.deptNr = jarray.getJSONObject(i2).getInt("B_NR");
                    item.deptName = jarray.getJSONObject(i2).getString("B_NAME");
                    if (item.tableNr <= 0 || item.tableNr > this.departments.size()) {
                        continue;
                    }
                    Department2 src = this.departments.get(item.tableNr - 1);
                    src.tableNr = item.tableNr;
                    src.total = item.total;
                    src.deptName = item.deptName;
                    src.deptNr = item.deptNr;
                    src.receiptNr = item.receiptNr;
                    src.itemCount = item.itemCount;
                    src.label = item.label;
                    src.stateText = item.stateText;
                    // Marks the slot as filled from the file, as opposed to an open order from
                    // applyOpenOrders.
                    src.updated = false;
                }
            } catch (JSONException ex) {
                // Slots overlaid before the failing entry keep their data; the error message and
                // stripped text are saved to an error file.
                ex.printStackTrace();
                FileStore.writeFile("JSONERR_GETABT.TXT", ex.getMessage() + " ----> " + procArgs);
            }
        }
        return this.departments;
    }

    @SuppressLint("DefaultLocale")
    public final ArrayList applyOpenOrders(int deptNr, int ignored) {
        List openOrderData = FileStore.listOpenOrders();
        ArrayList<OpenOrder> entries = new OpenOrder().loadOrders(openOrderData);
        if (entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                OpenOrder item = entries.get(i);
                // An order whose table number exceeds the slot count is skipped, e.g. table 30
                // when there are 20 slots.
                if (item != null && departments.size() > item.tableNo - 1) {
                    Department2 dept = departments.get(item.tableNo - 1);
                    // department 0 takes the open orders of all departments
                    if (item.tableId == deptNr || deptNr == 0) {
                        dept.total = item.total;
                        dept.deptName = item.waiterName;
                        dept.deptNr = item.blockNo;
                        dept.receiptNr = item.receiptNo;
                        dept.itemCount = 0;
                        dept.updated = true;
                    }
                }
            }
        }
        return departments;
    }
}
