/*
 * Turns article lists that arrive as text, either in a device response or in a stored KSS1_ file,
 * into Article objects, each with its add-ons. Both paths strip the "#E#" end marker and pass the
 * rest through FileStore.toJson before reading an "ARTIKEL" array. parseArticleJson reports only
 * whether a response can be read this way. loadKss1Articles returns the parsed articles. In both,
 * an article's total is its own price times quantity plus the totals of all its add-ons.
 */
package app.booking;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.FileStore;

public final class Article {
    public int articleNumber;
    public String text;
    public double price;
    public int quantity;
    public double total;
    public boolean kss1Flag;
    public boolean checked;
    public int state;
    public String type;
    public String aisle;
    public String shelf;
    public String lfdNumber;
    public ArrayList<Addon> addons = new ArrayList<>();
    public ArrayList<Addon> kss1Addons = new ArrayList<>();

    /**
     * Returns true only if the response is non-empty and is not "FNF", and if every article and
     * add-on in the "ARTIKEL" array has all the keys read below. A missing key or malformed text
     * raises JSONException, which yields false.
     */
    public static boolean parseArticleJson(String response) {
        boolean ok = true;
        ArrayList<Article> list = new ArrayList<>();
        String json = null;

        if (response == null || response.length() == 0) {
            ok = false;
        } else {
            json = FileStore.toJson(response.replace("#E#", ""));
        }
        // "FNF" has already been passed through toJson above, but ok turns false here, so nothing
        // is parsed.
        if(response != null && response.equals("FNF"))
            ok = false;
        if(ok) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray array = obj.getJSONArray("ARTIKEL");
                int count = array.length();
                for (int i1 = 0; i1 < count; i1++) {
                    Article article = new Article();
                    article.articleNumber = array.getJSONObject(i1).getInt("A_NR");
                    article.text = array.getJSONObject(i1).getString("A_TXT");
                    article.type = array.getJSONObject(i1).getString("A_TYP");
                    article.price = array.getJSONObject(i1).getDouble("PREIS");
                    article.quantity = array.getJSONObject(i1).getInt("MENGE");
                    article.lfdNumber = array.getJSONObject(i1).getString("LFD_B_NR");
                    article.aisle = array.getJSONObject(i1).getString("GANG");
                    // Example: PREIS 2.5 and MENGE 2 give 5.0; an add-on with PREIS 0.5 and MENGE
                    // 2 then adds 1.0, so the article total ends at 6.0.
                    article.total = article.price * article.quantity;
                    article.checked = false;
                    article.state = 0;
                    article.addons = new ArrayList<>();
                    // Every article must carry an "ADDON" array, even an empty one, or the whole
                    // parse fails.
                    JSONArray addons = array.getJSONObject(i1).getJSONArray("ADDON");
                    int countAddons = addons.length();
                    for (int i2 = 0; i2 < countAddons; i2++) {
                        Addon addon = new Addon();
                        addon.articleNumber = addons.getJSONObject(i2).getInt("A_NR");
                        addon.text = addons.getJSONObject(i2).getString("A_TXT");
                        addon.type = addons.getJSONObject(i2).getString("A_TYP");
                        addon.price = addons.getJSONObject(i2).getDouble("PREIS");
                        addon.quantity = addons.getJSONObject(i2).getInt("MENGE");
                        addon.total = addon.price * addon.quantity;
                        article.total += addon.total;
                        addon.lfdNumber = addons.getJSONObject(i2).getString("LFD_B_NR");
                        article.addons.add(addon);
                    }
                    list.add(article);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ok = false;
            }
        }

        return ok;
    }

    /**
     * Returns the parsed articles, each tagged with kss1Flag. With fromResponse the text comes
     * from rawArray; otherwise it is read from "KSS1_" + tableKey + ".TXT", so tableKey "12" reads
     * KSS1_12.TXT. The list is empty when the source is null, empty, "FNF" or not shaped as
     * expected.
     */
    public final ArrayList<Article> loadKss1Articles(String tableKey, boolean kss1Flag, String rawArray, boolean fromResponse) {
        ArrayList<Article> list = new ArrayList<>();
        boolean ok = true;
        String json = null;
        if (fromResponse) {
            if (rawArray != null) {
                if (rawArray.length() != 0) {
                    json = FileStore.toJson(rawArray.replace("#E#", ""));
                } else {
                    ok = false;
                }
                if (rawArray.equals("FNF")) {
                    ok = false;
                }
            } else {
                ok = false;
            }
        } else {
            json = FileStore.readFile("KSS1_" + tableKey + ".TXT");
            // The shape check runs on the untrimmed file text, so leading or trailing whitespace
            // makes it fail; the trim is applied only after the check.
            if (json.startsWith("{ARTIKEL") && json.endsWith("}")) {
                json = FileStore.toJson(json.trim().replace("#E#", ""));
            } else {
                ok = false;
            }
        }
        if (ok) {
            try {
                JSONArray jSONArray = new JSONObject(json).getJSONArray("ARTIKEL");
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    Article article = new Article();
                    article.articleNumber = jSONArray.getJSONObject(i).getInt("A_NR");
                    article.text = jSONArray.getJSONObject(i).getString("A_TXT");
                    article.type = jSONArray.getJSONObject(i).getString("A_TYP");
                    article.price = jSONArray.getJSONObject(i).getDouble("PREIS");
                    article.quantity = jSONArray.getJSONObject(i).getInt("MENGE");
                    article.lfdNumber = jSONArray.getJSONObject(i).getString("LFD_B_NR");
                    article.aisle = jSONArray.getJSONObject(i).getString("GANG");
                    article.total = article.price * article.quantity;
                    article.kss1Flag = kss1Flag;
                    article.checked = false;
                    article.state = 0;
                    article.addons = new ArrayList<>();
                    JSONArray addonArray = jSONArray.getJSONObject(i).getJSONArray("ADDON");
                    int addonCount = addonArray.length();
                    for (int i2 = 0; i2 < addonCount; i2++) {
                        Addon addon = new Addon();
                        addon.articleNumber = addonArray.getJSONObject(i2).getInt("A_NR");
                        addon.text = addonArray.getJSONObject(i2).getString("A_TXT");
                        addon.type = addonArray.getJSONObject(i2).getString("A_TYP");
                        addon.price = addonArray.getJSONObject(i2).getDouble("PREIS");
                        addon.quantity = addonArray.getJSONObject(i2).getInt("MENGE");
                        addon.total = addon.price * addon.quantity;
                        article.total += addon.total;
                        addon.lfdNumber = addonArray.getJSONObject(i2).getString("LFD_B_NR");
                        article.addons.add(addon);
                    }
                    list.add(article);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The failure is logged to JSONERR_getkss2List.TXT with the message, the source
                // flag and the text that failed. The articles parsed before the failing one are
                // still returned.
                FileStore.writeFile("JSONERR_getkss2List.TXT", e.getMessage() + "--->" + fromResponse + " ----> " + json);
            }
        }
        return list;
    }


}
