/*
 * Builds one order record per open-table file. The file name gives the table number and plan id,
 * and the plan list supplies the table name. The file's JSON gives the receipt, block and table
 * numbers plus the articles with their add-ons. A second file named after the receipt number adds
 * articles marked as preset (kss1Flag true), so all articles end up in one items list. Two text
 * summaries are built from that list: preset articles go to presetText and the rest to itemText.
 * The method is called on a holder instance whose orders list collects the results.
 */
package app.booking;

import android.annotation.SuppressLint;

import storage.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OpenOrder {
    public Double total;
    /**
     * Holds Article objects: first those from the order file, then those from the TMPTSH file.
     */
    public ArrayList items;
    public int blockNo;
    public int tableNo;
    public int tableId;
    /**
     * The full text of the order file, kept exactly as read.
     */
    public String rawText = "";
    /**
     * One "NN*text" line per preset article, each ended by the platform line separator.
     */
    public String presetText = "";
    public String itemText = "";
    public String tableName;
    public String fileName = "";
    public String receiptNo;
    public String waiterName;
    /**
     * Filled by loadOrders and never cleared there, so a second call on the same instance appends
     * to the earlier results and returns the same list.
     */
    public ArrayList<OpenOrder> orders = new ArrayList<OpenOrder>();


    /**
     * Returns this.orders after appending one OpenOrder per file whose name is exactly 16
     * characters long; other files are skipped. For example, a name whose characters 6-8 are "012"
     * and 10-11 are "03" gives tableNo 12 and tableId 3. The lint suppression covers String.format
     * using the default locale.
     */
    @SuppressLint("DefaultLocale")
    public final ArrayList<OpenOrder> loadOrders(List<File> fileList) {
        int id;
        int tid;
        OpenOrder order;
        String line = "";
        ArrayList tables = new ArrayList();
        // The empty list made above is replaced by the loaded plans.
        tables = PosPlan.loadPlans();

        Iterator entries = fileList.iterator();
        // These nested endless loops end only through the return, once the iterator is exhausted.
        while(true) {
            while (true) {
                while(entries.hasNext()) {
                    File next = (File)entries.next();
                    String name = next.getName();
                    if (name.length() == 16) {
                        // characters 6-8 hold the table number, 10-11 the plan id
                        String sTid = name.substring(6, 9);
                        String sId = name.substring(10, 12);

                        // Non-numeric characters fall back to 0 instead of skipping the file.
                        try {
                            tid = Integer.parseInt(sTid);
                        } catch (NumberFormatException e) {
                            tid = 0;
                        }

                        try {
                            id = Integer.parseInt(sId);
                        } catch (NumberFormatException e) {
                            id = 0;
                        }

                        order = new OpenOrder();
                        order.tableNo = tid;
                        order.tableId = id;
                        // This receipt number is kept when the JSON cannot supply R_NR, and it
                        // then also names the TMPTSH file looked up below.
                        order.receiptNo = "-123456789";
                        order.total = 0.00;
                        int i = 0;
                        String tName;
                        // Linear search for the first plan whose number equals the plan id from
                        // the name, not the table number; no match leaves an empty name.
                        while(true) {
                            if (i >= tables.size()) {
                                tName = "";
                                break;
                            }

                            if (((PosPlan)tables.get(i)).number == id) {
                                tName = ((PosPlan)tables.get(i)).name;
                                break;
                            }

                            ++i;
                        }

                        order.tableName = tName;
                        // The file is read by its bare name through FileStore, not by the File's
                        // path.
                        line = FileStore.readFile(name);
                        order.fileName = name;
                        order.rawText = line;
                        // The waiter name is set to a fixed text, not taken from the file.
                        order.waiterName= "KellnerName";
                        // Only text containing a closing brace is parsed. Anything else, including
                        // an empty file, shows up as "??" followed by the raw text in presetText,
                        // and items stays null for this new order.
                        if (line.length() != 0 && line.contains("}")) {
                            JSONArray array;
                            JSONObject object;
                            int count;
                            String json;
                            int a;
                            boolean valid;
                            if (line.length() == 0) {
                                json = null;
                                valid = false;
                            } else {
                                // The #E# markers are stripped before parsing.
                                json = line.replace("#E#", "");
                                valid = true;
                            }

                            if (line.equals("FNF")) {
                                valid = false;
                            }

                            if (valid) {
                                // Created fresh here so that the TMPTSH articles below are
                                // appended to the same list.
                                order.items = new ArrayList();

                                try {
                                    object = new JSONObject(json);
                                    String rNr = object.getString("R_NR");
                                    // T_NR replaces the table number parsed from the file name.
                                    int aNr = object.getInt("T_NR");
                                    int bNr = object.getInt("ABT_NR");
                                    int cNr = object.getInt("B_NR");
                                    order.receiptNo = rNr;
                                    order.blockNo = cNr;
                                    order.tableNo = aNr;
                                    array = object.getJSONArray("ARTIKEL");
                                    count = array.length();

                                    for(int k = 0; k < count; ++k) {
                                        Article obj = new Article();
                                        obj.articleNumber = array.getJSONObject(k).getInt("A_NR");
                                        obj.text = array.getJSONObject(k).getString("A_TXT");
                                        obj.type = array.getJSONObject(k).getString("A_TYP");
                                        obj.price = array.getJSONObject(k).getDouble("PREIS");
                                        obj.quantity = array.getJSONObject(k).getInt("MENGE");
                                        obj.lfdNumber = array.getJSONObject(k).getString("LFD_B_NR");
                                        // total is PREIS times MENGE, e.g. 2.5 * 4 = 10.0. Add-on
                                        // totals are computed the same way but are not added into
                                        // the article total.
                                        obj.total = obj.price * (double)obj.quantity;
                                        obj.kss1Flag = false;
                                        obj.checked = false;
                                        obj.state = 0;
                                        obj.addons = new ArrayList();
                                        // ADDON must be present on every article; a missing array
                                        // throws JSONException and ends parsing of this file.
                                        JSONArray aJson = array.getJSONObject(k).getJSONArray("ADDON");
                                        a = aJson.length();

                                        for(int i_ = 0; i_ < a; ++i_) {
                                            Addon addon = new Addon();
                                            addon.articleNumber = aJson.getJSONObject(i_).getInt("A_NR");
                                            addon.text = aJson.getJSONObject(i_).getString("A_TXT");
                                            addon.type = aJson.getJSONObject(i_).getString("A_TYP");
                                            addon.price = aJson.getJSONObject(i_).getDouble("PREIS");
                                            addon.quantity = aJson.getJSONObject(i_).getInt("MENGE");
                                            addon.total = addon.price * (double)addon.quantity;
                                            addon.lfdNumber = aJson.getJSONObject(i_).getString("LFD_B_NR");
                                            obj.addons.add(addon);
                                        }

                                        order.items.add(obj);
                                    }
                                } catch (JSONException e) {
                                    // A parse error keeps the articles read so far and logs the
                                    // message together with the JSON text to JSONERR.TXT; the
                                    // order is still added.
                                    e.printStackTrace();
                                    FileStore.appendLine("JSONERR.TXT", "OpenTisch: " + e.getMessage() + " ----> " + json);
                                }
                            }

                            // Companion file named after the receipt number: receipt 57 gives
                            // TMPTSH_57.TXT. It is read only if the receipt is non-empty and the
                            // file exists.
                            String s1 = "TMPTSH_" + order.receiptNo + ".TXT";
                            if (!order.receiptNo.isEmpty() && FileStore.exists(s1)) {
                                line = FileStore.readFile(s1);
                            } else {
                                line = "";
                            }

                            if (line.length() == 0) {
                                json = null;
                                valid = false;
                            } else {
                                json = line.replace("#E#", "");
                                valid = true;
                            }

                            if (line.equals("FNF")) {
                                valid = false;
                            }

                            if (valid) {
                                try {
                                    // Only ARTIKEL is read from this file; its receipt and table
                                    // keys are ignored.
                                    array = (new JSONObject(json)).getJSONArray("ARTIKEL");
                                    count = array.length();

                                    for(a = 0; a < count; ++a) {
                                        Article article = new Article();
                                        article.articleNumber = array.getJSONObject(a).getInt("A_NR");
                                        article.text = array.getJSONObject(a).getString("A_TXT");
                                        article.type = array.getJSONObject(a).getString("A_TYP");
                                        article.price = array.getJSONObject(a).getDouble("PREIS");
                                        article.quantity = array.getJSONObject(a).getInt("MENGE");
                                        article.lfdNumber = array.getJSONObject(a).getString("LFD_B_NR");
                                        article.total = article.price * (double)article.quantity;
                                        // Marks articles from the companion file so that the
                                        // summary below lists them under presetText.
                                        article.kss1Flag = true;
                                        article.checked = false;
                                        article.state = 0;
                                        article.addons = new ArrayList();
                                        JSONArray addon = array.getJSONObject(a).getJSONArray("ADDON");
                                        int b = addon.length();

                                        for(int i_ = 0; i_ < b; ++i_) {
                                            Addon addon_ = new Addon();
                                            addon_.articleNumber = addon.getJSONObject(i_).getInt("A_NR");
                                            addon_.text = addon.getJSONObject(i_).getString("A_TXT");
                                            addon_.type = addon.getJSONObject(i_).getString("A_TYP");
                                            addon_.price = addon.getJSONObject(i_).getDouble("PREIS");
                                            addon_.quantity = addon.getJSONObject(i_).getInt("MENGE");
                                            addon_.total = addon_.price * (double)addon_.quantity;
                                            addon_.lfdNumber = addon.getJSONObject(i_).getString("LFD_B_NR");
                                            article.addons.add(addon_);
                                        }

                                        order.items.add(article);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    FileStore.appendLine("JSONERR.TXT", "OpenTisch: " + e.getMessage() + " ----> " + json);
                                }
                            }

                            if (order.items.size() > 0) {
                                for(a = 0; a < order.items.size(); ++a) {
                                    if (((Article)order.items.get(a)).kss1Flag) {
                                        // Each line is the quantity padded to two digits, "*", and
                                        // the text: quantity 3 with text "Cola" gives "03*Cola",
                                        // while 120 stays "120".
                                        order.presetText = order.presetText + String.format("%02d", ((Article)order.items.get(a)).quantity) + "*" + ((Article)order.items.get(a)).text + System.getProperty("line.separator");
                                    } else {
                                        order.itemText = order.itemText + String.format("%02d", ((Article)order.items.get(a)).quantity) + "*" + ((Article)order.items.get(a)).text + System.getProperty("line.separator");
                                    }
                                }
                            }
                        } else {
                            order.presetText = "??" + line;
                        }

                        // Added whatever the parse outcome, so a broken file still shows up as an
                        // order.
                        this.orders.add(order);
                    }
                }

                return this.orders;
            }
        }
    }

}
