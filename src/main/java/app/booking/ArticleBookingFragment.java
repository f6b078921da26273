/*
 * Lets the user book articles from a grid into an order list held by `booking`, and keeps the
 * grid's per-entry counts and the footer total in step with that list. The `upButton` tag holds
 * the browsing level (1 top, 2, 3 article items). Taps go through `addArticle`, which books
 * directly or starts an option screen; both launchers append or edit `Article` lines in
 * `booking.items`, then call `refreshLevel` and `updateTotal`. In `editMode` the footer text
 * becomes a typed filter that `filterArticles` applies to the article list and the key row.
 * `onCreate` must load `groups` before `onCreateView` builds the adapter, and `booking` must be
 * assigned before any method reads its items.
 */
package app.booking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrolin.g4kassemobil.AddonChoice;
import com.zalrolin.g4kassemobil.AddonOneChoice;
import com.zalrolin.g4kassemobil.R;

import java.util.ArrayList;
import java.util.List;

// ArticleBookingFragment  Artikelauswahl/Grid-Ansicht
public class ArticleBookingFragment extends Fragment {

    //~Filter
    public ArrayList<PosArticle> filteredArticles;

    //~Footer/Tastatur
    public Button[] digitButtons = new Button[30];
    /**
     * Top-level entries, loaded in onCreate and closeKeyboard; navigateUp builds a fresh adapter
     * over this list when returning to level 1.
     */
    public ArrayList<PosEntry> groups;
    //~Footer links
    public Button totalButton;
    /**
     * Passed to every article and entry loader and to the option screens as "SPK".
     */
    public int customerLevel = 1;
    /**
     * Shared scratch reference; the loops in updateCounts, refreshLevel, filterArticles and the
     * launcher callbacks all overwrite it, so it holds nothing meaningful between calls.
     */
    public Article currentLine = new Article();
    //~ArticleGrid
    public GridView articleGrid;
    /**
     * Its tag is the current level (1, 2 or 3), read by updateCounts, navigateUp, refreshLevel
     * callers and onResume.
     */
    public ImageButton upButton;
    /**
     * Shared scratch too: updateCounts and filterArticles leave it on the last article they
     * visited, addArticle's addon search overwrites it through `this.`, and result code 31 writes
     * a quantity into it.
     */
    public PosArticle selectedArticle = new PosArticle();
    //~Footer rechts
    public static final int NONE = 0;
    public ImageButton forwardButton;
    public LinearLayout bookingBar;
    /**
     * Replaced by new instances on navigation and closeKeyboard; `showSubItems` decides whether it
     * shows `subItems` (articles) or `groups` (entries).
     */
    public PosAdapter articleAdapter; // gridview
    public ItemCallback pickerHelper;
    /**
     * Restored as the adapter's groups when leaving level 3 while currentLevel is "UG".
     */
    public ArrayList<PosEntry> backupItems;
    public ViewPager2 pager;
    /**
     * Owner of `items`, `adapter`, `listView` and the totals; it is never assigned in this class,
     * so it must be set before any method that reads `booking.items` runs.
     */
    public OrderListFragment booking;
    /**
     * onCreateView derives buttonHeight from it; with the default 0 every footer button and row
     * gets height 0.
     */
    public int layoutWidth = 0;
    /**
     * Price group passed to `priceFor` and to each new PosAdapter.
     */
    public int priceGroup = 0;
    public AppConfig settings = new AppConfig();
    /**
     * Passed to `loadEntries` when the top level is loaded.
     */
    public int maxLevel = 3;
    /**
     * Six slots, but onCreateView fills only indices 0 to 4 and every loop here touches only those
     * five.
     */
    public LinearLayout[] hiddenRows = new LinearLayout[6];
    /**
     * True while the keyboard is shown: navigateUp then deletes a typed character, updateTotal
     * leaves the footer text alone, and onResume refreshes level 3; closeKeyboard sets it false.
     */
    public boolean editMode = false;
    /**
     * Recomputed in onCreateView as layoutWidth / 11, so this initial value applies only if it is
     * read before then.
     */
    public int buttonHeight = 90;
    /**
     * Chooses the magenta or black background of the footer and keyboard rows in onCreateView.
     */
    public boolean highlight = false;
    /**
     * Grid position restored on return to level 1; -1 means none, and onCreate and onCreateView
     * reset it to -1.
     */
    public int savedPosition = -1;

    /**
     * At level 3, "UG" makes navigateUp go back to level 2 via backupItems; any other value goes
     * to level 1.
     */
    public String currentLevel = "";
    public String lastPrefix = "";

    // Aktualisiert Buttontexte mit Anzahl, wenn nichts drauf steht ""
    public final void updateCounts() {
        // An empty list lets every loop below run zero times instead of failing on null; the list
        // is created even when the method then returns early.
        if (booking.items == null) {
            booking.items = new ArrayList<>();
        }
        // Each pass scans the order lines from newest to oldest, so a field assigned on every
        // match ends up holding the oldest matching line's value.
        int loop = booking.items.size() - 1;
        int j;
        int cntGroups = 0;

        // Before onCreateView there is no footer yet, so there is nothing to count into.
        if (upButton == null) return;
        // The tag is stored as an Integer and unboxed here; a view without a tag would fail on
        // this cast.
        int lvl = (int) upButton.getTag();

        if (lvl != 0) {
            // Article level: every item's quantity becomes the sum of all booked quantities for
            // that article number.
            if (articleAdapter.showSubItems) {
                // Quantities are zeroed first so the sums below do not add onto earlier counts.
                for (int i = 0; i < articleAdapter.subItems.size(); i++) {
                    selectedArticle = articleAdapter.subItems.get(i);
                    selectedArticle.quantity = 0;
                }

                for (int i = loop; i >= 0; i--) {
                    currentLine = booking.items.get(i);
                    // Lines with kss1Flag set are skipped by every counter in this class.
                    if (currentLine.kss1Flag == false) {
                        for (int a = 0; a < articleAdapter.subItems.size(); a++) {   // Menge Eingabeebene
                            // Matches by text, since item numbers are strings and line numbers are
                            // ints; lines of quantity 2 and 3 for article 12 give item "12" a
                            // quantity of 5.
                            if (articleAdapter.subItems.get(a).number.equals(String.valueOf(currentLine.articleNumber))) {
                                articleAdapter.subItems.get(a).quantity = articleAdapter.subItems.get(a).quantity + currentLine.quantity;
                            }
                        }
                    }
                }

                articleAdapter.notifyDataSetChanged();
            } else {
                // Entry level: displayMode counts matching lines and displayText keeps
                // "quantity*text" of the oldest match, because the loop runs backwards.
                cntGroups = (articleAdapter.groups != null) ? articleAdapter.groups.size() : 0;
                for (j = 0; j < cntGroups; j++) {
                    articleAdapter.groups.get(j).displayMode = 0;
                    articleAdapter.groups.get(j).displayText = "";
                    for (int i = loop; i >= 0; i--) {
                        currentLine = booking.items.get(i);
                        if (currentLine.kss1Flag == false) {
                            // An entry matches a line when its number equals the line's state,
                            // which addArticle and the launchers fill from the article's group.
                            if (articleAdapter.groups.get(j).number == currentLine.state) {
                                articleAdapter.groups.get(j).displayMode++;
                                // Two lines "2*Cola" (older) and "1*Water" with the same state
                                // give displayMode 2 and displayText "2*Cola".
                                articleAdapter.groups.get(j).displayText = Integer.valueOf(currentLine.quantity).toString().trim() + "*" +
                                        currentLine.text.trim();
                            }
                        }
                    }
                }

                articleAdapter.notifyDataSetChanged();
            }
        } else {
            // Level 0: entries that have subEntries and are not of type "A" count a line when any
            // sub-entry number equals the line's state; the other entries compare their own number
            // directly.
            cntGroups = (articleAdapter.groups != null) ? articleAdapter.groups.size() : 0;
            for (j = 0; j < cntGroups; j++) {
                articleAdapter.groups.get(j).displayMode = 0;
                articleAdapter.groups.get(j).displayText = "";
                for (int i = booking.items.size() - 1; i >= 0; i--) {             // Artikel
                    currentLine = booking.items.get(i);
                    if (currentLine.kss1Flag == false) {
                        if (articleAdapter.groups.get(j).subEntries != null && !articleAdapter.groups.get(j).type.equals("A")) {
                            for (int h = 0; h < articleAdapter.groups.get(j).subEntries.size(); h++) {
                                // The break counts each line at most once per entry, even when
                                // several sub-entries share its state.
                                if (articleAdapter.groups.get(j).subEntries.get(h).number == currentLine.state) {
                                    articleAdapter.groups.get(j).displayMode += 1;
                                    articleAdapter.groups.get(j).displayText = Integer.valueOf(currentLine.quantity).toString().trim()
                                            + "*" +
                                            currentLine.text.trim();
                                    break;
                                }
                            }
                            // Skips the direct comparison below, so entries with sub-entries never
                            // use the price text.
                            continue;
                        }
                        if (currentLine.state == articleAdapter.groups.get(j).number) {
                            articleAdapter.groups.get(j).displayMode += 1;
                            // The price is formatted to two decimals in the default locale and
                            // trimmed, so quantity 2 at 3.5 reads "2 * 3.50" (or "2 * 3,50").
                            articleAdapter.groups.get(j).displayText = Integer.valueOf(currentLine.quantity).toString() + " * " + String.format("%9.2f", currentLine.price).trim();
                        }
                    }
                }
            }
            articleAdapter.notifyDataSetChanged();
        }
        articleAdapter.notifyDataSetChanged();
    }

    /**
     * Books `selectedArticle` with `articleQuantity`: it counts the fixed addons (type "A") and
     * addon groups (type "G"). Any group, or the `gaEnabled`/`gsEnabled` flags, sends the article
     * to an option screen whose reply is handled in optionLauncher. With only fixed addons the
     * line is booked at once with them attached, and with no addons and both flags off nothing is
     * booked. The parameter hides the field of the same name, so `this.selectedArticle` below
     * means the field.
     */
    public final void addArticle(int articleQuantity, PosArticle selectedArticle, int position) {
        Intent intent;
        boolean groupOptionsEnabled = selectedArticle.gsEnabled;
        boolean askGangEnabled = selectedArticle.gaEnabled;
        // Either flag alone already forces the option screen.
        boolean testFaDa = askGangEnabled || groupOptionsEnabled;

        int anzFA = 0;
        int anzAO = 0;
        // Standardartikel zaehlen (A), AddOn-Gruppen (G)
        if (selectedArticle.addons.size() > 0) {
            for (int m = 0; m < selectedArticle.addons.size(); m++) {
                if (selectedArticle.addons.get(m).type.equals("A")) {
                    anzFA++;
                } else {
                    // Any "G" group also forces the option screen, however few there are.
                    if (selectedArticle.addons.get(m).type.equals("G")) {
                        anzAO++;
                        testFaDa = true;
                    }
                }
            }
        }
        if (testFaDa) {
            // AddOn-Auswahl, Fragen oder Gangauswahl
            if ((anzAO == 1) && (anzFA == 0) && (askGangEnabled == false) && (groupOptionsEnabled == false)) {
                intent = new Intent(getContext(), AddonOneChoice.class);
            } else {
                intent = new Intent(getContext(), AddonChoice.class);
            }
            intent.putExtra("lAskGang", askGangEnabled);
            intent.putExtra("lAskZub", groupOptionsEnabled);
            intent.putExtra("SPK", customerLevel);

            // Nine slots, cGrpNr01 to cGrpNr09, carry the first nine addon numbers; unused slots
            // get "0", and addons past the ninth are not passed on.
            for (int i = 0; i < 9; i++) {
                String loop = String.format("%02d", i + 1);
                if (selectedArticle.addons.size() > i) {
                    intent.putExtra("cGrpNr" + loop, selectedArticle.addons.get(i).number);
                } else {
                    intent.putExtra("cGrpNr" + loop, "0");
                }
            }
            int artikelNr = 0;
            // A non-numeric article number is sent as 0 rather than stopping the booking.
            try {artikelNr = Integer.parseInt(selectedArticle.number);} catch (NumberFormatException e) {}
            intent.putExtra("iArtNr",artikelNr);
            int aiGNr = 0;
            try {aiGNr = Integer.parseInt(selectedArticle.group);} catch (NumberFormatException e) {}
            intent.putExtra("iGNr",aiGNr);
            // The total count of both addon kinds.
            intent.putExtra("iAnzAddon",anzAO+anzFA);
            intent.putExtra("cArtTxt",selectedArticle.text);
            intent.putExtra("cArtTyp",selectedArticle.type);
            intent.putExtra("iArtMenge",articleQuantity); // ArtMenge
            // Both price extras carry the same unit price for the chosen price group; the quantity
            // goes separately in iArtMenge.
            intent.putExtra("dArtPreis",selectedArticle.priceFor(priceGroup)); // ArtPreis
            intent.putExtra("dArtSumme",(selectedArticle.priceFor(priceGroup)*1)); // ArtPreis
            // 400 is also one of the result codes that optionLauncher handles.
            intent.putExtra("BackOk", 400);
            // The grid position comes back as HelpPosLV, and the result handlers use it to index
            // `subItems`.
            intent.putExtra("HelpPosLV",position);   // AddOn bei Artikel
            // Returns at once; the booking happens later in the optionLauncher callback.
            optionLauncher.launch(intent);
        } else {
            // Direct booking happens only when the article has at least one fixed "A" addon.
            if (anzFA != 0) {
                Article newLine = new Article();
                newLine.text = selectedArticle.text;
                newLine.type = selectedArticle.type;
                newLine.price = selectedArticle.priceFor(priceGroup);
                newLine.quantity = articleQuantity;
                // A non-numeric number books as article 0, and a non-numeric group below as state
                // 0.
                try { newLine.articleNumber = Integer.parseInt(selectedArticle.number); }
                catch (NumberFormatException e) { newLine.articleNumber = 0; }
                // Unit price times quantity, e.g. 4.00 × 2 = 8.00; the addon loop below raises it.
                newLine.total = selectedArticle.priceFor(priceGroup) * articleQuantity;
                newLine.kss1Flag = false;
                try { newLine.state = Integer.parseInt(selectedArticle.group); }
                catch (NumberFormatException e) { newLine.state = 0; }
                // The line is already in the list when its addons and total change below, so those
                // changes reach the same object that the list shows.
                booking.items.add(newLine);
                booking.adapter.notifyDataSetChanged();
                //Addon
                newLine.aisle="";
                if (selectedArticle.addons != null) {
                    // Running total, starting from the bare line, that each matched addon adds to.
                    double dOrgTotal = newLine.price * newLine.quantity;
                    // All articles loaded with type argument "A" serve as the lookup table for the
                    // addon numbers.
                    List addonArticles = PosArticle.loadArticles("A", customerLevel, "", "", true);
                    for (int a = 0; a < selectedArticle.addons.size(); a++) {
                        if (selectedArticle.addons.get(a).type.equals("A")) {
                            String fAdd = selectedArticle.addons.get(a).number;   // ArtNr in Gruppe
                            int artiCodeInt = 0;
                            try {artiCodeInt = Integer.parseInt(fAdd);} catch (NumberFormatException e) {}
                            // Addon numbers that are non-numeric or 0 are skipped.
                            if (artiCodeInt!=0){
                                boolean match = false;
                                for (int i = 0; i < addonArticles.size(); i++) {
                                    // This writes the field, not the parameter, so after the
                                    // search the field holds the matched article, or the last one
                                    // scanned when nothing matched.
                                    this.selectedArticle = (PosArticle) addonArticles.get(i);
                                    if (this.selectedArticle.number.equals(fAdd)) {
                                        match = true;
                                        break;
                                    }
                                }
                                // Without a match no addon is added, but the total below is still
                                // reassigned with the unchanged sum.
                                if (match) {              // Treffer Addon mit letztem Artikel setzen
                                    Addon cAdd = new Addon();
                                    cAdd.text = this.selectedArticle.text;
                                    cAdd.price = this.selectedArticle.priceFor(priceGroup);
                                    cAdd.price = this.selectedArticle.priceBase;
                                    cAdd.quantity = articleQuantity;
                                    cAdd.articleNumber = artiCodeInt;
                                    cAdd.total = (this.selectedArticle.priceFor(priceGroup) * articleQuantity);
                                    cAdd.total = (this.selectedArticle.priceBase * articleQuantity);
                                    cAdd.type = this.selectedArticle.type;
                                    // Example: base 8.00 plus an addon at priceBase 0.50 × 2 =
                                    // 1.00 gives a line total of 9.00.
                                    dOrgTotal = dOrgTotal + cAdd.total;
                                    newLine.addons.add(cAdd);
                                }
                                newLine.total = dOrgTotal;
                            }
                        }
                    }
                }
                // Obere Darstellung der aktuellen Buchungen (Ganglevel)
                refreshLevel((Integer) upButton.getTag(), false);
            }
        }
    }

    //--------------------------
    public ActivityResultLauncher<Intent> optionLauncher
            = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Registered when the fragment is constructed, as registerForActivityResult must be,
        // before the fragment is created. Code 116 books a new line from the returned article
        // extras and adds up to six text addons; `data` and all six text extras must be present,
        // since each is checked with `isEmpty()`.
        if (result.getResultCode() == 116) {
            Intent data = result.getData();
            int HelpPosLV = data.getIntExtra("HelpPosLV", 0);
            //  Zusatztexte NUR, MIT, OHNE, WENIGER, MEHR, NIX
            String zOhne =  data.getStringExtra("OHNE");
            String zMit =  data.getStringExtra("MIT");
            String zWeniger =  data.getStringExtra("WENIGER");
            String zMehr =  data.getStringExtra("MEHR");
            String zNur =  data.getStringExtra("NUR");
            String zNix =  data.getStringExtra("NIX");
            // Ist Artikel
            String artTyp = data.getStringExtra("cArtTyp");
            int nGrp = data.getIntExtra("iGrpNr", 0);
            int artNr = data.getIntExtra("iArtNr", 0);
            String artTxt = data.getStringExtra("cArtTxt");
            int artMenge = data.getIntExtra("iArtMenge", 0);
            double artPreis = data.getDoubleExtra("dArtPreis", 0.0);
            double artSumm = data.getDoubleExtra("dArtSumme", 0.0);
            Article newLineProm = new Article();
            newLineProm.text = artTxt;
            newLineProm.type = artTyp;
            newLineProm.price = artPreis;
            newLineProm.quantity = artMenge;
            newLineProm.articleNumber = artNr;
            // Unit price times quantity, e.g. 3.20 × 2 = 6.40; no addons are added on this path.
            newLineProm.total = artPreis * artMenge ;
            newLineProm.kss1Flag = false;
            newLineProm.state = nGrp;
            // A fresh list, so only the texts from this result are attached.
            newLineProm.kss1Addons = new ArrayList<Addon>(3); //Liste der optionalen Addons neu anlegen
            // Each non-empty text becomes a "TXT" addon with article number -1234, labelled and
            // ended by a newline, e.g. OHNE "X" becomes "OHNE:X\n".
            if (zOhne.isEmpty()==false) {
                zOhne = "OHNE:" + zOhne + "\n";
                Addon cKs1Addon = new Addon();
                cKs1Addon.text = zOhne;
                cKs1Addon.type = "TXT";
                cKs1Addon.articleNumber = -1234;
                newLineProm.kss1Addons.add(cKs1Addon);
            }
            if (zMit.isEmpty()==false) {
                zMit = "MIT:" + zMit + "\n";
                Addon cKs1Addon = new Addon();
                cKs1Addon.text = zMit;
                cKs1Addon.type = "TXT";
                cKs1Addon.articleNumber = -1234;
                newLineProm.kss1Addons.add(cKs1Addon);
            }
            if (zNur.isEmpty()==false) {
                zNur = "NUR:" + zNur + "\n";
                Addon cKs1Addon = new Addon();
                cKs1Addon.text = zNur;
                cKs1Addon.type = "TXT";
                cKs1Addon.articleNumber = -1234;
                newLineProm.kss1Addons.add(cKs1Addon);
            }
            if (zWeniger.isEmpty()==false) {
                zWeniger = "WENIGER:" + zWeniger + "\n";
                Addon cKs1Addon = new Addon();
                cKs1Addon.text = zWeniger;
                cKs1Addon.type = "TXT";
                cKs1Addon.articleNumber = -1234;
                newLineProm.kss1Addons.add(cKs1Addon);
            }
            if (zMehr.isEmpty()==false) {
                zMehr = "MEHR:" + zMehr + "\n";
                Addon cKs1Addon = new Addon();
                cKs1Addon.text = zMehr;
                cKs1Addon.type = "TXT";
                cKs1Addon.articleNumber = -1234;
                newLineProm.kss1Addons.add(cKs1Addon);
            }
            if (zNix.isEmpty()==false) {
                // The NIX text keeps no label, only the closing newline.
                zNix = zNix + "\n";
                Addon cKs1Addon = new Addon();
                cKs1Addon.text = zNix;
                cKs1Addon.type = "TXT";
                cKs1Addon.articleNumber = -1234;
                newLineProm.kss1Addons.add(cKs1Addon);
            }
            // The order matters: add the line, redraw the list, recompute the totals, rebuild the
            // grid counts for the current level, then write the footer sum.
            booking.items.add(newLineProm);
            booking.adapter.notifyDataSetChanged();
            booking.recalcTotals();
            int selPrev = (Integer) upButton.getTag();        // Obere Darstellung der aktuellen Buchungen (Ganglevel)
            refreshLevel(selPrev, true);
            articleAdapter.notifyDataSetChanged();
            updateTotal();
        }
        // Code 115 adds no line; it replaces the text addons of the newest order line, using the
        // same six extras and labels as code 116.
        if (result.getResultCode() == 115) {    // Zusatztexte fuer die letzte Position
            Intent data = result.getData();
            // With an empty order list the result is ignored.
            if (booking.items.size()>0) {
                int nRecNo = booking.items.size() - 1;
                Article temp = booking.items.get(nRecNo);
                // Zusatztexte NUR, MIT, OHNE, WENIGER, MEHR, NIX
                String zOhne =  data.getStringExtra("OHNE");
                String zMit =  data.getStringExtra("MIT");
                String zWeniger =  data.getStringExtra("WENIGER");
                String zMehr =  data.getStringExtra("MEHR");
                String zNur =  data.getStringExtra("NUR");
                String zNix =  data.getStringExtra("NIX");
                // Earlier texts on that line are discarded, not merged.
                temp.kss1Addons = new ArrayList<Addon>(3); //Liste der optionalen Addons neu anlegen
                if (zOhne.isEmpty()==false) {
                    zOhne = "OHNE:" + zOhne + "\n";
                    Addon cKs1Addon = new Addon();
                    cKs1Addon.text = zOhne;
                    cKs1Addon.type = "TXT";
                    cKs1Addon.articleNumber = -1234;
                    temp.kss1Addons.add(cKs1Addon);
                }
                if (zMit.isEmpty()==false) {
                    zMit = "MIT:" + zMit + "\n";
                    Addon cKs1Addon = new Addon();
                    cKs1Addon.text = zMit;
                    cKs1Addon.type = "TXT";
                    cKs1Addon.articleNumber = -1234;
                    temp.kss1Addons.add(cKs1Addon);
                }
                if (zNur.isEmpty()==false) {
                    zNur = "NUR:" + zNur + "\n";
                    Addon cKs1Addon = new Addon();
                    cKs1Addon.text = zNur;
                    cKs1Addon.type = "TXT";
                    cKs1Addon.articleNumber = -1234;
                    temp.kss1Addons.add(cKs1Addon);
                }
                if (zWeniger.isEmpty()==false) {
                    zWeniger = "WENIGER:" + zWeniger + "\n";
                    Addon cKs1Addon = new Addon();
                    cKs1Addon.text = zWeniger;
                    cKs1Addon.type = "TXT";
                    cKs1Addon.articleNumber = -1234;
                    temp.kss1Addons.add(cKs1Addon);
                }
                if (zMehr.isEmpty()==false) {
                    zMehr = "MEHR:" + zMehr + "\n";
                    Addon cKs1Addon = new Addon();
                    cKs1Addon.text = zMehr;
                    cKs1Addon.type = "TXT";
                    cKs1Addon.articleNumber = -1234;
                    temp.kss1Addons.add(cKs1Addon);
                }
                if (zNix.isEmpty()==false) {
                    zNix = zNix + "\n";
                    Addon cKs1Addon = new Addon();
                    cKs1Addon.text = zNix;
                    cKs1Addon.type = "TXT";
                    cKs1Addon.articleNumber = -1234;
                    temp.kss1Addons.add(cKs1Addon);
                }
                booking.adapter.notifyDataSetChanged();
                booking.recalcTotals();
            }
        }
        // Code 445 books the article with exactly one addon, built from the "iBL_"/"cBL_"/"dBL_"
        // extras.
        if (result.getResultCode() == 445) {    // Gruppe / Gang
            Intent data = result.getData();
            if (data != null) {
                // Ist Artikel
                String artTyp = data.getStringExtra("cArtTyp");
                int nGrp = data.getIntExtra("iGrpNr", 0);
                int artNr = data.getIntExtra("iArtNr", 0);
                String artTxt = data.getStringExtra("cArtTxt");
                int artMenge = data.getIntExtra("iArtMenge", 0);
                double artPreis = data.getDoubleExtra("dArtPreis", 0.0);
                int HelpPosLV = data.getIntExtra("HelpPosLV", 0);
                //
                // addon ArtikelGruppe:
                Article newLineGrp = new Article();
                newLineGrp.text = artTxt;
                newLineGrp.type = artTyp;
                newLineGrp.price = artPreis;
                newLineGrp.quantity = artMenge;
                newLineGrp.articleNumber = artNr;
                double dOrgTotal  = artMenge * artPreis;
                newLineGrp.total = dOrgTotal;
                newLineGrp.kss1Flag = false;
                newLineGrp.state = nGrp;
                newLineGrp.addons = new ArrayList<Addon>();
                // genau ein Addon
                Addon cAdd = new Addon();
                cAdd.articleNumber = data.getIntExtra("iBL_ArtNr", 0);
                // A missing addon quantity defaults to 1, so an addon without a price still adds
                // 0.00 × 1.
                cAdd.quantity = data.getIntExtra("iBL_ArtMenge", 1);
                cAdd.text = data.getStringExtra("cBL_ArtTxt");
                cAdd.type = data.getStringExtra("cBL_ArtTyp");
                cAdd.sortOrder = data.getIntExtra("iBL_GrpNr", 0);
                cAdd.price = data.getDoubleExtra("dBL_ArtPreis", 0.0);
                cAdd.total = cAdd.price * cAdd.quantity;
                //
                //Stecken in Liste mitArtikel
                if (newLineGrp.articleNumber != 0) {
                    if (cAdd.articleNumber != 0){
                        newLineGrp.addons.add(cAdd);
                    }
                }
                // The addon's total counts even when it was not attached: 2 × 5.00 = 10.00 plus 1
                // × 1.50 gives 11.50.
                newLineGrp.total = dOrgTotal + cAdd.total;
                //
                booking.items.add(newLineGrp);
                booking.adapter.notifyDataSetChanged();
                booking.recalcTotals();
                // At article level HelpPosLV must be a valid index into `subItems`;
                // refreshLevel(3, true) then rebuilds every item count from the order lines.
                if (articleAdapter.showSubItems) {
                    articleAdapter.subItems.get(HelpPosLV).quantity =  newLineGrp.quantity;
                    articleAdapter.notifyDataSetChanged();
                    refreshLevel(3, true);
                }
                // Obere Darstellung der aktuellen Buchungen (Ganglevel)
                int selPrev = (Integer) upButton.getTag();
                refreshLevel(selPrev, true);
                articleAdapter.notifyDataSetChanged();
                updateTotal();

            }
        }
        // Code 400 books the article with up to twelve addon slots (suffixes 00 to 11) and any
        // number of info texts.
        if (result.getResultCode() == 400) {    // AddOn
            Intent data = result.getData();
            if (data != null) {
                // Ist Artikel
                String artTyp = data.getStringExtra("cArtTyp");
                String aisle= data.getStringExtra("GangInfo");
                String shelf = data.getStringExtra("Garstufe");
                int nGrp = data.getIntExtra("iGrpNr", 0);
                int artNr = data.getIntExtra("iArtNr", 0);
                String artTxt = data.getStringExtra("cArtTxt");
                int artMenge = data.getIntExtra("iArtMenge", 0);
                double artPreis = data.getDoubleExtra("dArtPreis", 0.0);

                // Number of info texts, read as InfoText00, InfoText01 and so on.
                int nAO = data.getIntExtra("iAnzInfo", 0);

                int HelpPosLV = data.getIntExtra("HelpPosLV", 0);
                //
                // addon ArtikelGruppe:
                Article newLineGrp = new Article();
                newLineGrp.aisle = aisle;
                newLineGrp.shelf = shelf;
                newLineGrp.text = artTxt;
                newLineGrp.type = artTyp;
                newLineGrp.price = artPreis;
                newLineGrp.quantity = artMenge;
                newLineGrp.articleNumber = artNr;
                double dOrgTotal = artMenge * artPreis;
                newLineGrp.total = dOrgTotal;
                newLineGrp.kss1Flag = false;
                newLineGrp.state = nGrp;
                newLineGrp.addons = new ArrayList<Addon>();
                //Stecken in Liste mitAddons
                for (int nn=0; nn<12; nn++){
                    Addon cAdd = new Addon();
                    // Suffixes run from "00" to "11", unlike the "01" to "09" slots sent by
                    // addArticle.
                    String mloop = String.format("%02d", nn);
                    cAdd.articleNumber = data.getIntExtra("iArtNr"+mloop, 0);
                    cAdd.quantity = data.getIntExtra("iArtMenge"+mloop, 1);
                    cAdd.text = data.getStringExtra("cArtTxt"+mloop);
                    String szDebug = data.getStringExtra("cArtTxt"+mloop);
                    cAdd.type = data.getStringExtra("cArtTyp"+mloop);
                    cAdd.sortOrder = data.getIntExtra("iArtGrp"+mloop, 0);
                    cAdd.price = data.getDoubleExtra("dArtPreis"+mloop, 0.0);
                    cAdd.total = cAdd.price * cAdd.quantity;

                    // Only slots with an article number are attached; empty ones add nothing.
                    if (cAdd.articleNumber != 0) {
                        newLineGrp.addons.add(cAdd);
                    }
                    // Every slot adds its total, attached or not; an empty slot adds 0.00 × 1 = 0.
                    // Example: 1 × 6.00 plus slots at 0.50 and 1.00 gives 7.50.
                    dOrgTotal = dOrgTotal + cAdd.total;
                }
                // Infotexte als Zusatzzeilen
                if (nAO > 0) {
                    // Info texts become "TXT" addons with article number -1234, replacing whatever
                    // the new line started with.
                    newLineGrp.kss1Addons.clear();
                    for (int nn=0; nn<nAO; nn++){
                        String zlop = String.format("%02d", nn);
                        Addon cKs1Addon = new Addon();
                        cKs1Addon.text = data.getStringExtra("InfoText"+zlop);
                        cKs1Addon.type = "TXT";
                        cKs1Addon.articleNumber = -1234;
                        newLineGrp.kss1Addons.add(cKs1Addon);
                    }
                }
                newLineGrp.total = dOrgTotal;
                booking.items.add(newLineGrp);
                booking.adapter.notifyDataSetChanged();
                // At article level the chosen item shows the booked quantity until refreshLevel(3,
                // true) recomputes it from all lines.
                if (articleAdapter.showSubItems) {
                    articleAdapter.subItems.get(HelpPosLV).quantity =  newLineGrp.quantity;
                    articleAdapter.notifyDataSetChanged();
                    refreshLevel(3, true);
                }
                // Obere Darstellung der aktuellen Buchungen (Ganglevel)
                int selPrev = (Integer) upButton.getTag();
                refreshLevel(selPrev, true);
                // Here the totals are recomputed after the grid refresh, and the footer is written
                // last.
                booking.recalcTotals();
                updateTotal();
            }
        }
    });


    // Zurueck: bei Tastatur letztes Zeichen loeschen, sonst eine Ebene hoeher
    public final void navigateUp() {
        // Back action. In editMode it drops the last typed character and refilters, e.g. "CO"
        // becomes "C", and does nothing when the text is empty. Otherwise level 3 goes back to 2
        // (when currentLevel is "UG") or to 1, level 2 goes to 1, and level 1 stays.
        if (editMode) {
            // The footer button's text doubles as the typed filter while the keyboard is shown.
            String oldValue = totalButton.getText().toString().trim();
            if (oldValue.length() > 0) {
                String newValue = oldValue.substring(0, oldValue.length() - 1);
                totalButton.setText(newValue);
                filterArticles(newValue);
            }
        } else if ((int) upButton.getTag() == 3) {
            if (currentLevel.equals("UG")) {
                // Puts back the entry list that was saved before entering the sub-level.
                articleAdapter.groups = backupItems;
                articleAdapter.showSubItems = false;
                articleGrid.setAdapter(articleAdapter);
                articleAdapter.notifyDataSetChanged();
                // refreshLevel takes the level as its argument, so setting the tag afterwards does
                // not change what it counts.
                refreshLevel(2, true);
                upButton.setTag(2);
            } else {
                // A new adapter over the top-level `groups` drops any sub-item state of the old
                // one, and refreshLevel(1, true) then recomputes the counts.
                articleAdapter = new PosAdapter(getContext(), groups, settings, priceGroup);
                articleAdapter.showSubItems = false;
                articleGrid.setAdapter(articleAdapter);
                articleAdapter.notifyDataSetChanged();
                if (savedPosition >= 0) {
                    articleGrid.setSelection(savedPosition);
                    // currentLevel is set to "G" only when a grid position was saved.
                    currentLevel = "G";
                }
                upButton.setTag(1);
                refreshLevel(1, true);
            }
        } else if ((int) upButton.getTag() == 2) {
            articleAdapter = new PosAdapter(getContext(), groups, settings, priceGroup);
            articleAdapter.showSubItems = false;
            articleGrid.setAdapter(articleAdapter);
            articleAdapter.notifyDataSetChanged();
            if (savedPosition >= 0) {
                articleGrid.setSelection(savedPosition);
                currentLevel = "G";
            }
            upButton.setTag(1);
            refreshLevel(1, true);
        }
    }

    // Uebernimmt die Menge des Grid-Artikels in die passende Buchungszeile
    public final void updateLineQuantity(PosAdapter.ItemHolder holder) {
        // Copies a grid item's quantity into the newest order line with the same article number,
        // ignoring kss1Flag lines, and returns after that one line. The line total becomes unit
        // price × quantity plus each numbered addon at the same quantity. Example: 3.00 × 2 with
        // one addon at 0.50 gives 6.00 + 1.00 = 7.00.
        if (booking != null) {
            if (booking.items != null && booking.items.size() > 0) {
                for (int i = booking.items.size() - 1; i >= 0; i--) {
                    Article line = booking.items.get(i);
                    // Compares the int number as text, so "007" would not match article 7.
                    if (line.kss1Flag == false && String.valueOf(line.articleNumber).trim().equals(holder.subItem.number)) {
                        line.quantity = holder.subItem.quantity;
                        line.total = holder.subItem.priceFor(priceGroup) * holder.subItem.quantity;
                        double dTotal = holder.subItem.priceFor(priceGroup) * holder.subItem.quantity;
                        if (line.addons != null && line.addons.size() > 0) {
                            for (int x = 0; x < line.addons.size(); x++) {
                                Addon myAdd = line.addons.get(x);
                                // Addons with number 0 keep their old quantity and do not count
                                // toward the total.
                                if (myAdd.articleNumber != 0) {
                                    myAdd.quantity = holder.subItem.quantity;
                                    myAdd.total = myAdd.price * myAdd.quantity;
                                    dTotal = dTotal + myAdd.total;
                                }
                            }
                        }
                        line.total = dTotal;
                        return;
                    }
                }
            }
        }
    }

    // Filtert die Artikel nach der Eingabe und blendet Tasten ohne Treffer aus
    public final void filterArticles(String catNr) {
        // Loads the articles for the typed text `catNr`, copies booked quantities onto them, shows
        // them as the adapter's items, then hides the keys that would not extend the text to any
        // match.
        filteredArticles = (ArrayList) PosArticle.loadArticles("0", customerLevel, "", catNr, false);
        if (booking.items != null) {
            // Matching overwrites rather than adds, and the loop runs newest to oldest, so an
            // article booked on several lines shows the oldest line's quantity.
            for (int i = booking.items.size() - 1; i >= 0; i--) {
                currentLine = booking.items.get(i);
                if (currentLine.kss1Flag == false) {
                    for (int a = 0; a < filteredArticles.size(); a++) {
                        PosArticle article = filteredArticles.get(a);
                        if (article.number.equals(String.valueOf(currentLine.articleNumber))) {
                            article.quantity = currentLine.quantity;
                            break;
                        }
                    }
                }
            }
        }
        // Only the item list is swapped; `showSubItems` is left as it is.
        articleAdapter.subItems = filteredArticles;
        articleGrid.setAdapter(articleAdapter);
        articleAdapter.notifyDataSetChanged();
        // The filter reads the footer text, not `catNr`, so callers set the text first, as
        // digitListener and navigateUp do.
        String curPrefix = totalButton.getText().toString();
        if (curPrefix.length() == 0) {
            // `length - 1` leaves out index 29, the "->" key, which stays visible at all times.
            for (int i = 0; i < digitButtons.length - 1; i++) {
                digitButtons[i].setVisibility(View.VISIBLE);
            }
            return;
        }
        // A key stays visible if some article text, upper-cased, begins with (prefixSearch) or
        // contains the typed text plus the key's label; e.g. "CO" and key "L" need an article that
        // starts with "COL".
        for (int i = 0; i < digitButtons.length - 1; i++) {
            boolean match = false;
            for (int a = 0; a < filteredArticles.size(); a++) {
                // Uses the shared field as its loop variable, so it is left on an article of this
                // list.
                selectedArticle = filteredArticles.get(a);
                if (settings.prefixSearch) {
                    if (selectedArticle.text.toUpperCase().startsWith(curPrefix + digitButtons[i].getText())) {
                        digitButtons[i].setVisibility(View.VISIBLE);
                        match = true;
                        break;
                    }
                } else if (selectedArticle.text.toUpperCase().contains(curPrefix + digitButtons[i].getText())) {
                    digitButtons[i].setVisibility(View.VISIBLE);
                    match = true;
                    break;
                }
            }
            if (!match) {
                digitButtons[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    // Schliesst die Tastatur und laedt die oberste Ebene neu
    @SuppressLint("SetTextI18n")
    public final void closeKeyboard() {
        // Leaves keyboard mode only when it is active. It collapses the five key rows, gives the
        // grid the full space, reloads the top level and both data lists, and returns to level 1.
        if (hiddenRows != null && editMode) {
            for (int ft = 0; ft < 5; ft++) {
                hiddenRows[ft].setVisibility(View.INVISIBLE);
                hiddenRows[ft].setMinimumHeight(0);
                hiddenRows[ft].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            }
            articleGrid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The column count comes from `settings.decimals`, the same value onCreateView uses.
            articleGrid.setNumColumns(settings.decimals);
            forwardButton.setImageResource(android.R.drawable.ic_media_ff);
            upButton.setImageResource(android.R.drawable.arrow_up_float);
            // A placeholder only; updateTotal below replaces it with the real sum.
            totalButton.setText("0,00");
            groups = (ArrayList) new PosEntry().loadEntries(false, customerLevel, maxLevel);
            filteredArticles = (ArrayList) PosArticle.loadArticles("1", customerLevel, "", "", false);
            articleAdapter = new PosAdapter(getContext(), groups, settings, priceGroup);
            articleGrid.setAdapter(articleAdapter);
            refreshLevel(1, true);
            articleAdapter.notifyDataSetChanged();
            articleAdapter.showSubItems = false;
            upButton.setTag(1);
            upButton.setImageResource(android.R.drawable.arrow_up_float);
            if (savedPosition >= 0) {
                articleGrid.setSelection(savedPosition);
            }
            // This must come before updateTotal, which does nothing while editMode is true.
            editMode = false;
            updateTotal();
        }
    }

    // Hebt die Auswahl in der Bestellliste auf
    public final void clearSelection() {
        // Unchecks every row of the order list, after clearing the list's stored choices.
        booking.listView.clearChoices();
        for (int i = 0; i < booking.listView.getCount(); ++i) {
            booking.listView.setItemChecked(i, false);
        }
    }

    // Aktualisiert Summe im Footer (editiert nicht!)
    public final void updateTotal() {
        // While the keyboard is shown the footer holds the typed filter, so the sum is not written
        // then.
        if (editMode==false) {              // nur wenn Tastatur nicht aktiv
            if (totalButton!=null) {
                double total = 0;
                if (booking.items != null) {
                    for (int itemNr = 0; itemNr < booking.items.size(); itemNr++) {
                        // Only lines without kss1Flag count, and only their `total`; the booking
                        // paths above have already added the addon totals into it.
                        if (booking.items.get(itemNr).kss1Flag==false) {    //nur für Hauptpositionen
                            total = total + booking.items.get(itemNr).total;
                            if (booking.items.get(itemNr).addons!=null){
                                if (booking.items.get(itemNr).addons.size()>0){
                                    for (int x=0; x<booking.items.get(itemNr).addons.size(); x++){
                                    }
                                }
                            }
                        }
                    }
                }
                // "%9.2f" pads to nine characters and is not trimmed, so 12.5 becomes "    12.50"
                // with the default locale's decimal separator.
                String val = "" + String.format("%9.2f", total);
                totalButton.setText(val);   // Buttontxt ändern
            }
        }
    }

    // Obere Darstellung der aktuellen Buchungen (Ganglevel)
    // Ebene 3 - Loop von unten -> Mengen der Artikel im Grid
    // Ebene 2 - Gruppen mit Anzahl bzw. Menge
    // Ebene 1 - Gangübersicht
    public final void refreshLevel(int selPrev, boolean reset) {
        // Rebuilds the grid's counters from the order lines for one level: 3 sums quantities per
        // article item, 2 counts or sums per entry, 1 counts per overview entry. With `reset` it
        // first zeroes every item quantity, entry counter and text, and the quantity of any entry
        // holding exactly one article; without it, the counts add onto earlier values.
        if (reset) {
            if (articleAdapter.subItems != null) {
                for (int b = 0; b < articleAdapter.subItems.size(); b++) {
                    articleAdapter.subItems.get(b).quantity = 0;
                }
            }
            if (articleAdapter.groups != null) {
                for (int a = 0; a < articleAdapter.groups.size(); a++) {
                    articleAdapter.groups.get(a).displayMode = 0;
                    articleAdapter.groups.get(a).displayText = "";
                    if (articleAdapter.groups.get(a).articles != null) {
                        if (articleAdapter.groups.get(a).articles.size() == 1) {
                            articleAdapter.groups.get(a).articles.get(0).quantity = 0;
                        }
                    }
                }
            }
            articleAdapter.notifyDataSetChanged();
        }
        // After a reset with no order list, the zeroed counters remain.
        if (booking.items == null) return;
        int loop = booking.items.size() - 1;
        int j;
        int cntGroups = 0;
        if (selPrev == 3) {     //Subitems
            for (int i = loop; i >= 0; i--) {
                currentLine = booking.items.get(i);
                if (currentLine.kss1Flag == false) {
                    if (articleAdapter.subItems != null) {
                        for (int a = 0; a < articleAdapter.subItems.size(); a++) {   // Menge Eingabeebene
                            if (articleAdapter.subItems.get(a).number.equals(String.valueOf(currentLine.articleNumber))) {
                                // After a reset both branches give the sum, e.g. lines of 2 and 3
                                // for article 12 give 5.
                                if (articleAdapter.subItems.get(a).quantity == 0.0) {  // bei mehrfach artikeln
                                    articleAdapter.subItems.get(a).quantity = currentLine.quantity;
                                } else {
                                    articleAdapter.subItems.get(a).quantity = articleAdapter.subItems.get(a).quantity + currentLine.quantity;
                                }
                            }
                        }
                    }
                }
            }
            articleAdapter.notifyDataSetChanged();
        }

        if (selPrev == 2) {           // Nur die zugehörigen Artikel und ihre Menge, immer nur einer in der subListe
            cntGroups = (articleAdapter.groups != null) ? articleAdapter.groups.size() : 0;
            int qqs = booking.items.size() - 1;

            for (j = 0; j < cntGroups; j++) {
                articleAdapter.groups.get(j).displayMode = 0;
                // "INIT" sets an entry whose counter was not touched apart from an empty one.
                articleAdapter.groups.get(j).displayText ="INIT";             //sonst wird kein leeres Gang mehr erkannt
                if (articleAdapter.groups.get(j).articles != null) {
                    if (articleAdapter.groups.get(j).articles.size() > 0) {
                        articleAdapter.groups.get(j).articles.get(0).quantity = 0; // Start quantity je Artikel
                    }
                }

                for (int i = qqs; i >= 0; i--) {       // im loop Menge errechnen
                    currentLine = booking.items.get(i);
                    if (currentLine.kss1Flag == false) {
                        if (articleAdapter.groups.get(j).articles != null) {
                            if (articleAdapter.groups.get(j).articles.size() > 0) {
                                // Entries with articles show only the first article's quantity;
                                // the match overwrites, so with the backwards loop the oldest line
                                // wins.
                                if (articleAdapter.groups.get(j).articles.get(0).number.equals(String.valueOf(currentLine.articleNumber))) {
                                    articleAdapter.groups.get(j).articles.get(0).quantity = currentLine.quantity;
                                    articleAdapter.groups.get(j).displayMode = currentLine.quantity;
                                    articleAdapter.groups.get(j).displayText = Integer.valueOf(articleAdapter.groups.get(j).displayMode).toString().trim();
                                }
                            }
                        } else {
                            // Entries without articles count lines by state: one match shows
                            // "quantity*text", two or more show only the count, e.g. three lines
                            // give "3".
                            if (currentLine.state == articleAdapter.groups.get(j).number) {
                                articleAdapter.groups.get(j).displayMode = articleAdapter.groups.get(j).displayMode + 1;
                                if (articleAdapter.groups.get(j).displayMode >= 2) {
                                    articleAdapter.groups.get(j).displayText = Integer.valueOf(articleAdapter.groups.get(j).displayMode).toString().trim();
                                } else {
                                    articleAdapter.groups.get(j).displayText = Integer.valueOf(currentLine.quantity).toString().trim() + "*" + currentLine.text.trim();
                                }
                            }
                        }
                    }
                }
            }
            articleAdapter.notifyDataSetChanged();
        }

        // Level 1 does not clear counters itself; it builds on the reset above.
        if (selPrev == 1) {     //Ebene 1 (Gangübersicht)
            cntGroups = (articleAdapter.groups != null) ? articleAdapter.groups.size() : 0;
            for (j = 0; j < cntGroups; j++) {
                for (int i = booking.items.size() - 1; i >= 0; i--) {
                    currentLine = booking.items.get(i);
                    if (currentLine.kss1Flag == false) {
                        // Each sub-entry whose number equals the line's state adds one, so several
                        // matching sub-entries count one line more than once.
                        if (articleAdapter.groups.get(j).subEntries != null) {
                            for (int a = 0; a < articleAdapter.groups.get(j).subEntries.size(); a++) {
                                if (articleAdapter.groups.get(j).subEntries.get(a).number == currentLine.state) {
                                    articleAdapter.groups.get(j).displayMode = articleAdapter.groups.get(j).displayMode + 1;
                                }
                            }
                        }
                        // "G" entries compare their own number with the state and show "quantity *
                        // price" of the oldest matching line.
                        if (articleAdapter.groups.get(j).type.equals("G")) {
                            if (currentLine.state == articleAdapter.groups.get(j).number) {
                                articleAdapter.groups.get(j).displayMode = articleAdapter.groups.get(j).displayMode + 1;
                                articleAdapter.groups.get(j).displayText = Integer.valueOf(currentLine.quantity).toString() + " * " + String.format("%9.2f", currentLine.price).trim();
                            }
                        } else {
                            if (articleAdapter.groups.get(j).articles != null) {
                                if (articleAdapter.groups.get(j).articles.size() >= 1) {
                                    if (articleAdapter.groups.get(j).articles.get(0).number.equals(String.valueOf(currentLine.articleNumber))) {
                                        // Other entries add the booked quantity of their first
                                        // article, e.g. lines of 1 and 2 give "3".
                                        articleAdapter.groups.get(j).articles.get(0).quantity = articleAdapter.groups.get(j).articles.get(0).quantity + currentLine.quantity;
                                        articleAdapter.groups.get(j).displayMode = articleAdapter.groups.get(j).displayMode + currentLine.quantity;
                                        articleAdapter.groups.get(j).displayText = Integer.valueOf(articleAdapter.groups.get(j).displayMode).toString().trim();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            articleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the quantity screen's reply. Code 30 books an article, code 31 changes or removes
     * quantities, code 32 removes one line; after any result, a cancelled one too, the grid counts
     * are rebuilt for the current level.
     */
    public ActivityResultLauncher<Intent> articleLauncher
            = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Intent data = result.getData();
        int artNr = 0;
        int artQty = 0;
        double artPreis = 0.0;
        // With addons (AnzAddon not 0) the article is passed to addArticle and may go on to the
        // option screen; otherwise the line is built from the returned extras as they stand.
        if (result.getResultCode() == 30 && data != null) {     //Menge / AddOn
            artNr = data.getIntExtra("ArtNr", 0);
            int gNr = data.getIntExtra("GNr", 0);
            int nAO =  data.getIntExtra("AnzAddon", 0);
            artQty =  data.getIntExtra("Menge", 0);
            int HelpPosLV = data.getIntExtra("HelpPosLV", 0);
            if (nAO != 0) {
                if (articleAdapter.showSubItems) {
                    // At article level HelpPosLV indexes `subItems`; afterwards the tapped item
                    // shows the requested quantity.
                    addArticle(artQty,articleAdapter.subItems.get(HelpPosLV),HelpPosLV);
                    updateCounts();
                    articleAdapter.subItems.get(HelpPosLV).quantity = artQty;
                    articleAdapter.notifyDataSetChanged();
                    updateTotal();
                } else {
                    try {
                        // At entry level the entry's first article is booked; a bad index or an
                        // entry without articles is printed and skipped.
                        addArticle(artQty,articleAdapter.groups.get(HelpPosLV).articles.get(0),HelpPosLV);
                        updateCounts();
                        articleAdapter.groups.get(HelpPosLV).displayMode = artQty;
                        articleAdapter.notifyDataSetChanged();
                        updateTotal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Article cNew = new Article();
                cNew.articleNumber = artNr;
                cNew.state = gNr;
                cNew.quantity = artQty;
                cNew.text =  data.getStringExtra("ArtTxt");
                cNew.type =  data.getStringExtra("ArtTyp");
                cNew.price =  data.getDoubleExtra("Preis", 0.0);
                // The total is taken from the "Summe" extra as given, not recomputed from price
                // and quantity.
                cNew.total =  data.getDoubleExtra("Summe", 0.0);
                cNew.addons = new ArrayList<Addon>(3);
                cNew.kss1Flag = false;
                booking.items.add(cNew);
                booking.adapter.notifyDataSetChanged();
                if (articleAdapter.showSubItems) {
                    articleAdapter.subItems.get(HelpPosLV).quantity =  cNew.quantity;
                    articleAdapter.notifyDataSetChanged();
                    refreshLevel(3, true);
                } else {
                    try {
                        // This writes into `groups`, the top-level list, which the adapter shows
                        // only at level 1.
                        groups.get(HelpPosLV).articles.get(0).quantity =  cNew.quantity;
                        articleAdapter.notifyDataSetChanged();
                        refreshLevel(1, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                updateTotal();
            }
        }
        // Menge / Kasse
        if (result.getResultCode() == 31 && data != null) {
            artNr = data.getIntExtra("ArtNr", 0);
            artQty = data.getIntExtra("Menge", 0);
            artPreis = data.getDoubleExtra("Preis", 0.0);
            // Walks backwards so that `remove(i)` shifts only lines already visited; every
            // matching line is changed, not just the newest.
            for (int i = booking.items.size() - 1; i >= 0; i--) {
                currentLine = booking.items.get(i);
                if (currentLine.kss1Flag==false) {
                    if (currentLine.articleNumber == artNr) {
                        if (currentLine.quantity != artQty) {    // bearbeiten
                            // A quantity of 0 deletes the line outright.
                            if (artQty == 0) {     // Menge 0 -> Löschen
                                booking.items.remove(i);
                            } else {
                                currentLine.quantity = artQty;
                                currentLine.total = artQty * artPreis;
                                // The total uses the line's stored unit price: 2.50 × 3 = 7.50,
                                // plus an addon at 0.40 × 3 = 1.20, gives 8.70.
                                double gmm = (currentLine.price * artQty);
                                double dTotal = gmm ; // aktueller Artikelpreis
                                if (currentLine.addons != null) {
                                    if (currentLine.addons.size()>0){
                                        for (int x=0; x<currentLine.addons.size(); x++){
                                            Addon myAdd = currentLine.addons.get(x);
                                            if (myAdd.articleNumber != 0) {
                                                myAdd.quantity  = artQty;
                                                myAdd.total = myAdd.price * artQty;
                                                dTotal = dTotal + myAdd.total;
                                            }
                                        }
                                    }
                                }
                                currentLine.total=dTotal;
                            }
                        }
                    }
                }
            }   //schliesst FOR-Schleife ITEMS
            booking.adapter.notifyDataSetChanged();
            int HelpPosLV = data.getIntExtra("HelpPosLV", 0);
            try {
                // Writes into the shared field, whichever article it last pointed at.
                selectedArticle.quantity = artQty;
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateTotal();
        }
        // Position löschen
        if (result.getResultCode() == 32 && data != null) {
            // Only the newest matching line is removed, because of the break.
            artNr = data.getIntExtra("ArtNr", 0);
            for (int i = booking.items.size() - 1; i >= 0; i--) {
                currentLine = booking.items.get(i);
                if (currentLine.kss1Flag==false) {
                    if (currentLine.articleNumber == artNr) {
                        booking.items.remove(i);
                        break;  // nur die letzte passende Position
                    }
                }
            }
            booking.adapter.notifyDataSetChanged();
            int HelpPosLV = data.getIntExtra("HelpPosLV", 0);
            updateTotal();
        }
        // Obere Darstellung der aktuellen Buchungen (Ganglevel)
        int selPrev = (Integer) upButton.getTag();
        refreshLevel(selPrev, true);
    });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Loads the texts, the top-level entries and the level-1 articles before onCreateView
        // builds the adapter from `groups`.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        TextEntry.loadTexts("",false);
        groups = (ArrayList) new PosEntry().loadEntries(false, customerLevel,maxLevel);   // oberste Ebene
        filteredArticles = (ArrayList) PosArticle.loadArticles("1",customerLevel,"","",false);
        savedPosition = -1;
    }

    //Artikelbuttons  onCreateView
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Builds the footer, the hidden key rows and the grid, and wires the listeners; every size
        // comes from buttonHeight.
        View view = inflater.inflate(R.layout.fragment_frag_artikel, container,false);
        LinearLayout lv = (LinearLayout) view.findViewById(R.id.LL_ArtikelButton);   //Gesamtbutton
        bookingBar =  view.findViewById(R.id.llBuchenX);  //Footer des Auswahlbuttons
        if (highlight) {
            bookingBar.setBackgroundColor(0xFFFF00FF);
        } else {
            bookingBar.setBackgroundColor(0xFF000000);
        }
        // Example: a layoutWidth of 1100 gives 100-pixel footer buttons and footer bar.
        buttonHeight = layoutWidth / 11 ; // Größe der Footerbuttons
        //~ Fuss
        //~links
        upButton = view.findViewById(R.id.buttonGUP);
        upButton.setMaxHeight(buttonHeight);
        upButton.setMinimumHeight(buttonHeight);
        // The view starts at level 1, the top-level entries.
        upButton.setTag(1);
        upButton.setOnClickListener(upListener);
        //~rechts
        forwardButton = view.findViewById(R.id.buttonX2);
        forwardButton.setMaxHeight(buttonHeight);
        forwardButton.setMinimumHeight(buttonHeight);
        forwardButton.setOnClickListener(clearListener);
        totalButton = view.findViewById(R.id.buttonBuchenXX);
        totalButton.setOnClickListener(bookClickListener);
        totalButton.setTextSize(settings.footerFontSize);
        totalButton.setMinimumHeight(buttonHeight);
        //~Tastaturzeile 2
        hiddenRows[0] = view.findViewById(R.id.llBuchenAAA01);
        hiddenRows[1] = view.findViewById(R.id.llBuchenAAA02);
        hiddenRows[2] = view.findViewById(R.id.llBuchenAAA03);
        hiddenRows[3] = view.findViewById(R.id.llBuchenAAA04);
        hiddenRows[4] = view.findViewById(R.id.llBuchenAAA05);
        // Keys are stored in reverse id order: index 0 is bZ30 and index 29 is bZ01; index 10 is
        // the K key.
        digitButtons[0] = view.findViewById(R.id.bZ30);
        digitButtons[1] = view.findViewById(R.id.bZ29);
        digitButtons[2] = view.findViewById(R.id.bZ28);
        digitButtons[3] = view.findViewById(R.id.bZ27);
        digitButtons[4] = view.findViewById(R.id.bZ26);
        digitButtons[5] = view.findViewById(R.id.bZ25);
        digitButtons[6] = view.findViewById(R.id.bZ24);
        digitButtons[7] = view.findViewById(R.id.bZ23);
        digitButtons[8] = view.findViewById(R.id.bZ22);
        digitButtons[9] = view.findViewById(R.id.bZ21);
        digitButtons[10] = view.findViewById(R.id.bZK);    // K - Taste
        // Tastaturzeile 3
        digitButtons[11] = view.findViewById(R.id.bZ19);
        digitButtons[12] = view.findViewById(R.id.bZ18);
        digitButtons[13] = view.findViewById(R.id.bZ17);
        digitButtons[14] = view.findViewById(R.id.bZ16);
        digitButtons[15] = view.findViewById(R.id.bZ15);
        digitButtons[16] = view.findViewById(R.id.bZ14);
        digitButtons[17] = view.findViewById(R.id.bZ13);
        digitButtons[18] = view.findViewById(R.id.bZ12);
        digitButtons[19] = view.findViewById(R.id.bZ11);
        digitButtons[20] = view.findViewById(R.id.bZ10);
        // Tastaturzeile 4/5
        digitButtons[21] = view.findViewById(R.id.bZ09);
        digitButtons[22] = view.findViewById(R.id.bZ08);
        digitButtons[23] = view.findViewById(R.id.bZ07);
        digitButtons[24] = view.findViewById(R.id.bZ06);
        digitButtons[25] = view.findViewById(R.id.bZ05);
        digitButtons[26] = view.findViewById(R.id.bZ04);
        digitButtons[27] = view.findViewById(R.id.bZ03);
        digitButtons[28] = view.findViewById(R.id.bZ02);
        digitButtons[29] = view.findViewById(R.id.bZ01);
        // The first 29 keys type their label; the last key is turned into the red "->" key with
        // its own listener.
        for (int i = 0; i< 29; i++) {
            digitButtons[i].setOnClickListener(digitListener);
        }
        // letzte Taste: weiter
        digitButtons[29].setTextColor(Color.RED);
        digitButtons[29].setOnClickListener(nextListener);
        digitButtons[29].setText("->");      //->
        // Reihen der Tastatur initialisieren
        for (int ft = 0; ft < 5; ft++){     // je 5 Reihen
            hiddenRows[ft].setMinimumHeight(0);
            hiddenRows[ft].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            if (highlight) {
                hiddenRows[ft].setBackgroundColor(0xFFFF00FF);
            } else {
                hiddenRows[ft].setBackgroundColor(0xFF000000);
            }
        }
        bookingBar.setMinimumHeight(buttonHeight);
        bookingBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight));
        //~ArticleGrid
        articleGrid = (GridView)view.findViewById(R.id.gridViewBookArtikel);
        // Uses `groups` from onCreate, so the grid opens on the top level.
        articleAdapter = new PosAdapter(view.getContext(),groups,settings,priceGroup);
        articleGrid.setAdapter(articleAdapter);
        articleGrid.setNumColumns(settings.decimals);
        articleGrid.setHorizontalSpacing(settings.padding);
        articleGrid.setVerticalSpacing(settings.padding);
        articleGrid.setOnItemClickListener(new ItemClickHandler2(this, 0));
        articleGrid.setOnItemLongClickListener(new ItemLongClickHandler(this, 0));
        savedPosition = -1;
        return view;
    }

    @Override
    public final void onResume(){
        // Recounts whenever the fragment comes back to the front, e.g. after a launched screen
        // returns; in keyboard mode the typed items are counted as level 3.
        super.onResume();
        if (editMode){
            refreshLevel(3, true);
        } else {
            refreshLevel((int) upButton.getTag(), true);
        }
    }

    /**
     * Field initializers run at construction, so these listeners exist before onCreateView
     * attaches them to the footer buttons.
     */
    public final ClickDispatcher2 clearListener = new ClickDispatcher2(this,4);
    public final ClickDispatcher upListener = new ClickDispatcher(this,4);

    public DispatchClickListener nextListener = new DispatchClickListener(this, 3);

    // Zeichen der Taste an die Eingabe anhaengen und filtern
    public View.OnClickListener digitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Appends the pressed key's label to the footer text and refilters; e.g. "C" and then
            // key "O" gives "CO". Only the first 29 keys are checked, since the "->" key has its
            // own listener.
            String oldValue;
            oldValue = totalButton.getText().toString();
            String newValue = "";
            for (int i=0; i< 29; i++) {
                if (v.equals(digitButtons[i])) {
                    newValue = oldValue + digitButtons[i].getText().toString();
                    totalButton.setText(newValue);
                    filterArticles(newValue);
                    break;
                }
            }
        }
    };

    // Bestellung absenden
    public View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The footer button sends the order, through `submitOrder` when `booking.jsonMode` is
            // set and `sendOrder` otherwise, whether it is showing the total or typed text.
            if (booking.jsonMode){
                booking.submitOrder();
            } else {
                booking.sendOrder();
            }
        }
    };
}
