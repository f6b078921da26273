/*
 * Builds text entries from the ITXTLST JSON array in POSTXT.TXT. They are filtered by type and can
 * optionally exclude the marker words MIT, OHNE, MEHR, WENIGER and NUR. The entries are plain
 * public-field records. loadTexts never returns an empty list; when nothing qualifies, it falls
 * back to one default entry.
 */
package app.booking;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.FileStore;

public final class TextEntry {

    public int number;
    public String text;
    public String secondText;
    public String type;

    public int code;
    public int marked = 0;

    public static ArrayList<TextEntry> loadTexts(String type, boolean noMarks) {

        ArrayList<TextEntry> theTextEntries = new ArrayList<>();
        int itemCount = 0;
        // counts the entries that pass the filters; none added means the default entry is used
        int addedCount = 0;

        String itxtLst = FileStore.readFile("POSTXT.TXT");

        // Without the ITXTLST key nothing is parsed and only the default entry comes back; "#E#"
        // markers are stripped before parsing.
        if (itxtLst.contains("ITXTLST")) {

            JSONArray jArr = null;

            itxtLst = itxtLst.replace("#E#", "");

            try {
                JSONObject jsonObject = new JSONObject(itxtLst);
                jArr = jsonObject.getJSONArray("ITXTLST");

                itemCount = jArr.length();

            } catch (JSONException e) {
                e.printStackTrace();

                // A parse failure writes the message and the whole file text to JSONERR_TXT.TXT.
                // itemCount 0 then skips the loop, so jArr is never read while null.
                FileStore.writeFile("JSONERR_TXT.TXT", e.getMessage() + " -> " + itxtLst);

                itemCount = 0;

            }

            if (itemCount > 0) {
                for (int i=0; i<itemCount; i++) {

                    TextEntry it = new TextEntry();

                    try {
                        // NR arrives as a string and goes through FileStore.toInt. If NR, TXT,
                        // TXT2 or TYP is missing, getString throws and that element is skipped.
                        it.number = FileStore.toInt(jArr.getJSONObject(i).getString("NR"));
                        it.text = jArr.getJSONObject(i).getString("TXT");
                        it.secondText = jArr.getJSONObject(i).getString("TXT2");
                        it.type = jArr.getJSONObject(i).getString("TYP");

                        it.code = 888;
                        it.marked = 0;

                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }

                    // An empty type accepts every element; otherwise the argument must equal the
                    // trimmed TYP, and the argument itself is not trimmed. With noMarks, text is
                    // upper-cased and trimmed before the comparison, so " mit " is dropped.
                    if (type.isEmpty()) {
                        if (noMarks) {
                            if (!it.text.toUpperCase().trim().equals("MIT") && !it.text.toUpperCase().trim().equals("OHNE") && !it.text.toUpperCase().trim().equals("MEHR") && !it.text.toUpperCase().trim().equals("WENIGER") && !it.text.toUpperCase().trim().equals("NUR")) {
                                theTextEntries.add(it);
                                addedCount++;
                            }
                        } else {
                            theTextEntries.add(it);
                            addedCount++;
                        }

                    } else if (type.equals(it.type.trim())) {
                        if (noMarks) {
                            if (!it.text.toUpperCase().trim().equals("MIT") && !it.text.toUpperCase().trim().equals("OHNE") && !it.text.toUpperCase().trim().equals("MEHR") && !it.text.toUpperCase().trim().equals("WENIGER") && !it.text.toUpperCase().trim().equals("NUR")) {
                                theTextEntries.add(it);
                                addedCount++;
                            }
                        } else {
                            theTextEntries.add(it);
                            addedCount++;
                        }
                    }

                }// for

            }// if

        }// itxtlst.contains

        // The fallback has number 0, text "TEXT" and type "N", and its secondText stays null.
        if (addedCount == 0) {
            TextEntry tX = new TextEntry();
            tX.number = 0;
            tX.text = "TEXT";
            tX.type = "N";
            tX.code = 888;
            tX.marked = 0;
            theTextEntries.add(tX);
        }

        return theTextEntries;
    }

    public TextEntry() {}
}
