/*
 * PosEntry holds one entry of a POS plan: its number, text, type, department string, colors, the
 * articles it offers and, for group rows, sub-entries. loadEntries picks the plan file from its
 * flags and number, reads it through FileStore and parses its POSLIST JSON array into entries with
 * PosArticle children, each carrying an ArticleAddon list and a hasAddons flag. Non-numeric values
 * fall back to fixed defaults, parse failures are printed and some are written to JSONERR files,
 * and editMode can turn an entry into a plain "D" entry. The returned list is never empty.
 */
package app.booking;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.FileStore;

public final class PosEntry {
    public ArrayList<PosArticle> articles;
    public int bgColor;
    public String department;
    public int displayMode;
    public String displayText;
    public int fgColor;
    public int number;
    public ArrayList<PosEntry> subEntries;
    public String text;
    public String type;

    /**
     * Text and type start as empty strings so trim and equals calls on them need no null checks;
     * colors and number start at 0, articles and subEntries at null.
     */
    public PosEntry() {
        this.number = 0;
        this.text = "";
        this.type = "";
        this.displayMode = 0;
        this.displayText = "";
    }

    /** Load and parse the POSPLAN/POSGRP file into a list of PosEntry items. */
    public final List loadEntries(boolean posGrpMode, int stguNr, int editMode) {
        ArrayList<PosEntry> arrayList = new ArrayList<>();
        ArrayList<PosEntry> arrayList2 = new ArrayList<>();
        // stguNr 0 reads POSPLAN.TXT; otherwise the number is zero-padded to two digits, e.g. 7
        // gives POSPLAN07.TXT, and posGrpMode swaps the prefix to POSGRP, giving POSGRP07.TXT.
        String fileName = "POSPLAN.TXT";
        if (stguNr != 0) {
            StringBuilder sb = new StringBuilder("POSPLAN");
            sb.append(String.format("%02d", Integer.valueOf(stguNr)));
            sb.append(".TXT");
            fileName = sb.toString();
        }
        if (posGrpMode) {
            fileName = "POSGRP.TXT";
            if (stguNr != 0) {
                String.format("%02d", Integer.valueOf(stguNr));
                fileName = "POSGRP" + String.format("%02d", Integer.valueOf(stguNr)) + ".TXT";
            }
        }
        String stringJSON = "";
        boolean fileExists = FileStore.fileExists(fileName);
        if (fileExists) {
            // "#E#" markers are stripped, and content without any "}" is treated like a missing
            // file, so it ends in the placeholder entry below.
            stringJSON = FileStore.readFile(fileName).replace("#E#", "");
            if (stringJSON.contains("}")) {
                fileExists = true;
            } else {
                fileExists = false;
            }
        }
        if (fileExists) {
            if (posGrpMode) {
                // POSGRP content is wrapped under a POSLIST key so both file kinds parse the same
                // way below.
                stringJSON = "{\"POSLIST\":" + stringJSON + "}";
            }
            JSONArray jSONArray = null;
            int i = 0;
            // On a parse failure i stays 0, no entries are built and the placeholder is returned;
            // the message and raw text go to JSONERR_POSPLAN.TXT.
            try {
                JSONObject jSONObject2 = new JSONObject(stringJSON);
                jSONArray = jSONObject2.getJSONArray("POSLIST");
                i = jSONArray.length();
            } catch (JSONException e) {
                Throwable e_PosEntry = e;
                e_PosEntry.printStackTrace();
                FileStore.writeFile("JSONERR_POSPLAN.TXT", e_PosEntry.getMessage() + " -> " + stringJSON);
            }
            if (i > 0) {
                for (int i2 = 0; i2 < i; i2++) {
                    PosEntry posEntry = new PosEntry();
                    try {
                        // Any missing key in this block jumps to the catch and keeps the fields
                        // set so far, e.g. a missing ABT leaves department null and both colors 0;
                        // a non-numeric BGC or FGC falls back to 0 or 1.
                        posEntry.number = jSONArray.getJSONObject(i2).getInt("NR");
                        posEntry.text = jSONArray.getJSONObject(i2).getString("TXT");
                        posEntry.type = jSONArray.getJSONObject(i2).getString("TYP");
                        posEntry.department = jSONArray.getJSONObject(i2).getString("ABT");
                        try {
                            posEntry.bgColor = Integer.parseInt(jSONArray.getJSONObject(i2).getString("BGC"));
                        } catch (NumberFormatException e) {
                            posEntry.bgColor = 0;
                        }
                        try {
                            posEntry.fgColor = Integer.parseInt(jSONArray.getJSONObject(i2).getString("FGC"));
                        } catch (NumberFormatException e) {
                            posEntry.fgColor = 1;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // articles is non-null for every parsed entry from here on.
                    posEntry.articles = new ArrayList();
                    // Types D and IT get one placeholder article of type D carrying the entry's
                    // text; neither ALST nor XXXLST is read, so subEntries stays null.
                    if (posEntry.type.equals("D") || posEntry.type.equals("IT")) {
                        PosArticle article_POS = new PosArticle();
                        article_POS.type = "D";
                        article_POS.text = posEntry.text;
                        article_POS.number = "";
                        article_POS.bgColor = 1;
                        article_POS.fgColor = 1;
                        posEntry.articles.add(article_POS);
                    } else {
                        try {
                            // getJSONArray throws rather than returning null, so a missing ALST
                            // lands in the catch, which logs and moves on to the sub-entries.
                            JSONArray jSONArray_article = jSONArray.getJSONObject(i2).getJSONArray("ALST");
                            if (jSONArray_article != null) {
                                int alstLength = jSONArray_article.length();
                                for (int i3 = 0; i3 < alstLength; i3++) {
                                    PosArticle a_POS_element = new PosArticle();
                                    a_POS_element.type = jSONArray_article.getJSONObject(i3).getString("TYP");
                                    a_POS_element.text = jSONArray_article.getJSONObject(i3).getString("TXT");
                                    a_POS_element.number = jSONArray_article.getJSONObject(i3).getString("NR");
                                    a_POS_element.group = jSONArray_article.getJSONObject(i3).getString("GNR");
                                    // GS and GA count as set only for exactly "1"; any other
                                    // string leaves the flag at its default.
                                    boolean carIsEqualToTrue = jSONArray_article.getJSONObject(i3).getString("GS").equals("1");
                                    if (carIsEqualToTrue) a_POS_element.gsEnabled = true;
                                    carIsEqualToTrue = jSONArray_article.getJSONObject(i3).getString("GA").equals("1");
                                    if (carIsEqualToTrue) a_POS_element.gaEnabled = true;
                                    try {
                                        a_POS_element.bgColor = Integer.parseInt(jSONArray_article.getJSONObject(i3).getString("BG"));
                                    } catch (NumberFormatException e) {
                                        a_POS_element.bgColor = 0;
                                    }
                                    try {
                                        a_POS_element.fgColor = Integer.parseInt(jSONArray_article.getJSONObject(i3).getString("FG"));
                                    } catch (NumberFormatException e) {
                                        a_POS_element.fgColor = 1;
                                    }
                                    // A missing or non-numeric price, like a missing ADD array,
                                    // throws and ends the article loop for this entry: articles
                                    // already added stay, the current one is dropped.
                                    a_POS_element.price1 = jSONArray_article.getJSONObject(i3).getDouble("P1");
                                    a_POS_element.price2 = jSONArray_article.getJSONObject(i3).getDouble("P2");
                                    a_POS_element.price3 = jSONArray_article.getJSONObject(i3).getDouble("P3");
                                    a_POS_element.priceBase = jSONArray_article.getJSONObject(i3).getDouble("PB");
                                    a_POS_element.addons = new ArrayList();
                                    JSONArray jSONArray_addon = jSONArray_article.getJSONObject(i3).getJSONArray("ADD");
                                    // An empty ADD array leaves hasAddons at its default.
                                    if (jSONArray_addon != null && jSONArray_addon.length() > 0) {
                                        // stays true only while every addon has type "A"
                                        boolean allAddons = true;
                                        for (int i6 = 0; i6 < jSONArray_addon.length(); i6++) {
                                            ArticleAddon addOn = new ArticleAddon();
                                            addOn.number = jSONArray_addon.getJSONObject(i6).getString("NR");
                                            addOn.text = jSONArray_addon.getJSONObject(i6).getString("TXT");
                                            addOn.type = jSONArray_addon.getJSONObject(i6).getString("TYP");
                                            try {
                                                // A non-numeric PST falls back to state 1.
                                                addOn.state = Integer.parseInt(jSONArray_addon.getJSONObject(i6).getString("PST"));
                                            } catch (NumberFormatException e) {
                                                addOn.state = 1;
                                            }
                                            if (!addOn.type.equals("A")) {
                                                allAddons = false;
                                            }
                                            a_POS_element.addons.add(addOn);
                                            PosEntry addon_gr_la = new PosEntry();
                                            addon_gr_la.text = addOn.text;
                                            addon_gr_la.type = addOn.type;
                                            addon_gr_la.fgColor = 0;
                                            addon_gr_la.bgColor = 0;
                                            try {
                                                addon_gr_la.number = Integer.parseInt(addOn.number);
                                            } catch (NumberFormatException e) {
                                                addon_gr_la.number = 0;
                                            }
                                            arrayList2.add(addon_gr_la);
                                        }
                                        // True only when every addon is type "A", e.g. A, A gives
                                        // true while A, X gives false.
                                        a_POS_element.hasAddons = allAddons;
                                    }
                                    posEntry.articles.add(a_POS_element);
                                }
                            }
                        } catch (JSONException e) {
                            Throwable e_Art = e;
                            e_Art.printStackTrace();
                            FileStore.writeFile("JSONERR_POS_ERR_ART.TXT", e_Art.getMessage() + " -> ");
                        }
                        // Only non-D/IT entries get a subEntries list, left empty when XXXLST
                        // holds no array.
                        posEntry.subEntries = new ArrayList();
                        JSONArray jSONArray_XXX = null;
                        try {
                            // XXXLST arrives as a string; the literal "null" means no sub-entries,
                            // otherwise it is wrapped in an object to parse it as an array. A
                            // missing key is logged to JSONERR_UGRP_STRING.TXT with the entry's
                            // text.
                            String strXXX = jSONArray.getJSONObject(i2).getString("XXXLST");
                            if (!strXXX.equals("null")) {
                                jSONArray_XXX = new JSONObject("{\"XXXXX\":" + strXXX + "}").getJSONArray("XXXXX");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FileStore.writeFile("JSONERR_UGRP_STRING.TXT", posEntry.text.toString() + " -> " + e.getMessage());
                        }
                        if (jSONArray_XXX != null) {
                            try {
                                int i8 = jSONArray_XXX.length();
                                for (int i9 = 0; i9 < i8; i9++) {
                                    PosEntry posEntry2 = new PosEntry();
                                    try {
                                        // A non-numeric NR gives 0; a missing TXT or TYP ends the
                                        // loop, keeping the sub-entries added before it and
                                        // dropping the current one.
                                        posEntry2.number = Integer.parseInt(jSONArray_XXX.getJSONObject(i9).getString("NR"));
                                    } catch (NumberFormatException e) {
                                        posEntry2.number = 0;
                                    }
                                    posEntry2.text = jSONArray_XXX.getJSONObject(i9).getString("TXT");
                                    posEntry2.type = jSONArray_XXX.getJSONObject(i9).getString("TYP");
                                    posEntry.subEntries.add(posEntry2);
                                }
                            } catch (JSONException e_Sub) {
                                e_Sub.printStackTrace();
                            }
                        }
                    }
                    // editMode is a 1-based position in the department string, used only when the
                    // string is strictly longer; e.g. department "0010" with editMode 3 reads "1"
                    // and turns the entry into type D, while editMode 4 is ignored since the
                    // length is not greater than 4. A negative editMode makes substring throw,
                    // leaving "0".
                    if (editMode != 0 && posEntry.department != null && posEntry.department.length() > editMode) {
                        String str_d = "0";
                        try {
                            str_d = posEntry.department.substring(editMode - 1, editMode);
                        } catch (StringIndexOutOfBoundsException e) {
                        }
                        if (!str_d.equals("0")) {
                            PosArticle article_POS = new PosArticle();
                            article_POS.type = "D";
                            article_POS.text = posEntry.text;
                            article_POS.number = "";
                            article_POS.bgColor = 1;
                            article_POS.fgColor = 1;
                            // The placeholder article replaces any parsed articles; subEntries are
                            // kept.
                            posEntry.articles = new ArrayList();
                            posEntry.articles.add(article_POS);
                            posEntry.type = "D";
                        }
                    }
                    arrayList.add(posEntry);
                }
            }
        }
        // When nothing was parsed, a single "Artikel-Gruppe" entry of type D is returned so
        // callers always get at least one row; its articles stays null.
        if (arrayList.size() == 0) {
            PosEntry posEntry_Pointer = new PosEntry();
            posEntry_Pointer.number = 0;
            posEntry_Pointer.text = "Artikel-Gruppe";
            posEntry_Pointer.type = "D";
            posEntry_Pointer.fgColor = 1;
            posEntry_Pointer.bgColor = 0;
            arrayList.add(posEntry_Pointer);
        }
        return arrayList;
    }
}
