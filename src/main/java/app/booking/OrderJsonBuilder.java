package app.booking;

import android.widget.ListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the order JSON from the checked rows of a list:
 *
 * <pre>
 *   {"ARTIKEL": [
 *       {"A_NR": ..., "A_TXT": ..., "A_TYP": ..., "MENGE": ...,
 *        "PREIS": ..., "LFD_B_NR": ...,
 *        "ADDON": [ { "A_NR": ..., "A_TXT": ..., "A_TYP": ...,
 *                    "MENGE": ..., "PREIS": ..., "LFD_B_NR": ...}, ... ] },
 *       ...
 *   ]}
 * </pre>
 */
public final class OrderJsonBuilder {

    /**
     * items is read by list position, so it needs at least as many entries as the ListView has
     * rows.
     */
    public List<Article> items;

    public OrderJsonBuilder(List items) {
        this.items = items;
    }

    /**
     * Build the JSON. Items inside {@code listView} that are currently
     * checked — or all items if none or all are — are emitted as ARTIKEL entries.
     * Returns an empty string if the JSON cannot be built.
     */
    public String buildOrderJson(ListView listView) {
        int count = listView.getCount();
        int checked = listView.getCheckedItemCount();
        // If no row is checked, or all of them are, every row is checked here. This changes the
        // list's visible check state, and the change stays after the call. Example: 3 rows with 0
        // checked gives 3 ARTIKEL entries, and all 3 rows remain checked.
        if (checked == 0 || checked >= count) {
            // Nothing or everything checked: check every row.
            for (int i = 0; i < count; i++) {
                listView.setItemChecked(i, true);
            }
        }
        JSONObject root = new JSONObject();
        JSONArray arr = new JSONArray();
        for (int i = 0; i < count; i++) {
            if (!listView.isItemChecked(i)) {
                continue;
            }
            Article article = items.get(i);
            boolean biased = article.kss1Flag;
            if (biased || (!biased)) {
                JSONObject articleObj = new JSONObject();
                // If a put fails, the article object is still added, holding whatever fields were
                // set before the failure.
                try {
                    articleObj.put("A_NR", article.articleNumber);
                    articleObj.put("A_TXT", article.text);
                    articleObj.put("A_TYP", article.type);
                    articleObj.put("MENGE", article.quantity);
                    articleObj.put("PREIS", article.price);
                    articleObj.put("LFD_B_NR", article.lfdNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray addonArr = new JSONArray();
                // "ADDON" appears only when the addon list is non-null. It can be an empty array.
                if (article.addons != null) {
                    for (int i1 = 0; i1 < article.addons.size(); i1++) {
                        Addon addon = article.addons.get(i1);
                        // Addons with article number 0 are left out.
                        if (addon.articleNumber != 0) {
                            JSONObject addonObj = new JSONObject();
                            try {
                                addonObj.put("A_NR", addon.articleNumber);
                                addonObj.put("A_TXT", addon.text);
                                addonObj.put("A_TYP", addon.type);
                                addonObj.put("MENGE", addon.quantity);
                                addonObj.put("PREIS", addon.price);
                                addonObj.put("LFD_B_NR", addon.lfdNumber);
                                addonArr.put(addonObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        articleObj.put("ADDON", addonArr);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                arr.put(articleObj);
            }
        }
        try {
            root.put("ARTIKEL", arr);
            return root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
