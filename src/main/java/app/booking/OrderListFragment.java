/*
 * Keeps the entries of one bill in items, shows them in a ListView through OrderListAdapter, and
 * lets the user change the checked rows with the minus, plus, price and delete buttons. Dialogs
 * started here answer through ActivityResultLaunchers. These are registered at construction, and
 * each callback branches on a result code. It rewrites entries, info texts or quantities, then
 * refreshes the adapter and often calls recalcTotals. Booking starts in submitOrder. Entries with
 * kss1Flag false are serialized to JSON and sent through sendOrder, or handed to the invoice
 * dialog in jsonMode. When every entry has kss1Flag, the checked rows decide whether the invoice
 * is split. items, selectedItem, total and the row check states are shared mutable state that
 * several methods overwrite, and the views exist only after onCreateView.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrolin.g4kassemobil.AddonChoice;
import com.zalrolin.g4kassemobil.Buchung2Frag;
import com.zalrolin.g4kassemobil.Preis;
import com.zalrolin.g4kassemobil.R;
import com.zalrolin.g4kassemobil.RechAbDialog;
import com.zalrolin.g4kassemobil.SendStorno;
import com.zalrolin.g4kassemobil.SendeOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import results.OrderResultHandler;
import storage.FileStore;

/**
 * Fragment that shows the entries of a bill with minus, plus, price and delete buttons.
 * <p>
 * Handles the results of the dialogs started from it (info texts, quantities, addons,
 * prices, texts and storno).
 */
public class OrderListFragment extends Fragment implements ItemCallback {

    /** The currently processed entry of the bill list */
    public Article selectedItem = new Article();

    /** The entries of the bill list */
    public ArrayList<Article> items = new ArrayList<>();

    /** The number of the current waiter */
    public int waiterNr = 77;

    /** The name of the current waiter */
    public String waiterName = "";

    /** The number of the table */
    public int tableNr;

    /** The number of the department */
    public int departmentNr;

    /** The invoice number */
    public String invoiceNr;

    /** The sum of the bill list */
    public Double total = 0.0;

    /** Holds the application preferences */
    public AppConfig settings = new AppConfig();

    /** The button for booking the items */
    public Button bookButton;

    /** Is there any unbooked item in this bill */
    public boolean hasOpenItems = false;

    /** The sum of the unbooked items */
    public double openTotal = 0.0;

    /** The minimum height of the button rows */
    public int rowHeight = 80;

    /** The width handed to the settings and the adapter */
    public int columnWidth = 0;

    /** The height handed to the settings */
    public int columnHeight = 0;

    public static final int ZERO = 0;

    /** The application operates in local mode */
    public boolean localMode = false;

    /** The order is handed over as JSON to the invoice dialog */
    public boolean jsonMode = false;

    /**
     * Passed as lWithPrint to the invoice dialog by both branches of submitOrder that open it.
     */
    public boolean withPrint = true;

    /**
     * Bound in onCreateView and wired to minusListener, plusListener, priceListener and
     * deleteListener; they stay null until the view exists.
     */
    public Button plusButton;
    public Button minusButton;
    public Button deleteButton;
    public Button priceButton;
    /**
     * gangButton is made invisible in onCreateView and gets no click listener here, while
     * exitButton is wired to backListener.
     */
    public ImageButton gangButton;
    public ImageButton exitButton;

    /**
     * Minimum heights come from rowHeight in onCreateView: the book and exit rows get rowHeight,
     * the list area twelve times that.
     */
    public LinearLayout listLayout;
    public LinearLayout bookLayout;
    public LinearLayout exitLayout;

    /**
     * The row check states of this ListView are the selection read by position by the buttons and
     * the booking code, so a row position must equal the entry's index in items.
     */
    public ListView listView;
    /**
     * Read only by backListener, so it has to be assigned before the exit button is clicked.
     */
    public ViewPager2 pager;

    /**
     * Replaced by setItems, onCreateView and onResume, each time bound to the current items list;
     * onCreateView and onResume also point its listener at this fragment, setItems does not.
     */
    public OrderListAdapter adapter;

    /** Text of the order as loaded, used to detect changes in local mode */
    public String savedOrderText = "";

    /** The customer level (SPK): picks the article files and goes to the add-on dialogs as "SPK" */
    public int customerLevel = 1;

    /** the cell that get the onClick ability */
    public int selectedPos = -1;

    /** Here we remember the selected list entries */
    public ArrayList<Integer> checkedPositions = new ArrayList<>();

    /** the activity needs to know who is the parent of this item list */
    public ItemCallback parentCallback;

    /** the fragment needs a reference to itself */
    public OrderListFragment listOwner;


    /**
     * Takes a list position as any object whose string form is an integer. For an entry without
     * kss1Flag that has addons, the catalogue article is looked up by article number. If that
     * article has addon groups, gaEnabled or gsEnabled, the entry is opened for editing through
     * onItemClick, and a missing article puts an error text on the book button. For a kss1Flag
     * entry whose article has addon groups, AddonChoice is only shown, through startActivity, so
     * no result returns to this fragment.
     */
    @Override
    public final void onItemSelected(Object item) {
        int pos = -1;
        // String.valueOf works for an Integer as well as a String such as "3"; a value such as
        // "EXIT" fails to parse, pos stays -1 and the call does nothing.
        String s1 = String.valueOf(item);
        try {
            pos = Integer.parseInt(s1);
        } catch (NumberFormatException nfe) {
            // intentionally ignored
        }
        if (pos != -1) {
            selectedItem = items.get(pos);
            // An entry without kss1Flag and without addons opens no dialog at all.
            if (!selectedItem.kss1Flag) {
                if (selectedItem.addons != null && selectedItem.addons.size() != 0) {
                    // load article data
                    var dataFileName = "";
                    // The lookup key is the entry's article number as text, and only the first
                    // returned article is used.
                    List<PosArticle> loadArticles = PosArticle.loadArticles(dataFileName, customerLevel, String.valueOf(selectedItem.articleNumber), "", false);
                    if (!loadArticles.isEmpty()) {
                        var article = loadArticles.get(0);
                        if (article.addons.size() != 0 || article.gaEnabled || article.gsEnabled) {
                            onItemClick(article, pos);
                        }
                    } else {
                        // The error text replaces the total on the book button until the next
                        // recalcTotals writes a total again.
                        bookButton.setText("FEHLER->ARTIKEL-FEHLT!");
                    }
                }
            } else {
                // load article data
                var dataFileName = "";
                List<PosArticle> loadArticles = PosArticle.loadArticles(dataFileName, customerLevel, String.valueOf(selectedItem.articleNumber), "", false);
                if (!loadArticles.isEmpty()) {
                    var article = loadArticles.get(0);
                    // Only a catalogue article that still defines addon groups gets the display
                    // dialog; otherwise the selection is ignored.
                    if (article.addons != null && article.addons.size() > 0) {
                        Article itemToChange = selectedItem;
                        var askGang = article.gaEnabled;
                        var askZub = article.gsEnabled;
                        if (article.addons != null) {
                            if (article.addons.size() > 0) {
                                for (int i = 0; i < article.addons.size(); i++) {
                                    article.addons.get(i).type.equals("A");
                                    article.addons.get(i).type.equals("G");
                                }
                            }

                            Intent intent = new Intent(OrderListFragment.this.getContext(), AddonChoice.class);
                            intent.putExtra("lAskGang", askGang);
                            intent.putExtra("lAskZub", askZub);
                            intent.putExtra("SPK", customerLevel);

                            // Always fills ten group keys, cGrpNr01 to cGrpNr10 (index i+1, two
                            // digits), with "0" for missing groups; for example, an article with
                            // three groups sends real numbers in 01 to 03 and "0" in 04 to 10.
                            for (var i = 0; i < 10; i++) {
                                var i2f = String.format("%02d", i + 1);
                                if (article.addons.size() > i) {
                                    intent.putExtra("cGrpNr" + i2f, article.addons.get(i).number);
                                } else {
                                    intent.putExtra("cGrpNr" + i2f, "0");
                                }
                            }

                            // Entry addons use zero-based keys (iArtNr00, iArtNr01, and so on),
                            // unlike the one-based group keys above, and no limit is put on their
                            // count here.
                            for (var i = 0; i < itemToChange.addons.size(); i++) {
                                Addon addon = itemToChange.addons.get(i);
                                var i2f = String.format("%02d", i);
                                intent.putExtra("iArtNr" + i2f, addon.articleNumber);
                                // GANG and TXT addons get no iArtGrp key. Every other addon gets
                                // the group of its own catalogue article, looked up with the last
                                // argument true and parsed by FileStore.toInt, or 0 when nothing
                                // matches.
                                if (!addon.type.equals("GANG") && !addon.type.equals("TXT")) {
                                    // look up the group of the addon article
                                    List<PosArticle> addonArticles = PosArticle.loadArticles(dataFileName, customerLevel, String.valueOf(addon.articleNumber), "", true);
                                    if (addonArticles.size() >= 1) {
                                        intent.putExtra("iArtGrp" + i2f, FileStore.toInt(addonArticles.get(0).group));
                                    } else {
                                        intent.putExtra("iArtGrp" + i2f, 0);
                                    }
                                }
                                intent.putExtra("cArtTxt" + i2f, addon.text);
                                intent.putExtra("iArtMenge" + i2f, addon.quantity);
                                intent.putExtra("dArtPreis" + i2f, addon.price);
                                intent.putExtra("dArtSumme" + i2f, addon.total);
                                intent.putExtra("cArtTyp" + i2f, addon.type);
                            }
                            intent.putExtra("iArtNr", itemToChange.articleNumber);
                            intent.putExtra("iGNr", itemToChange.state);
                            intent.putExtra("iAnzAddon", itemToChange.addons.size());
                            intent.putExtra("cArtTxt", itemToChange.text);
                            intent.putExtra("cArtTyp", itemToChange.type);
                            intent.putExtra("iArtMenge", itemToChange.quantity);
                            intent.putExtra("dArtPreis", itemToChange.price);
                            intent.putExtra("dArtSumme", itemToChange.total);
                            // EditModus false with ShowModus true marks a display-only call; since
                            // startActivity is used, nothing comes back to this list.
                            intent.putExtra("EditModus", false);
                            intent.putExtra("ShowModus", true);
                            intent.putExtra("EditPos", pos);
                            intent.putExtra("BackOk", 4444);
                            intent.putExtra("HelpPosLV", 0);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onItemRemoved(Object item) {
    }

    /**
     * Puts the string form of whatever object the callback passes on the book button; it stays
     * there until recalcTotals writes a total again.
     */
    @Override
    public final void onItemChanged(Object item) {
        bookButton.setText(item.toString());
    }

    /**
     * Created as a field initializer, so registerForActivityResult runs during construction,
     * before the fragment is created, as AndroidX requires. The callback branches on the result
     * code and takes the row from HelpPosLV, 0 if absent. Codes 100, 114 and 113 only add texts;
     * 31 and 32 change quantities and then call recalcTotals.
     */
    public ActivityResultLauncher<Intent> infoResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    // Code 100 replaces the entry's kss1Addons with a single TXT addon with
                    // article number -1234 that holds INFOTEXT, so earlier info texts are dropped.
                    if (result.getResultCode() == 100) {
                        int adapterPosition = data.getIntExtra("HelpPosLV", 0);
                        String pText = data.getStringExtra("INFOTEXT");
                        items.get(adapterPosition).kss1Addons = new ArrayList<>();
                        var myKss1Addon = new Addon();
                        myKss1Addon.text = pText;
                        myKss1Addon.type = "TXT";
                        myKss1Addon.articleNumber = -1234;
                        items.get(adapterPosition).kss1Addons.add(myKss1Addon);
                        adapter.notifyDataSetChanged();
                    }
                    if (result.getResultCode() == 114) {
                        // variations become info texts of the entry
                        int adapterPosition = data.getIntExtra("HelpPosLV", 0);
                        String ohne = data.getStringExtra("OHNE");
                        String mit = data.getStringExtra("MIT");
                        String weniger = data.getStringExtra("WENIGER");
                        String mehr = data.getStringExtra("MEHR");
                        String nur = data.getStringExtra("NUR");
                        String nix = data.getStringExtra("NIX");
                        String pText;

                        // The previous info texts are discarded. Each non-empty extra then becomes
                        // one TXT addon, in the order OHNE, MIT, NUR, WENIGER, MEHR, NIX, which is
                        // not the order they are read in. All six extras must be present, because
                        // isEmpty is called on each. Example: OHNE "a" and MEHR "b" give
                        // "OHNE:a\n" and then "MEHR:b\n"; a NIX text is stored without a label.
                        Article item = items.get(adapterPosition);
                        item.kss1Addons = new ArrayList<>();
                        if (!ohne.isEmpty()) {
                            pText = "OHNE:" + ohne + "\n";
                            Addon vKss1 = new Addon();
                            vKss1.text = pText;
                            vKss1.type = "TXT";
                            vKss1.articleNumber = -1234;
                            item.kss1Addons.add(vKss1);
                        }
                        if (!mit.isEmpty()) {
                            pText = "MIT:" + mit + "\n";
                            Addon vKss1 = new Addon();
                            vKss1.text = pText;
                            vKss1.type = "TXT";
                            vKss1.articleNumber = -1234;
                            item.kss1Addons.add(vKss1);
                        }
                        if (!nur.isEmpty()) {
                            pText = "NUR:" + nur + "\n";
                            Addon vKss1 = new Addon();
                            vKss1.text = pText;
                            vKss1.type = "TXT";
                            vKss1.articleNumber = -1234;
                            item.kss1Addons.add(vKss1);
                        }
                        if (!weniger.isEmpty()) {
                            pText = "WENIGER:" + weniger + "\n";
                            Addon vKss1 = new Addon();
                            vKss1.text = pText;
                            vKss1.type = "TXT";
                            vKss1.articleNumber = -1234;
                            item.kss1Addons.add(vKss1);
                        }
                        if (!mehr.isEmpty()) {
                            pText = "MEHR:" + mehr + "\n";
                            Addon vKss1 = new Addon();
                            vKss1.text = pText;
                            vKss1.type = "TXT";
                            vKss1.articleNumber = -1234;
                            item.kss1Addons.add(vKss1);
                        }
                        if (!nix.isEmpty()) {
                            pText = nix + "\n";
                            Addon vKss1 = new Addon();
                            vKss1.text = pText;
                            vKss1.type = "TXT";
                            vKss1.articleNumber = -1234;
                            item.kss1Addons.add(vKss1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    if (result.getResultCode() == 113) {
                        // variations become own text entries after the entry

                        int adapterPosition = data.getIntExtra("HelpPosLV", 0);
                        // Pipe characters become spaces before the texts turn into entry text; all
                        // six extras must be present here too.
                        String ohne = data.getStringExtra("OHNE").replace("|", " ");
                        String mit = data.getStringExtra("MIT").replace("|", " ");
                        String weniger = data.getStringExtra("WENIGER").replace("|", " ");
                        String mehr = data.getStringExtra("MEHR").replace("|", " ");
                        String nur = data.getStringExtra("NUR").replace("|", " ");
                        String nix = data.getStringExtra("NIX").replace("|", " ");
                        String pText;

                        // Builds a new list instead of inserting in place. It holds entries 0 to
                        // adapterPosition, then one zero-priced TXT entry per non-empty text
                        // (quantity 1, article number -1234) in the order OHNE, MIT, NUR, WENIGER,
                        // MEHR, NIX, then the remaining entries. Example: four entries,
                        // adapterPosition 1, with OHNE and MEHR set, give [0, 1, OHNE, MEHR, 2,
                        // 3].
                        int count = items.size();
                        ArrayList<Article> ltems = new ArrayList<>();
                        for (var i = 0; i <= adapterPosition; i++) {
                            ltems.add(items.get(i));
                        }
                        if (!ohne.isEmpty()) {
                            pText = "OHNE: " + ohne;
                            Article item = new Article();
                            item.articleNumber = -1234;
                            item.quantity = 1;
                            item.text = pText;
                            item.type = "TXT";
                            item.price = 0;
                            item.total = 0;
                            // kss1Flag false makes these text entries count in hasOpen in
                            // submitOrder and in hasOpenItems in recalcTotals, while they add 0 to
                            // every total.
                            item.kss1Flag = false;

                            ltems.add(item);
                        }
                        if (!mit.isEmpty()) {
                            pText = "MIT: " + mit;
                            Article item = new Article();
                            item.articleNumber = -1234;
                            item.quantity = 1;
                            item.text = pText;
                            item.type = "TXT";
                            item.price = 0;
                            item.total = 0;
                            item.kss1Flag = false;

                            ltems.add(item);
                        }

                        if (!nur.isEmpty()) {
                            pText = "NUR: " + nur;
                            Article item = new Article();
                            item.articleNumber = -1234;
                            item.quantity = 1;
                            item.text = pText;
                            item.type = "TXT";
                            item.price = 0;
                            item.total = 0;
                            item.kss1Flag = false;
                            ltems.add(item);
                        }
                        if (!weniger.isEmpty()) {
                            pText = "WENIGER: " + weniger;
                            Article item = new Article();
                            item.articleNumber = -1234;
                            item.quantity = 1;
                            item.text = pText;
                            item.type = "TXT";
                            item.price = 0;
                            item.total = 0;
                            item.kss1Flag = false;
                            ltems.add(item);
                        }
                        if (!mehr.isEmpty()) {
                            pText = "MEHR: " + mehr;
                            Article item = new Article();
                            item.articleNumber = -1234;
                            item.quantity = 1;
                            item.text = pText;
                            item.type = "TXT";
                            item.price = 0;
                            item.total = 0;
                            item.kss1Flag = false;
                            ltems.add(item);
                        }
                        if (!nix.isEmpty()) {
                            pText = nix;
                            Article item = new Article();
                            item.articleNumber = -1234;
                            item.quantity = 1;
                            item.text = pText;
                            item.type = "TXT";
                            item.price = 0;
                            item.total = 0;
                            item.kss1Flag = false;

                            ltems.add(item);
                        }
                        for (var i = adapterPosition + 1; i < count; i++) {
                            ltems.add(items.get(i));
                        }
                        // Totals are not recalculated here, since every inserted entry is priced
                        // 0.
                        items = ltems;
                        adapter.notifyDataSetChanged();
                    }
                    if (result.getResultCode() == 31) {
                        // new quantity and price of an article
                        if (data != null) {
                            var artNr = data.getIntExtra("ArtNr", 0);
                            var qty = data.getIntExtra("Menge", 0);
                            var price = data.getDoubleExtra("Preis", 0.0);

                            // Walks backwards so items.remove(i) cannot shift an entry that is
                            // still to be visited. Every entry without kss1Flag that has the
                            // returned article number is updated, not only one, and kss1Flag
                            // entries are never touched.
                            for (var i = items.size() - 1; i >= 0; i--) {
                                selectedItem = items.get(i);
                                if (!selectedItem.kss1Flag && selectedItem.articleNumber == artNr) {
                                    // An entry already at the returned quantity keeps its total as
                                    // it is, and a returned quantity of 0 removes the entry.
                                    if (selectedItem.quantity != qty) {
                                        if (qty == 0) {
                                            // remove from list
                                            items.remove(i);
                                        } else {
                                            selectedItem.quantity = qty;
                                            selectedItem.total = selectedItem.quantity * price;
                                            // The stored total is the quantity times the entry's
                                            // own price plus the addon totals. Example: quantity 3
                                            // at a price of 2.50 with one addon at 0.50 gives 7.50
                                            // + 1.50 = 9.00.
                                            double topTotal = selectedItem.quantity * selectedItem.price;

                                            if (selectedItem.addons != null && selectedItem.addons.size() > 0) {
                                                // correct addons
                                                for (var i3 = 0; i3 < selectedItem.addons.size(); i3++) {
                                                    Addon addon = selectedItem.addons.get(i3);
                                                    // Addons with article number 0 keep their old
                                                    // quantity and add nothing to the total.
                                                    if (addon.articleNumber != 0) {
                                                        addon.quantity = qty;
                                                        addon.total = addon.quantity * addon.price;
                                                        topTotal += addon.total;
                                                    }
                                                }
                                            }
                                            selectedItem.total = topTotal;
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            recalcTotals();
                        }
                    }
                    if (result.getResultCode() == 32) {
                        // remove the last unbooked entry of an article
                        if (data != null) {
                            var artNr = data.getIntExtra("ArtNr", 0);
                            // Scanning from the end and stopping at the first match removes only
                            // the highest-index entry without kss1Flag that has the article
                            // number. With no match the list stays as it is, but recalcTotals
                            // still runs.
                            for (var i = items.size() - 1; i >= 0; i--) {
                                selectedItem = items.get(i);
                                if (!selectedItem.kss1Flag && selectedItem.articleNumber == artNr) {
                                    items.remove(i);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            recalcTotals();
                        }
                    }
                }
            });

    /**
     * Opens AddonChoice in edit mode for the entry at pos, which must already be in selectedItem;
     * its addons and kss1Addons must be non-null. The answer comes back through
     * addonResultLauncher. lAskGang is set by a non-empty aisle on the entry or by gaEnabled, and
     * lAskZub by gsEnabled. ShowModus is true only when the article has at least one group of type
     * "A" and neither flag is set.
     */
    private void onItemClick(PosArticle article, int pos) {
        var gang = selectedItem.aisle == null ? "" : selectedItem.aisle;
        var askGang = !gang.equals("");
        var askZub = false;
        int hasAddonGroup = 0;
        int numAddons = 0;
        if (article.gaEnabled) {
            askGang = true;
        }
        if (article.gsEnabled) {
            askZub = true;
        }

        if (article.addons.size() > 0) {
            for (int i = 0; i < article.addons.size(); i++) {
                if (article.addons.get(i).type.equals("A")) {
                    hasAddonGroup = 1;
                    numAddons++;
                }
                article.addons.get(i).type.equals("G");
            }
        }

        Intent intent = new Intent(OrderListFragment.this.getContext(), AddonChoice.class);

        // Example: two "A" groups, an empty aisle and neither article flag give ShowModus true,
        // while the same article with gaEnabled gives false.
        if (numAddons == 0 || askGang || askZub || hasAddonGroup == 0) {
            intent.putExtra("ShowModus", false);
        } else {
            intent.putExtra("ShowModus", true);
        }

        intent.putExtra("lAskGang", askGang);
        intent.putExtra("lAskZub", askZub);
        intent.putExtra("SPK", customerLevel);
        // Only nine group keys, cGrpNr01 to cGrpNr09, come from the article; cGrpNr10 is always
        // "7", so a tenth article group is not sent in this mode.
        for (var i = 0; i < 9; i++) {
            var i2f = String.format("%02d", i + 1);
            if (article.addons.size() > i) {
                intent.putExtra("cGrpNr" + i2f, article.addons.get(i).number);
            } else {
                intent.putExtra("cGrpNr" + i2f, "0");
            }
        }
        intent.putExtra("cGrpNr10", "7");

        for (var i = 0; i < selectedItem.addons.size(); i++) {
            Addon addon = selectedItem.addons.get(i);
            var i2f = String.format("%02d", i);
            intent.putExtra("iArtNr" + i2f, addon.articleNumber);
            // Here the group key carries the addon's stored sortOrder instead of a catalogue
            // lookup, and every addon gets one, GANG and TXT included.
            intent.putExtra("iArtGrp" + i2f, addon.sortOrder);
            intent.putExtra("cArtTxt" + i2f, addon.text);
            intent.putExtra("iArtMenge" + i2f, addon.quantity);
            intent.putExtra("dArtPreis" + i2f, addon.price);
            intent.putExtra("dArtSumme" + i2f, addon.total);
            intent.putExtra("cArtTyp" + i2f, addon.type);
        }
        intent.putExtra("iArtNr", selectedItem.articleNumber);
        intent.putExtra("iGNr", selectedItem.state);
        intent.putExtra("iAnzAddon", selectedItem.addons.size());
        intent.putExtra("cArtTxt", selectedItem.text);
        intent.putExtra("cArtTyp", selectedItem.type);
        intent.putExtra("iArtMenge", selectedItem.quantity);
        intent.putExtra("dArtPreis", selectedItem.price);
        intent.putExtra("dArtSumme", selectedItem.total);

        intent.putExtra("EditModus", true);
        intent.putExtra("EditPos", pos);
        intent.putExtra("BackOk", 444);
        intent.putExtra("HelpPosLV", pos);
        // Info texts go out as HelpAnzInfo plus HlpInfo00, HlpInfo01 and so on; the result handler
        // reads texts back as iAnzInfo and InfoText00 onwards.
        intent.putExtra("HelpAnzInfo", selectedItem.kss1Addons.size());
        if (selectedItem.kss1Addons.size() >= 1) {
            for (var i = 0; i < selectedItem.kss1Addons.size(); i++) {
                var i2f = String.format("%02d", i);
                var txt = "HlpInfo" + i2f;
                var info = selectedItem.kss1Addons.get(i).text;
                intent.putExtra(txt, info);
            }
        }

        // The answer reaches the code-444 branch of addonResultLauncher, which picks the entry by
        // the iPosShow extra.
        addonResultLauncher.launch(intent);
    }

    /**
     * The callback is an OrderResultHandler built around this fragment, so the handling of this
     * launcher's results lives in that class.
     */
    public ActivityResultLauncher<Intent> orderResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new OrderResultHandler(this));

    /** Click listener of the book button. */
    public DispatchClickListener bookListener = new DispatchClickListener(this, 4);

    /**
     * The first pass counts the entries without kss1Flag (itemsToBook) and the kss1Flag entries
     * (kss1Items), and sums every total. If any entry lacks kss1Flag, jsonMode hands those entries
     * as JSON to RechAbDialog, and otherwise sendOrder takes over. Only when every entry has
     * kss1Flag does the invoice path run, where the checked rows decide a split. Both dialogs here
     * use startActivityForResult, so their results arrive in onActivityResult and go on to the
     * host activity.
     */
    @SuppressLint("DefaultLocale")
    public final void submitOrder() {
        // Outside jsonMode the checked rows are saved first, so that onResume can tick them again
        // after the dialog closes.
        if (!jsonMode) {
            collectCheckedPositions();
        }

        total = 0.0;
        var kss1Items = 0;
        var hasOpen = 0;
        var itemsToBook = 0;
        for (var i = 0; i < items.size(); i++) {
            selectedItem = items.get(i);
            if (!selectedItem.kss1Flag) {
                hasOpen = 1;
                itemsToBook++;
            } else {
                kss1Items++;
            }
            total += selectedItem.total;
        }

        String orderText = "";
        // Are there any items to book?
        if (hasOpen == 1) {
            if (jsonMode) {
                // Each entry without kss1Flag becomes an object in {"ARTIKEL":[...]} with A_NR,
                // A_TXT, A_TYP, MENGE, PREIS and LFD_B_NR. ADDON is set only when the addon list
                // is non-null, and addons with article number 0 are skipped. A JSONException is
                // printed and the build goes on, so an object may lack fields.
                int i = 0;
                var myObj1 = new JSONObject();
                JSONArray bizArray = new JSONArray();
                JSONObject artObj;
                while (i < items.size()) {
                    Article item = items.get(i);
                    if (!item.kss1Flag) {
                        artObj = new JSONObject();

                        try {
                            artObj.put("A_NR", item.articleNumber);
                            artObj.put("A_TXT", item.text);
                            artObj.put("A_TYP", item.type);
                            artObj.put("MENGE", item.quantity);
                            artObj.put("PREIS", item.price);
                            artObj.put("LFD_B_NR", item.lfdNumber);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONArray usrArray = new JSONArray();
                        if (item.addons != null) {
                            for (int k = 0; k < item.addons.size(); k++) {
                                Addon uItem = item.addons.get(k);
                                if (uItem.articleNumber != 0) {
                                    var uArtObj = new JSONObject();
                                    try {
                                        uArtObj.put("A_NR", uItem.articleNumber);
                                        uArtObj.put("A_TXT", uItem.text);
                                        uArtObj.put("A_TYP", uItem.type);
                                        uArtObj.put("MENGE", uItem.quantity);
                                        uArtObj.put("PREIS", uItem.price);
                                        uArtObj.put("LFD_B_NR", uItem.lfdNumber);
                                        usrArray.put(uArtObj);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            try {
                                artObj.put("ADDON", usrArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        bizArray.put(artObj);
                    }
                    i++;
                }
                try {
                    myObj1.put("ARTIKEL", bizArray);
                    orderText = myObj1.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // iBC carries the number of entries without kss1Flag, while dRchSumme is the sum
                // over all entries, kss1Flag entries included.
                if (itemsToBook != 0) {
                    Intent intent = new Intent(getContext(), RechAbDialog.class);
                    intent.putExtra("RchNr", invoiceNr);
                    intent.putExtra("TshNr", tableNr);
                    intent.putExtra("AbtNr", departmentNr);
                    intent.putExtra("KellnerNr", waiterNr);
                    intent.putExtra("cKellner", waiterName);
                    intent.putExtra("SplittRech", false);
                    intent.putExtra("OrderTxt", orderText);
                    intent.putExtra("iBC", itemsToBook);
                    intent.putExtra("SplittRech", false);
                    intent.putExtra("lWithPrint", withPrint);
                    intent.putExtra("BackOk", 12);
                    intent.putExtra("dRchSumme", total);
                    startActivityForResult(intent, 0);
                }
            } else {
                sendOrder();
            }
        } else {
            // The whole invoice path is skipped when invoiceNr equals "44444444"; invoiceNr must
            // be non-null here.
            if (!invoiceNr.equals("44444444")) {
                // isSplitSelection also rewrites total: the sum of the checked entries for a split
                // bill, otherwise the sum of all entries. That value becomes S_GES and dRchSumme.
                var lSplit = isSplitSelection();
                // Build the JSON order representation
                var builder = new OrderJsonBuilder(items);

                // bon_txt1 is built from items and the list's current check states, before the
                // check-all step below can change them.
                final var bon_txt1 = builder.buildOrderJson(listView);
                ListView lv = listView;
                int size = lv.getCount();
                // checkedCount is read before every row may be ticked below; it is only sent when
                // the bill is split, where it is the number of selected rows.
                int checkedCount = lv.getCheckedItemCount();

                String bedNr = String.valueOf(OrderListFragment.this.waiterNr);

                double dSum = total;

                JSONObject myObj1 = new JSONObject();
                // without a partial selection every entry is checked
                if (checkedCount <= 0 || checkedCount >= size) {
                    // In this branch every entry has kss1Flag, so this rule matches
                    // isSplitSelection: without a split every row is ticked, and the remainder
                    // array below stays empty.
                    for (var i = 0; i < size; i++) {
                        lv.setItemChecked(i, true);
                    }
                }
                try {
                    myObj1.put("T_NR", tableNr);
                    myObj1.put("ABT_NR", departmentNr);
                    myObj1.put("R_NR", invoiceNr);
                    myObj1.put("B_NR", bedNr);
                    myObj1.put("S_GES", dSum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // the unchecked entries remain on the bill
                JSONArray bizArray = new JSONArray();
                JSONObject artObj;
                // Only unchecked rows go into ARTIKEL, with GANG taken from the aisle and B set to
                // "B". Example: three entries totalling 4, 5 and 6 with only the first checked
                // give a split, S_GES 4, the other two in ARTIKEL and iBC 1.
                for (int i = 0; i < size; i++) {
                    if (!lv.isItemChecked(i)) {
                        Article item = builder.items.get(i);
                        artObj = new JSONObject();
                        try {
                            artObj.put("A_NR", item.articleNumber);
                            artObj.put("A_TXT", item.text);
                            artObj.put("A_TYP", item.type);
                            artObj.put("MENGE", item.quantity);
                            artObj.put("PREIS", item.price);
                            artObj.put("LFD_B_NR", item.lfdNumber);
                            artObj.put("GANG", item.aisle);
                            artObj.put("B", "B");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONArray usrArray = new JSONArray();
                        if (item.addons != null) {
                            for (int k = 0; k < item.addons.size(); k++) {
                                Addon uItem = item.addons.get(k);
                                if (uItem.articleNumber != 0) {
                                    var uArtObj = new JSONObject();
                                    try {
                                        uArtObj.put("A_NR", uItem.articleNumber);
                                        uArtObj.put("A_TXT", uItem.text);
                                        uArtObj.put("A_TYP", uItem.type);
                                        uArtObj.put("MENGE", uItem.quantity);
                                        uArtObj.put("PREIS", uItem.price);
                                        uArtObj.put("LFD_B_NR", uItem.lfdNumber);
                                        usrArray.put(uArtObj);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            try {
                                artObj.put("ADDON", usrArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        bizArray.put(artObj);
                    }

                }

                try {
                    myObj1.put("ARTIKEL", bizArray);
                    orderText = myObj1.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // With every entry flagged, kss1Items equals the number of entries, so an empty
                // list opens no dialog.
                if (kss1Items != 0) {
                    Intent intent = new Intent(getContext(), RechAbDialog.class);
                    intent.putExtra("RchNr", invoiceNr);
                    intent.putExtra("TshNr", tableNr);
                    intent.putExtra("AbtNr", departmentNr);
                    intent.putExtra("KellnerNr", waiterNr);
                    intent.putExtra("cKellner", waiterName);
                    // RestSplittJason carries the remainder object built above, and OrderTxt
                    // carries the builder's text.
                    intent.putExtra("SplittRech", lSplit);
                    intent.putExtra("RestSplittJason", orderText);
                    intent.putExtra("lWithPrint", withPrint);
                    intent.putExtra("OrderTxt", bon_txt1);
                    intent.putExtra("iBC", lSplit ? checkedCount : kss1Items);
                    intent.putExtra("BackOk", 12);
                    intent.putExtra("dRchSumme", total);
                    startActivityForResult(intent, 0);
                }
            }
        }
    }

    /**
     * Rebuilds total over every entry, turns the entries without kss1Flag into an order object and
     * starts the SendeOrder dialog. In localMode the dialog starts only when the list's FileStore
     * text differs from savedOrderText. When every entry has kss1Flag, nothing is sent.
     */
    @SuppressLint("DefaultLocale")
    public final void sendOrder() {

        String orderText = "";
        // load filename
        var fName = "ORDER" + "_" + String.format("%03d", tableNr) + "_" + String.format("%02d", departmentNr) + ".TXT";
        total = 0.0;
        // test of any item for booking
        var hasOpen = 0;
        for (var i = 0; i < items.size(); i++) {
            selectedItem = items.get(i);
            if (!selectedItem.kss1Flag) {
                hasOpen = 1;
            }
            total += selectedItem.total;
        }

        JSONObject myObj1 = new JSONObject();
        JSONArray dirArray;
        JSONObject usrObj1;
        if (hasOpen == 1) {
            try {
                // An empty invoiceNr is sent as "-123456789"; invoiceNr itself must not be null.
                if (invoiceNr.length() > 0) {
                    myObj1.put("R_NR", invoiceNr);
                } else {
                    myObj1.put("R_NR", "-123456789");
                }
                myObj1.put("T_NR", tableNr);
                myObj1.put("ABT_NR", departmentNr);
                myObj1.put("B_NR", waiterNr);
                dirArray = new JSONArray();
                for (var i = 0; i < items.size(); i++) {
                    selectedItem = items.get(i);
                    if (!selectedItem.kss1Flag) {
                        usrObj1 = new JSONObject();
                        try {
                            usrObj1.put("A_NR", selectedItem.articleNumber);
                            usrObj1.put("A_TXT", selectedItem.text);
                            usrObj1.put("A_TYP", selectedItem.type);
                            usrObj1.put("MENGE", selectedItem.quantity);
                            usrObj1.put("PREIS", selectedItem.price);
                            // GANG and LFD_B_NR are sent as "0" and B as "O" for every entry here,
                            // whatever the entry itself holds.
                            usrObj1.put("GANG", "0");
                            usrObj1.put("LFD_B_NR", "0");
                            usrObj1.put("B", "O");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONArray usrArray = new JSONArray();

                        // info texts are sent as text addons
                        if (selectedItem.kss1Addons != null) {
                            // Info texts come first in ADDON: trimmed, with A_NR "0", MENGE 0 and
                            // PREIS 0.00, ahead of the real addons.
                            for (var i2 = 0; i2 < selectedItem.kss1Addons.size(); i2++) {
                                Addon uItem = selectedItem.kss1Addons.get(i2);
                                var usrObj2 = new JSONObject();
                                try {
                                    usrObj2.put("A_NR", "0");
                                    usrObj2.put("A_TXT", uItem.text.trim());
                                    usrObj2.put("A_TYP", "TXT");
                                    usrObj2.put("MENGE", 0);
                                    usrObj2.put("PREIS", 0.00);
                                    usrObj2.put("LFD_B_NR", "0");
                                    usrObj2.put("B", "O");
                                    usrArray.put(usrObj2);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // entries without an addon list are not added
                        if (selectedItem.addons != null) {
                            for (var i2 = 0; i2 < selectedItem.addons.size(); i2++) {
                                Addon uItem = selectedItem.addons.get(i2);
                                // Addons with article number 0 are left out, as in the other order
                                // builders of this class.
                                if (uItem.articleNumber != 0) {
                                    var usrObj2 = new JSONObject();
                                    try {
                                        usrObj2.put("A_NR", uItem.articleNumber);
                                        usrObj2.put("A_TXT", uItem.text);
                                        usrObj2.put("A_TYP", uItem.type);
                                        usrObj2.put("MENGE", uItem.quantity);
                                        usrObj2.put("PREIS", uItem.price);
                                        usrObj2.put("LFD_B_NR", "0");
                                        usrObj2.put("B", "O");
                                        usrArray.put(usrObj2);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            try {
                                usrObj1.put("ADDON", usrArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Because this put sits inside the addon-list check, an entry whose
                            // addons is null is not sent even when it has info texts.
                            dirArray.put(usrObj1);
                        }
                    }
                }
                myObj1.put("ARTIKEL", dirArray);

                orderText = myObj1.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Outside localMode the dialog always starts. In localMode the trimmed texts are
            // compared, so a list still equal to savedOrderText opens nothing.
            var changedFlag = false;
            String tmpStr = new FileStore().itemsToString(items);
            if (localMode) {
                changedFlag = !savedOrderText.trim().equals(tmpStr.trim());
            }

            if (!localMode || changedFlag) {
                Intent intent = new Intent(getActivity(), SendeOrder.class);
                intent.putExtra("RchNr", invoiceNr);
                intent.putExtra("TshNr", tableNr);
                intent.putExtra("AbtNr", departmentNr);
                intent.putExtra("BedNr", waiterNr);
                intent.putExtra("BedName", waiterName);
                intent.putExtra("OrderTxt", orderText);
                intent.putExtra("OrderHead", "");
                intent.putExtra("FileTxt", "");
                intent.putExtra("FileName", fName);
                intent.putExtra("FileSumme", total);
                intent.putExtra("Info", "BESTELLUNG BUCHEN?");
                intent.putExtra("Info2", "BUCHEN");
                intent.putExtra("BackOk", 11);
                intent.putExtra("LOCALMODE", localMode);
                startActivityForResult(intent, 0);
            }
        }
    }

    // if only a part of the booked items is checked, the bill is split
    public final boolean isSplitSelection() {
        // Counts and sums only kss1Flag entries and ignores the others. As a side effect, total
        // becomes the sum of those entries, or of the checked ones when split, and selectedItem
        // ends on the last entry. Example: four flagged entries with none or all four checked give
        // no split; two checked give a split with total equal to their sum.
        boolean lSplit = false;
        total = 0.0;
        var itemsSelected = 0;
        var itemsToBook = 0;
        var sum1 = 0.00;
        for (var i = 0; i < items.size(); i++) {
            selectedItem = items.get(i);
            if (selectedItem.kss1Flag) {
                itemsToBook++;
                if (listView.isItemChecked(i)) {
                    sum1 += selectedItem.total;
                    itemsSelected++;
                }
                total += selectedItem.total;
            }
        }
        if (itemsSelected != 0 && itemsSelected < itemsToBook) {
            lSplit = true;
            total = sum1;
        }
        return lSplit;
    }

    /**
     * Stores the indexes of the checked rows for onResume to restore, in descending order because
     * the scan runs from the end. A null list is created again, as needed after
     * removeCheckedItems(true) has set it to null.
     */
    public final void collectCheckedPositions() {
        if (checkedPositions == null) {
            checkedPositions = new ArrayList<>();
        } else {
            checkedPositions.clear();
        }
        for (var i = listView.getCount(); i >= 0; i--) {
            if (listView.isItemChecked(i)) {
                checkedPositions.add(i);
            }
        }
    }

    /**
     * Recomputes total over all entries, and openTotal and hasOpenItems over the entries without
     * kss1Flag. The book button then shows openTotal, or total when openTotal is 0. bookButton
     * must exist, so this may only run after onCreateView.
     */
    public final void recalcTotals() {
        total = 0.0;
        openTotal = 0.0;
        hasOpenItems = false;
        if (items != null) {
            for (var i = 0; i < items.size(); i++) {
                if (!items.get(i).kss1Flag) {
                    openTotal += items.get(i).total;
                    hasOpenItems = true;
                }
                total += items.get(i).total;
            }
        }

        if (openTotal != 0) {
            // "%9.2f" pads to nine characters in the default locale; for example, 12.5 shows as "
            // 12.50", with a comma instead of a point where that locale uses one.
            String res = String.format("%9.2f", openTotal);
            bookButton.setText(res);
        } else {
            String res = String.format("%9.2f", total);
            bookButton.setText(res);
        }

        // In localMode, a list whose FileStore text still equals savedOrderText reports no open
        // items even if entries lack kss1Flag; openTotal and the button text keep the values
        // computed above.
        if (localMode) {
            String chkStr = "";
            FileStore myList = new FileStore();
            chkStr = myList.itemsToString(items);
            if (savedOrderText.trim().equals(chkStr.trim())) {
                hasOpenItems = false;
            }
        }
    }

    /**
     * Before onCreateView only the reference is kept, and the view picks it up later. Afterwards
     * the choices are cleared, because check states are kept by position and would otherwise land
     * on the new entries, and a new adapter is bound. Totals are not recalculated here.
     */
    public final void setItems(ArrayList<Article> pItems) {
        items = pItems;
        if (listView != null) {
            listView.clearChoices();
            adapter = new OrderListAdapter(getContext(), items, settings);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /** Results of startActivityForResult reach the fragment; the host activity handles them. */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast requires the host to be a Buchung2Frag.
        super.onActivityResult(requestCode, resultCode, data);
        ((Buchung2Frag) requireActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the checked rows only when some, but not all, rows are checked; with none or all
     * checked, or without a view, nothing changes. Example: five rows with rows 1 and 3 checked
     * leave three entries, while five checked rows leave all five.
     */
    public final void removeCheckedItems(boolean clearCheckedPositions) {
        var done = true;
        if (listView == null) {
            return;
        }
        // - remove selected items from list
        int myCount = listView.getCount();
        int myCheckedCount = listView.getCheckedItemCount();
        if (myCheckedCount == 0 || myCheckedCount >= myCount) {
            done = false;
        }

        if (done) {
            for (var i = 0; i < myCount; i++) {
                // Entries are only flagged and unticked here, so positions stay aligned with the
                // list's check states for the whole pass.
                if (listView.isItemChecked(i)) {
                    selectedItem = items.get(i);
                    selectedItem.checked = true;
                    listView.setItemChecked(i, false);
                }
            }
            // The backward pass removes every entry whose checked field is true, including any
            // marked before this call, and keeps the indexes of unvisited entries stable.
            for (var i = items.size() - 1; i >= 0; --i) {
                selectedItem = items.get(i);
                if (selectedItem.checked == true) {
                    items.remove(i);
                }
            }
            // Passing true drops the saved positions, so the next onResume ticks nothing.
            if (clearCheckedPositions) checkedPositions = null;
            adapter.notifyDataSetChanged();
            recalcTotals();
        }
    }

    /**
     * Binds the views, wires the listeners and binds a new adapter over items. The listener fields
     * are set at construction, so they already exist here even though they are declared further
     * down. bookButton starts with the current total, and gangButton is hidden.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_frag_buch_liste, container, false);
        this.listView = (ListView) view.findViewById(R.id.listview_buch_list);
        bookLayout = (LinearLayout) view.findViewById(R.id.llBuchen);
        exitLayout = (LinearLayout) view.findViewById(R.id.llExit);
        listLayout = (LinearLayout) view.findViewById(R.id.llListView);
        bookLayout.setMinimumHeight(rowHeight);
        exitLayout.setMinimumHeight(rowHeight);
        bookLayout.setBackgroundColor(Color.BLUE);
        // Twelve rows' worth of minimum height; for example, a rowHeight of 80 gives 960 pixels.
        listLayout.setMinimumHeight(rowHeight * 12);

        exitButton = (ImageButton) view.findViewById(R.id.exitBuchButton);

        minusButton = (Button) view.findViewById(R.id.imageButton2);
        plusButton = (Button) view.findViewById(R.id.imageButton3);
        priceButton = (Button) view.findViewById(R.id.imageButton4);
        deleteButton = (Button) view.findViewById(R.id.imageButton5);
        gangButton = (ImageButton) view.findViewById(R.id.gangButton);

        minusButton.setOnClickListener(minusListener);
        plusButton.setOnClickListener(plusListener);
        priceButton.setOnClickListener(priceListener);
        deleteButton.setOnClickListener(deleteListener);

        minusButton.setTextSize(settings.totalFontSize);
        plusButton.setTextSize(settings.totalFontSize);
        priceButton.setTextSize(settings.totalFontSize);
        deleteButton.setTextSize(settings.totalFontSize);
        bookButton = (Button) view.findViewById(R.id.buttonBuchen);
        bookButton.setOnClickListener(bookListener);
        bookButton.setTextSize(settings.totalFontSize);
        bookButton.setText(String.format("%9.2f", total));
        gangButton.setVisibility(ImageButton.INVISIBLE);

        exitButton.setOnClickListener(backListener);

        // The column sizes reach the adapter through settings and through fullWidth; onResume
        // repeats the settings step.
        settings.screenWidth = columnWidth;
        settings.screenHeight = columnHeight;
        adapter = new OrderListAdapter(view.getContext(), items, settings);
        // modify width
        adapter.fullWidth = this.columnWidth;
        listView.setEmptyView(view.findViewById(R.id.empty));

        listView.setAdapter(adapter);
        listView.setDividerHeight(3);
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new ItemClickHandler(OrderListFragment.this, 1));

        listView.setOnItemLongClickListener(new ListLongClickHandler(OrderListFragment.this, 0));

        // listOwner is set here, before onResume hands it to the adapter it rebuilds.
        listOwner = this;
        // the adapter provides the checkBoxes and need to know who is parent
        adapter.listener = listOwner;

        return view;
    }

    @Override
    public final void onResume() {
        // rebuild the adapter so that changed settings take effect
        settings.screenWidth = columnWidth;
        settings.screenHeight = columnHeight;
        // A new adapter is bound each time, so changed settings and a replaced items list take
        // effect. Its listener is set again because the old adapter is dropped.
        adapter = new OrderListAdapter(getContext(), items, settings);

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.listener = listOwner;

        // Recalc the totals of the order
        recalcTotals();

        // recover the previously selected list entries
        if (checkedPositions != null) {
            // Saved positions are restored by index into the rebuilt list, so they match only if
            // items has not been reordered since collectCheckedPositions ran.
            for (int i = 0; i < checkedPositions.size(); i++) {
                listView.setItemChecked(checkedPositions.get(i), true);
            }
        }
        super.onResume();
    }

    /**
     * Moves the pager back to page 0; pager must be assigned by the time the exit button is
     * clicked.
     */
    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pager.setCurrentItem(0);
        }
    };

    public View.OnClickListener navListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (var i = 0; i < items.size(); i++) {
                var item = items.get(i);
                if (item.kss1Flag && (item.type.equals("F") || item.type.equals("MM") || item.type.equals("FM") || item.type.equals("L"))) {
                    break;
                }
            }
        }
    };

    /**
     * ActivityResultLauncher for the addon/modifier editing dialog (AddonChoice).
     * Updates the selected item with new addon, group, text, type, price, and quantity data.
     */
    public ActivityResultLauncher<Intent> addonResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
        // Only code 444 is handled. The entry is the one at the iPosShow extra, 0 if absent. It
        // gets the returned text, type, price, quantity, article number, aisle, shelf and the
        // iGrpNr value as state, and its kss1Flag is cleared, so recalcTotals counts it with the
        // entries without kss1Flag.
        if (result.getResultCode() == 444) {
            var data = result.getData();
            if (data != null) {
                String cArtTyp = data.getStringExtra("cArtTyp");
                String gangInfo = data.getStringExtra("GangInfo");
                String garstufe = data.getStringExtra("Garstufe");
                int iGNr = data.getIntExtra("iGrpNr", 0);
                int iArtNr = data.getIntExtra("iArtNr", 0);
                String cArtTxt = data.getStringExtra("cArtTxt");
                int iArtMenge = data.getIntExtra("iArtMenge", 0);
                double dArtPreis = data.getDoubleExtra("dArtPreis", 0.0);
                int iAnzInfo = data.getIntExtra("iAnzInfo", 0);
                int iPosShow = data.getIntExtra("iPosShow", 0);
                // A returned position outside the list leaves every entry as it was; the adapter
                // is still refreshed below.
                if (iPosShow >= 0 && iPosShow < items.size()) {
                    Article uItem = items.get(iPosShow);
                    uItem.aisle = gangInfo;
                    uItem.shelf = garstufe;
                    uItem.text = cArtTxt;
                    uItem.type = cArtTyp;
                    uItem.price = dArtPreis;
                    uItem.quantity = iArtMenge;
                    uItem.articleNumber = iArtNr;
                    // itemTotal starts as quantity times price and gains each slot's total.
                    // Example: quantity 2 at 3.00 gives 6.00, and one slot with quantity 2 at 0.50
                    // adds 1.00, so the entry total becomes 7.00.
                    var itemTotal = iArtMenge * dArtPreis;
                    uItem.total = itemTotal;
                    uItem.kss1Flag = false;
                    uItem.state = iGNr;

                    uItem.addons = new ArrayList<>();
                    // Reads twelve addon slots, 00 to 11, whatever the dialog sent. A missing slot
                    // yields article number 0, quantity 1 and price 0.0, so it is not kept and adds
                    // nothing to the total.
                    for (var i = 0; i < 12; i++) {
                        var myAddon = new Addon();
                        var i2f = String.format("%02d", i);
                        myAddon.articleNumber = data.getIntExtra("iArtNr" + i2f, 0);
                        myAddon.quantity = data.getIntExtra("iArtMenge" + i2f, 1);
                        myAddon.text = data.getStringExtra("cArtTxt" + i2f);
                        myAddon.type = data.getStringExtra("cArtTyp" + i2f);
                        myAddon.sortOrder = data.getIntExtra("iArtGrp" + i2f, 0);
                        data.getStringExtra("cArtTxt" + i2f);
                        double uArtPrice = data.getDoubleExtra("dArtPreis" + i2f, 0.0);
                        myAddon.price = uArtPrice;
                        var uTotal = myAddon.quantity * myAddon.price;
                        myAddon.total = uTotal;
                        if (myAddon.articleNumber != 0) {
                            uItem.addons.add(myAddon);
                        }
                        itemTotal += uTotal;
                    }

                    // With iAnzInfo 0 the existing info texts stay. Otherwise they are replaced by
                    // InfoText00 onwards, each a TXT addon with article number -1234.
                    if (iAnzInfo > 0) {
                        // first of all remove old kss-addons
                        uItem.kss1Addons.clear();
                        for (var i = 0; i < iAnzInfo; i++) {
                            var i2f = String.format("%02d", i);
                            var modAddon = new Addon();
                            modAddon.text = data.getStringExtra("InfoText" + i2f);
                            modAddon.type = "TXT";
                            modAddon.articleNumber = -1234;
                            uItem.kss1Addons.add(modAddon);
                        }
                    }
                    // The total is written after the info texts are rebuilt; info texts carry no
                    // price.
                    uItem.total = itemTotal;
                    adapter.notifyDataSetChanged();
                }

                adapter.notifyDataSetChanged();
            }
        }
    });

    /**
     * ActivityResultLauncher for the storno (cancellation) confirmation dialog.
     * On success, removes the item from the list and notifies the parent when the list is empty.
     */
    public ActivityResultLauncher<Intent> stornoResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only code 17 removes an entry, taken from HelpPosLV (0 if absent), which
                    // must be inside the list. When the last entry goes, parentCallback gets
                    // "EXIT", so it must be set by then, and the totals are recomputed afterwards.
                    if (result.getResultCode() == 17) {
                        var data = result.getData();
                        if (data != null) {
                            int iListViewPos = data.getIntExtra("HelpPosLV", 0);
                            if (settings.offlineMode) {
                                items.remove(iListViewPos);
                                adapter.notifyDataSetChanged();
                            } else {
                                items.remove(iListViewPos);
                                adapter.notifyDataSetChanged();
                            }
                            if (items.size() == 0) {
                                parentCallback.onItemSelected("EXIT");
                            }
                            recalcTotals();
                        }
                    }
                }
            });

    /**
     * OnClick implementation that decrements the quantity of all checked items by 1.
     * Also sets the addon quantities and recalculates totals.
     */
    public final View.OnClickListener minusListener = v -> {
        // Each checked entry without kss1Flag loses one unit, but never goes below 1. Every addon,
        // whatever its article number, takes the entry's new quantity and adds its total. Example:
        // quantity 3 at 4.00 with one addon at 1.00 becomes quantity 2 with a total of 8.00 + 2.00
        // = 10.00.
        for (var i = 0; i < items.size(); i++) {
            if (listView.isItemChecked(i)) {
                selectedItem = items.get(i);
                if (!selectedItem.kss1Flag) {
                    // Dont subtract from <= 1
                    if (selectedItem.quantity > 1) {
                        selectedItem.quantity -= 1;
                        selectedItem.total = selectedItem.price * selectedItem.quantity;
                        if (selectedItem.addons != null && selectedItem.addons.size() != 0) {
                            for (var i1 = 0; i1 < selectedItem.addons.size(); i1++) {
                                Addon addon = selectedItem.addons.get(i1);
                                addon.quantity = selectedItem.quantity;
                                addon.total = addon.price * addon.quantity;
                                selectedItem.total += addon.total;
                            }
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        recalcTotals();
    };

    /**
     * OnClick implementation that increments the quantity of all checked items by 1.
     * For already-booked (kss1Flag) items, adds a new entry copy instead. Also sets addon quantities.
     */
    public final View.OnClickListener plusListener = v -> {
        // The count is taken before the loop, so copies appended at the end are not visited again
        // in the same click.
        var cnt = items.size();
        for (var i = 0; i < cnt; i++) {
            if (listView.isItemChecked(i)) {
                selectedItem = items.get(i);
                if (!selectedItem.kss1Flag) {
                    // Same total rule as minusListener: price times the new quantity, plus each
                    // addon at that quantity.
                    selectedItem.quantity += 1;
                    selectedItem.total = selectedItem.price * selectedItem.quantity;
                    if (selectedItem.addons != null && selectedItem.addons.size() != 0) {
                        for (var i1 = 0; i1 < selectedItem.addons.size(); i1++) {
                            Addon addon = selectedItem.addons.get(i1);
                            addon.quantity = selectedItem.quantity;
                            addon.total = addon.price * addon.quantity;
                            selectedItem.total += addon.total;
                        }
                    }
                } else {
                    // booked entry: add a new unbooked copy with quantity 1
                    var addon = new Article();
                    // The copy takes state, text, type, price and article number; aisle, lfdNumber
                    // and info texts are not carried over.
                    addon.state = selectedItem.state;
                    addon.text = selectedItem.text;
                    addon.type = selectedItem.type;
                    addon.price = selectedItem.price;
                    addon.total = addon.price;
                    addon.articleNumber = selectedItem.articleNumber;
                    addon.quantity = 1;
                    // The addon list of the booked entry must be non-null here, because it is
                    // copied before the null check below. Copy total = price + each addon price,
                    // all at quantity 1.
                    addon.addons = new ArrayList<>();
                    // Addons are copied through copyAddon, so setting quantity 1 below leaves the
                    // source entry's addons untouched. Example: price 5.00 with addons at 1.00 and
                    // 0.50 gives a copy total of 6.50.
                    for (Addon src : selectedItem.addons) {
                        addon.addons.add(copyAddon(src));
                    }
                    if (addon.addons != null && addon.addons.size() > 0) {
                        for (var i1 = 0; i1 < selectedItem.addons.size(); i1++) {
                            addon.addons.get(i1).quantity = 1;
                            addon.addons.get(i1).total = addon.addons.get(i1).price;
                            addon.total += addon.addons.get(i1).total;
                        }
                    }
                    // The copy counts with the entries without kss1Flag and is appended at the end
                    // of the list, not next to its source.
                    addon.kss1Flag = false;
                    items.add(addon);
                }
            }
        }
        adapter.notifyDataSetChanged();
        recalcTotals();
    };

    /**
     * OnClick implementation that opens the price editing dialog (Preis).
     * Uses the currently selected position or finds the first checked, non-booked item to edit its price.
     */
    public final View.OnClickListener priceListener = v -> {
        // Picks one entry for the Preis dialog: selectedPos when that row is checked and lacks
        // kss1Flag, otherwise the lowest checked row without kss1Flag. Without such a row no
        // dialog opens, and selectedItem is left on the entry looked at last.
        var openDialog = false;
        var iListViewPos1 = -1;
        // Recall the selected item position
        if (selectedPos >= 0) {
            if (items.size() > selectedPos) {
                if (listView.isItemChecked(selectedPos)) {
                    selectedItem = items.get(selectedPos);
                    if (!selectedItem.kss1Flag) {
                        iListViewPos1 = selectedPos;
                        openDialog = true;
                    }
                }
            }
        }
        // Is there any selected item to open
        if (!openDialog) {
            for (var i = 0; i < items.size(); i++) {
                // Look for the first entry where the price can be changed
                if (listView.isItemChecked(i)) {
                    selectedItem = items.get(i);
                    if (!selectedItem.kss1Flag) {
                        iListViewPos1 = i;
                        openDialog = true;
                        break;
                    }
                }
            }
        }
        if (openDialog) {
            Intent intent1 = new Intent(getContext(), Preis.class);
            intent1.putExtra("ArtNr", selectedItem.articleNumber);
            intent1.putExtra("Preis", selectedItem.price);
            intent1.putExtra("Menge", selectedItem.quantity);
            intent1.putExtra("ArtTxt", selectedItem.text);
            intent1.putExtra("Summe", selectedItem.total);
            // HelpPosLV carries the row, so priceResultLauncher can find the entry again.
            intent1.putExtra("HelpPosLV", iListViewPos1);
            OrderListFragment.this.priceResultLauncher.launch(intent1);
        }
    };

    /**
     * ActivityResultLauncher for the price editing dialog.
     * Applies the returned article data to the edited item and recalculates totals.
     */
    public ActivityResultLauncher<Intent> priceResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
        // Code 14 overwrites the article number, quantity, text, price and total of the entry at
        // HelpPosLV straight from the extras, with 0 or null where an extra is absent. The total
        // is taken as sent, not recomputed, and the addons are left as they are. A position
        // outside the list is ignored.
        Intent data = result.getData();
        if (result.getResultCode() == 14) {
            if (data != null) {
                int iPos = data.getIntExtra("HelpPosLV", 0);
                if (iPos < items.size()) {
                    if (iPos >= 0) {
                        Article entry = items.get(iPos);
                        entry.articleNumber = data.getIntExtra("ArtNr", 0);
                        entry.quantity = data.getIntExtra("Menge", 0);
                        entry.text = data.getStringExtra("ArtTxt");
                        entry.price = data.getDoubleExtra("Preis", 0.0);
                        entry.total = data.getDoubleExtra("Summe", 0.0);
                        adapter.notifyDataSetChanged();
                        recalcTotals();
                    }
                }
            }
        }
    });

    /**
     * OnClick implementation that removes the checked items.
     * Non-booked (kss1Flag=false) items are removed directly; a booked item triggers the storno dialog.
     */
    public final View.OnClickListener deleteListener = v -> {
        // Scans from the end, so removals do not shift rows still to be checked. Checked entries
        // without kss1Flag are removed at once. The first checked kss1Flag entry found, the
        // highest such row, starts startStorno and ends the scan, so lower checked rows stay. In
        // that case this listener neither refreshes the adapter nor recalculates; the code-17
        // storno result does both.
        boolean hasKss1Items = false;
        for (var i = items.size() - 1; i >= 0; i--) {
            selectedItem = items.get(i);
            if (listView.isItemChecked(i)) {
                if (!selectedItem.kss1Flag) {
                    final int pos = i;
                    // simply delete non kss1 items
                    listView.setItemChecked(pos, false);
                    items.remove(pos);
                } else {
                    hasKss1Items = true;
                    startStorno(i);
                    break;
                }
            }

        }
        if (hasKss1Items == false) {
            // no booked item -> simply remove from list
            adapter.notifyDataSetChanged();
            recalcTotals();
        }
    };

    /**
     * ActivityResultLauncher for the text editing dialog.
     * Applies the returned article text to the entry.
     */
    public ActivityResultLauncher<Intent> textResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Code 18 with data replaces only the text of the entry at HelpPosLV, 0 if
                    // absent; that index must be inside the list.
                    Intent data = result.getData();
                    if (result.getResultCode() == 18 && data != null) {
                        int iPos = data.getIntExtra("HelpPosLV", 0);
                        items.get(iPos).text = data.getStringExtra("ArtTxt");
                        adapter.notifyDataSetChanged();
                    }
                }
            });

    /**
     * Builds a one-entry JSON order for the entry at pos and opens SendStorno, whose answer goes
     * to stornoResultLauncher; pos must be a valid index. Summe is price times quantity without
     * addons; for example, 3.50 times 2 gives 7.00.
     */
    @SuppressLint("DefaultLocale")
    public final void startStorno(final int pos) {
        // STORNO
        var fName = "ORDER" + "_" + String.format("%03d", tableNr) + "_" + String.format("%02d", departmentNr) + ".TXT";
        double itemSumme = 0.0;
        var iGangCnt = 0;
        selectedItem = items.get(pos);
        // BC is sent as the size of the whole list.
        iGangCnt = items.size();
        JSONObject myObj1 = new JSONObject();
        JSONObject UsrObj;
        JSONArray jArray;
        try {
            myObj1.put("R_NR", invoiceNr);
            myObj1.put("T_NR", tableNr);
            myObj1.put("ABT_NR", departmentNr);
            myObj1.put("B_NR", waiterNr);
            jArray = new JSONArray();
            UsrObj = new JSONObject();
            UsrObj.put("A_NR", selectedItem.articleNumber);
            UsrObj.put("A_TXT", selectedItem.text);
            UsrObj.put("A_TYP", selectedItem.type);
            UsrObj.put("MENGE", selectedItem.quantity);
            UsrObj.put("PREIS", selectedItem.price);
            itemSumme = (selectedItem.price * selectedItem.quantity);
            UsrObj.put("LFD_B_NR", selectedItem.lfdNumber);
            // The entry goes into ARTIKEL only when its addon list is non-null. ADDON is set only
            // when that list has at least one addon, and it holds those whose article number is
            // not 0.
            if (selectedItem.addons != null) {
                JSONObject Art2Obj;
                JSONArray AArray = new JSONArray();
                for (var i2 = 0; i2 < selectedItem.addons.size(); i2++) {
                    Addon uItem = selectedItem.addons.get(i2);
                    if (uItem.articleNumber != 0) {
                        Art2Obj = new JSONObject();
                        Art2Obj.put("A_NR", uItem.articleNumber);
                        Art2Obj.put("A_TXT", uItem.text);
                        Art2Obj.put("A_TYP", uItem.type);
                        Art2Obj.put("MENGE", uItem.quantity);
                        Art2Obj.put("PREIS", uItem.price);
                        Art2Obj.put("LFD_B_NR", uItem.lfdNumber);
                        AArray.put(Art2Obj);
                    }
                    try {
                        UsrObj.put("ADDON", AArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jArray.put(UsrObj);
            }
            // A JSONException is printed, and the partly built object is still sent.
            myObj1.put("ARTIKEL", jArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String orderText = myObj1.toString();
        Intent intent = new Intent(getContext(), SendStorno.class);
        intent.putExtra("OrderTxt", orderText);
        intent.putExtra("OrderHead", "");
        intent.putExtra("FileName", fName);
        intent.putExtra("FileTxt", "");
        intent.putExtra("RchNr", invoiceNr);
        intent.putExtra("TshNr", tableNr);
        intent.putExtra("AbtNr", departmentNr);
        intent.putExtra("BC", iGangCnt);
        intent.putExtra("LFD_B_NR", selectedItem.lfdNumber);
        intent.putExtra("Summe", itemSumme);
        // Info joins the text and the quantity with a space, for example "Tea 2".
        intent.putExtra("Info", selectedItem.text + " " + String.format("%01d", selectedItem.quantity));
        intent.putExtra("Info2", "STORNO");
        intent.putExtra("HelpPosLV", pos);
        intent.putExtra("BackOk", 17);

        stornoResultLauncher.launch(intent);
    }

    /**
     * Copies field by field, so changing quantity or total on the copy leaves the source addon as
     * it was; the string fields share the same immutable String objects.
     */
    private static Addon copyAddon(Addon src) {
        Addon copy = new Addon();
        copy.articleNumber = src.articleNumber;
        copy.quantity = src.quantity;
        copy.text = src.text;
        copy.type = src.type;
        copy.sortOrder = src.sortOrder;
        copy.price = src.price;
        copy.total = src.total;
        copy.lfdNumber = src.lfdNumber;
        return copy;
    }

    /** Click listener of the book button. */
    public DispatchClickListener getBookListener() {
        return bookListener;
    }
}
