/*
 * Lets the user attach add-ons to one article being booked: a course, a preparation level, article
 * add-ons per level and free preparation text. onCreate reads the article and any earlier picks
 * from the calling intent. It then builds two lists in step: rowItems for display and orderLines
 * for the booking data, so index i in one always belongs to index i in the other. The grid first
 * shows these rows; showOptions swaps its adapter to an option list for one row, and applyArticle
 * writes the picked option into that row's order line and restores the row list. INFO rows instead
 * open the Zubereitung activity, whose result resultLauncher writes back into the row, while
 * currentRow, listVisible and the two buttons carry shared state between these steps.
 */
package com.zalrolin.g4kassemobil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.booking.ArticleAddon;
import app.booking.Addon;
import app.booking.AdditionItem;
import app.booking.AppConfig;
import app.booking.Article;
import app.booking.PosArticle;
import app.booking.ClickDispatcher;
import app.booking.DispatchClickListener;
import app.booking.GridAdapter;
import app.booking.ItemClickHandler;
import app.booking.NoOpLongClickListener;
import app.booking.PosEntry;
import app.booking.TextEntry;
import app.booking.UiUtils;
import util.FileStore;

import java.util.ArrayList;

public class AddonChoice extends AppCompatActivity {

    /**
     * Filled by showOptions with the course or preparation choices; applyArticle reads the entry
     * at the picked position from it.
     */
    public ArrayList infoItems; // Liste für Gang-Infozeilen
    public InfoTextAdapter infoAdapter; // Adapter für weitere Info-Texte
    public ArrayList articles; // Haupt-Artikel laden
    /**
     * Candidate articles for the row being chosen; onCreate also reuses it to look up anchor
     * articles, so its content depends on the last load.
     */
    public ArrayList addonArticles; // Addon-Artikel separat laden
    public GridAdapter addonAdapter; // Adapter für die Addon-Artikel
    public int addonCount; // Anzahl Addon-Stufen
    /**
     * Built over the same rowItems and orderLines lists, so edits to those lists show after
     * notifyDataSetChanged.
     */
    public AddiGroupAdapter rowAdapter; // Adapter für die Hauptliste (Gang/Garstufe/Addongroups/Info)
    public ArrayList stufenListPrimary; // Stufenliste, durchsucht wenn in stufenListSecondary nichts passt
    public ArrayList stufenListSecondary; // Stufenliste, zuerst durchsucht
    /**
     * Also reused as the loop variable while onCreate matches level codes, so after onCreate it
     * holds the last entry examined.
     */
    public PosEntry currentStufe = new PosEntry(); // akt. Eintrag der Stufenlisten
    /**
     * Parallel to orderLines: every add to one in onCreate is paired with an add to the other, so
     * both share their indexes.
     */
    public ArrayList rowItems = new ArrayList(); // Zeilen der Auswahlliste
    /**
     * Must point at the row being filled before applyArticle runs, since its rowType selects the
     * branch there and its priceLevel the price tier.
     */
    public AdditionItem currentRow = new AdditionItem(); // Gewählte Position für Benutzung in anderen Funktionen
    public GridView gridView;
    public PosArticle selectedArticle = new PosArticle(); // aktuell angewählter Artikel
    public Button okButton;
    public Button cancelButton;
    public int editPos; // Listenposition (EditPos)
    public int spkCode; // SPK aus dem Aufruf
    public int artNr; // Nummer des gewählten Artikels
    public int groupNr; // Nummer der gewählten Gruppe
    public String artText = ""; // Bezeichnung des gewählten Artikels
    public int artQuantity; // Startmenge des gewählten Artikels
    /**
     * Together with artQuantity it forms the action bar subtitle.
     */
    public Double artPrice = 0.0; // Preis des gewählten Artikels
    /**
     * Eleven slots, one per possible level row; empty or "0" slots produce no row, and anchor
     * codes carry a leading "A" before the article number.
     */
    public String[] garstufeCodes = new String[11]; // Codes der im Artikel angelegten Extra-Stufen
    /**
     * Each value becomes the priceLevel of its level row, which applyArticle uses to choose the
     * price tier.
     */
    public int[] garstufeAmounts = new int[11]; // Stufenanzahlen der Addon-Stufen (Vorgabe 5)
    public ArrayList infoLines = new ArrayList(); // Erster Aufruf nimmt die Infozeilen auf
    public int infoCount; // Anzahl Zeilen im Info-Feld
    public String selectedGang = ""; // Ausgewählter Gang (Bezeichnung direkt)
    public String selectedGarstufe = ""; // Ausgewählte Garstufe (Bezeichnung direkt)
    /**
     * The initializer is overwritten in onCreate, where an absent "lAskGang" extra yields false.
     */
    public boolean askGang = true; // noch Gang-Wahl ausführen
    public boolean askZubereitung = true; // noch Zubereitungs-Info ausführen
    public AppConfig settings = new AppConfig(); // Globale Einstellungen
    public String artType = ""; // Artikeltyp
    public ArrayList<Article> orderLines = new ArrayList<>(); // Zeilendaten (articles-->order-TableView)
    /**
     * True while the grid shows an option list instead of the row list; applyArticle sets it back
     * to false.
     */
    public boolean listVisible; // Soll die Liste zur Auswahl angezeigt werden?
    /**
     * -1 until the first option list is opened from onCreate, which sets it to the starting row.
     */
    public int selectedIndex = -1;
    public static final int NO_FLAG = 0;
    public int cellWidth; // Breite der Zelle
    public boolean editMode; // Übernahme und Editieren bereits eingetragener Werte?
    public boolean showMode; // Nur zur Anzeige da?
    /**
     * Read from the same "EditPos" extra as editPos.
     */
    public int editPosition = -1; // Listenposition für Änderungen
    public int itemArtNr; // übernommener Pos-Wert
    public int itemGroup; // übernommener Pos-Wert
    public String itemText = ""; // übernommener Pos-Wert
    public int itemQuantity; // übernommener Pos-Wert
    public double itemPrice; // übernommener Pos-Wert
    public double itemSum; // übernommener Pos-Wert
    public String itemType = ""; // übernommener Pos-Wert (ArtItem)
    /**
     * Set only for new bookings, not in edit or show mode; onCreate then opens the option list for
     * the starting row at once.
     */
    public boolean pendingSelect; // Auswahl-Dialog starten
    public int initialIndex; // Default: 0
    public AdditionItem garstufeRow = new AdditionItem(); // Für Zubereitungsinfos

    // Nach Rückkehr aus dem Zubereitungs-Dialog
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Wenn Zubereitungsinfo angeklickt
                    Intent data = result.getData();
                    // Result code 100 carries one ready info text, 114 the separate OHNE, MIT,
                    // NUR, WENIGER, MEHR and NIX parts; showOptions asks for 114 through the
                    // "BackOk" extra. Any other code leaves the row unchanged.
                    int resultCode = result.getResultCode();
                    if (resultCode == 100) {
                        // Rückgabewerte in InfoRow eintragen
                        int helpLV = data.getIntExtra("HelpPosLV", 0);
                        String tmpInfo = data.getStringExtra("INFOTEXT");
                        AdditionItem aiLV = (AdditionItem) rowItems.get(helpLV); // Zeile holen
                        aiLV.title = "ZUBEREITUNGS-INFO";
                        aiLV.subtitle = "ZUBEREITUNGS-INFO"; // Zeile 1 der Zweizeiligen
                        aiLV.addons = new ArrayList<Addon>();
                        aiLV.text = tmpInfo;
                        Addon myAddon = new Addon();
                        myAddon.text = tmpInfo;
                        myAddon.type = "TXT";
                        // -1234 marks the addon as free text rather than a real article number;
                        // the same marker is used in the 114 branch and in onCreate.
                        myAddon.articleNumber = -1234; // Erkennungsmerkmal für Zeile
                        aiLV.addons.add(myAddon);
                        // infoLines is replaced, not appended to, so afterwards it holds only the
                        // newest text.
                        infoLines = new ArrayList();
                        infoLines.add(tmpInfo); // Wird wieder gesetzt, zur "fixierung" und Verwendung
                        // Setting the adapter again makes the grid show the row list with the
                        // changed row.
                        gridView.setAdapter(rowAdapter);
                        rowAdapter.notifyDataSetChanged();
                    }
                    if (resultCode == 114) {
                        // Collects the display text of all non-empty parts, one line per part.
                        String strInfoText = "";
                        int helpLV = data.getIntExtra("HelpPosLV", 0); // Default Zeile 0
                        String comOt = data.getStringExtra("OHNE");
                        String comMit = data.getStringExtra("MIT");
                        String comWeniger = data.getStringExtra("WENIGER");
                        String comMehr = data.getStringExtra("MEHR");
                        String comNur = data.getStringExtra("NUR");
                        String comNix = data.getStringExtra("NIX");
                        // Rückgabewerte in InfoRow eintragen
                        AdditionItem aiLV = (AdditionItem) rowItems.get(helpLV); // Zeile holen
                        aiLV.title = "ZUBEREITUNGS-INFO";
                        aiLV.subtitle = "ZUBEREITUNGS-INFO"; // Zeile 1 der Zweizeiligen
                        aiLV.addons = new ArrayList<Addon>();
                        infoLines = new ArrayList(); // Leeren
                        // Parts are added in the order OHNE, MIT, NUR, WENIGER, MEHR, then the
                        // free NIX part, and empty parts are skipped. Each addon keeps the "|"
                        // separators, while the display text turns them into spaces: OHNE
                        // "Zwiebel|Knoblauch" gives the addon "OHNE: Zwiebel|Knoblauch\n" and the
                        // display line "OHNE: Zwiebel Knoblauch\n".
                        if (!comOt.isEmpty()) {
                            comOt = "OHNE: " + comOt + "\n"; // Array ZEILENWEISE aufbauen
                            strInfoText = strInfoText + comOt.replace("|", " ");
                            Addon myAddon = new Addon();
                            myAddon.text = comOt;
                            myAddon.type = "TXT";
                            myAddon.articleNumber = -1234; // Erkennungsmerkmal für Zeile
                            aiLV.addons.add(myAddon);
                            infoLines.add(comOt); // Zeile MUSS auch ins Array
                        }
                        if (!comMit.isEmpty()) {
                            comMit = "MIT: " + comMit + "\n"; // echte Zeilenumschaltung
                            strInfoText = strInfoText + comMit.replace("|", " ");
                            Addon myAddon = new Addon();
                            myAddon.text = comMit;
                            myAddon.type = "TXT";
                            myAddon.articleNumber = -1234; // Erkennungsmerkmal für Zeile
                            aiLV.addons.add(myAddon);
                            infoLines.add(comMit); // Zeile MUSS auch ins Array
                        }
                        if (!comNur.isEmpty()) {
                            comNur = "NUR: " + comNur + "\n"; // echte Zeilenumschaltung
                            strInfoText = strInfoText + comNur.replace("|", " ");
                            Addon myAddon = new Addon();
                            myAddon.text = comNur;
                            myAddon.type = "TXT";
                            myAddon.articleNumber = -1234; // Erkennungsmerkmal für Zeile
                            aiLV.addons.add(myAddon);
                            infoLines.add(comNur); // Zeile MUSS auch ins Array
                        }
                        if (!comWeniger.isEmpty()) {
                            comWeniger = "WENIGER: " + comWeniger + "\n"; // echte
                            // Zeilenumschaltung
                            strInfoText = strInfoText + comWeniger.replace("|", " ");
                            Addon myAddon = new Addon();
                            myAddon.text = comWeniger;
                            myAddon.type = "TXT";
                            myAddon.articleNumber = -1234; // Erkennungsmerkmal für Zeile
                            aiLV.addons.add(myAddon);
                            infoLines.add(comWeniger); // Zeile MUSS auch ins Array
                        }
                        if (!comMehr.isEmpty()) {
                            comMehr = "MEHR: " + comMehr + "\n"; // echte Zeilenumschaltung
                            strInfoText = strInfoText + comMehr.replace("|", " ");
                            Addon myAddon = new Addon();
                            myAddon.text = comMehr;
                            myAddon.type = "TXT";
                            myAddon.articleNumber = -1234; // Erkennungsmerkmal für Zeile
                            aiLV.addons.add(myAddon);
                            infoLines.add(comMehr); // Zeile MUSS auch ins Array
                        }
                        if (!comNix.isEmpty()) {
                            // Unlike the other parts, the NIX text gets no label prefix.
                            comNix = comNix + "\n"; // einfache Zeilenumschaltung
                            strInfoText = strInfoText + comNix.replace("|", " ");
                            Addon myAddon = new Addon();
                            myAddon.text = comNix;
                            myAddon.type = "TXT";
                            myAddon.articleNumber = -1234; // Erkennungsmerkmal für Zeile
                            aiLV.addons.add(myAddon);
                            infoLines.add(comNix); // Zeile MUSS auch ins Array
                        }
                        // The row shows the joined text, while its addons keep one entry per part
                        // for a later prefill of the dialog.
                        aiLV.text = strInfoText;
                        // Title and subtitle are cleared so only the assembled text is shown for
                        // this row.
                        aiLV.title = "";
                        aiLV.subtitle = ""; // Zeile 1
                        gridView.setAdapter(rowAdapter);
                        rowAdapter.notifyDataSetChanged();
                    }
                }
            });

    // Aktiv, wenn Button gedrückt
    public final ClickDispatcher okClickListener = new ClickDispatcher(this, 0);

    // Aktiv, wenn Abbruch gedrückt
    public final DispatchClickListener cancelClickListener =
            new DispatchClickListener(this, 0);

    /**
     * Appends one choice to infoItems, which must already exist; showOptions creates it before
     * calling. Every entry gets number 1 and code 888, so applyArticle stores articleNumber 1 and
     * state 888 for any course or preparation pick and only the text tells them apart.
     */
    public final void addInfoItem(String text, String type) {
        TextEntry e = new TextEntry();
        e.number = 1;
        e.text = text;
        e.type = type;
        e.code = 888;
        e.marked = 0;
        this.infoItems.add(e);
    }

    /* Applies the selected option from the last list to the calling addition row */
    @SuppressLint("SetTextI18n")
    public final void applyArticle(int pos, int currentPos) {
        // pos is the index in the shown option list, currentPos the index of the row being filled
        // in orderLines and rowItems. A negative pos writes nothing but still restores the row
        // list and buttons below.
        if (pos >= 0) {
            // Course and preparation rows take their choice from infoItems; every other row type
            // takes it from addonArticles.
            if (currentRow.rowType.equals("GANG") || currentRow.rowType.equals("TXT")) { // Ganginfo?
                TextEntry Item = (TextEntry) infoItems.get(pos);
                // Only a course pick is remembered in selectedGang; a preparation pick is kept
                // only in the order line and the row.
                if (currentRow.rowType.equals("GANG")) {
                    selectedGang = Item.text; // Bezeichnung direkt merken
                }
                Article o = orderLines.get(currentPos);
                o.articleNumber = Item.number;
                o.type = Item.type; // identisch
                o.quantity = 1;
                o.text = Item.text;
                o.price = 0;
                o.total = 0;
                o.state = Item.code;
                // kss1Flag marks the line as booked; showOptions counts only such lines when
                // raising candidate quantities.
                o.kss1Flag = true; // Diese Order zeigen
                String newText = Item.text;
                AdditionItem Line = currentRow; // Zeile addon/gang/garstufe
                Line.text = newText;
                Line.price = 0;
                Line.isArticle = false;
            } else { // Artikel aus Liste verarbeiten
                // With no candidates loaded the pick is ignored and the order line stays as it
                // was.
                if (addonArticles != null && !(addonArticles.size() == 0)) {
                    PosArticle selectedArticle = (PosArticle) addonArticles.get(pos);
                    Article o = orderLines.get(currentPos);
                    o.text = selectedArticle.text;
                    o.type = selectedArticle.type; // ARTICLE!
                    try {
                        // Article numbers and groups are strings in PosArticle; a non-numeric
                        // value falls back to 1.
                        o.articleNumber = Integer.parseInt(selectedArticle.number);
                    } catch (NumberFormatException ex) {
                        o.articleNumber = 1; // Nummer
                    }
                    try {
                        o.state = Integer.parseInt(selectedArticle.group);
                    } catch (NumberFormatException ex) {
                        o.state = 1; // Gruppe
                    }
                    // The row's priceLevel picks the tier: 2 takes price2, 3 price3, 4 priceBase,
                    // any other value price1. Level rows default to 5 in onCreate, so such a row
                    // books price1; total always equals the single price.
                    o.price = selectedArticle.price1; // Nur Preis 1
                    o.total = o.price;
                    if (currentRow.priceLevel == 2) {
                        o.price = selectedArticle.price2;
                        o.total = o.price;
                    }
                    if (currentRow.priceLevel == 3) {
                        o.price = selectedArticle.price3;
                        o.total = o.price;
                    }
                    if (currentRow.priceLevel == 4) {
                        o.price = selectedArticle.priceBase;
                        o.total = o.price;
                    }
                    o.kss1Flag = true; // Diese Order zeigen
                    AdditionItem Line = currentRow;
                    String newText = selectedArticle.text;

                    try {
                        Integer.parseInt(selectedArticle.number); // nur Prüfung der Artikelnummer
                    } catch (NumberFormatException ex) {
                        // nicht numerisch: ohne Folgen
                    }
                    Line.text = newText;
                    // The row shows the same price that was booked into the order line.
                    Line.price = o.price;
                    Line.isArticle = false; // Kein Preis anzeigen
                }
            }

        }
        // Liste verschwindet nach Auswahl wieder und daher Buttons anpassen
        int cellWidthButt = (int) (0.82 * cellWidth);
        // Both buttons get 82 percent of cellWidth; after onCreate cellWidth is half the screen
        // width, so on a 1000 pixel wide screen each button is 410 pixels wide.
        cancelButton.setText("ABBRUCH");
        cancelButton.setVisibility(View.INVISIBLE); // Statt "gone"
        cancelButton.setLayoutParams(new LinearLayout.LayoutParams(cellWidthButt, ViewGroup.LayoutParams.WRAP_CONTENT));
        okButton.setLayoutParams(new LinearLayout.LayoutParams(cellWidthButt, ViewGroup.LayoutParams.WRAP_CONTENT));
        okButton.setText("BUCHEN");
        okButton.setVisibility(View.VISIBLE); // Statt "gone"
        // The cancel button ends up visible, and both buttons share the same width.
        cancelButton.setVisibility(View.VISIBLE); // Statt "gone"
        cancelButton.setLayoutParams(new LinearLayout.LayoutParams(cellWidthButt, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The row list always uses one column, while the article option list may use more.
        this.gridView.setNumColumns(1);
        this.gridView.setHorizontalSpacing(settings.padding);
        this.gridView.setVerticalSpacing(settings.padding);

        gridView.setAdapter(rowAdapter);
        rowAdapter.notifyDataSetChanged();
        // Further taps are treated as row taps again.
        listVisible = false; // Hauptliste wieder aktiv
    }

    /* Shows options depending on the called article group */
    @SuppressLint("SetTextI18n")
    public final void showOptions(int groupID, String rowType, int levelID, int posID) {
        // If: rowType == Gang, dann Ganganzeige
        // If: rowType == TXT, dann vordefinierte Garstufen zeigen
        // If: rowType == INFO: Übernahme des Dialoges
        if (rowType.equals("INFO")) {
            // INFO rows show no list; the row's current addon texts go to the Zubereitung activity
            // to prefill it. The extras use the same "HelpPosLV", "HelpAnzInfo" and "HlpInfo" keys
            // that onCreate reads, so both activities share one format.
            AdditionItem Line = (AdditionItem) rowItems.get(posID);
            Intent openInfo = new Intent(getBaseContext(), Zubereitung.class);
            openInfo.putExtra("PutToArtikel", true);
            openInfo.putExtra("HelpPosLV", posID); // Eigene Zeile übergeben
            // 114 is the result code the resultLauncher callback handles part by part.
            openInfo.putExtra("BackOk", 114); // Aufruf/Returndefinition
            openInfo.putExtra("HelpAnzInfo", Line.addons.size());
            if (Line.addons.size() >= 1) { // Vorbelegung
                for (int idxInfo = 0; idxInfo < Line.addons.size(); idxInfo++) {
                    // Infotext übergeben
                    String strIDX = String.format("%02d", idxInfo);
                    openInfo.putExtra("HlpInfo" + strIDX, Line.addons.get(idxInfo).text);
                }
            }
            resultLauncher.launch(openInfo); // ActivityResult
            // Returning early keeps listVisible and the buttons unchanged, since the grid still
            // shows the rows.
            return;
        }
        if (rowType.equals("GANG") || rowType.equals("TXT")) {
            // Whatever loadTexts returns is emptied, so the list holds only the fixed entries
            // added below.
            infoItems = (ArrayList) TextEntry.loadTexts("GANG", false);
            infoItems.clear();
            if (rowType.equals("GANG")) { // Ganginfo
                cancelButton.setText("KEINE GANGINFO");
                addInfoItem("VORSPEISE", "GANG");
                addInfoItem("ZWISCHENGANG", "GANG");
                addInfoItem("HAUPTGANG", "GANG");
                addInfoItem("2.HAUPTGANG", "GANG");
                addInfoItem("DESSERT", "GANG");
            } else { // Vordefinierte Garstufen
                // These six labels are the ones the edit restore in onCreate matches, lowercased,
                // to recognise a preparation pick.
                addInfoItem("RAW", "TXT");
                addInfoItem("RARE", "TXT");
                addInfoItem("MEDIUM RARE", "TXT");
                addInfoItem("MEDIUM", "TXT");
                addInfoItem("MEDIUM WELL", "TXT");
                addInfoItem("WELL DONE", "TXT");
                cancelButton.setText("KEINE INFO");
            }
            // A one-column list of the choices replaces the row list until applyArticle restores
            // it.
            infoAdapter = new InfoTextAdapter(this, infoItems, settings);
            gridView.setAdapter(infoAdapter);
            gridView.setHorizontalSpacing(settings.padding); // GLOB
            gridView.setVerticalSpacing(settings.padding);
            gridView.setNumColumns(1); // 1 Spalte
            infoAdapter.notifyDataSetChanged();
            listVisible = true;

        } else {
            // Group 0 loads nothing, and an empty group shows no list, so listVisible stays as it
            // was and the row list remains.
            if (groupID != 0) {
                addonArticles = (ArrayList) PosArticle.loadArticles(String.valueOf(groupID), spkCode, "", "", false);
                if (addonArticles.size() != 0) {
                    // Hier nun die Menge addieren
                    for (int i = 0; i < orderLines.size(); i++) {
                        Article ai = orderLines.get(i);
                        if (ai.kss1Flag) { // Belegte Zeile
                            for (int j = 0; j < addonArticles.size(); j++) {
                                // Overwrites the selectedArticle field as a loop variable.
                                selectedArticle = (PosArticle) addonArticles.get(j);
                                if (selectedArticle.number.equals(String.valueOf(ai.articleNumber))) {
                                    // bereits gebuchter Artikel
                                    selectedArticle.quantity = selectedArticle.quantity + 1;
                                }
                            }
                        }
                    }

                    // Hier daher erst Mengen setzen!
                    addonAdapter = new GridAdapter(this, addonArticles, settings, levelID);
                    // levelID is the row's priceLevel and goes to the adapter together with the
                    // candidates.
                    gridView.setAdapter(addonAdapter);
                    // The column count for the article list comes from settings.decimals.
                    gridView.setNumColumns(settings.decimals);
                    gridView.setHorizontalSpacing(settings.padding);
                    gridView.setVerticalSpacing(settings.padding);
                    addonAdapter.notifyDataSetChanged();
                    // In this state the cancel button leaves the list without a pick.
                    cancelButton.setText("WEITER");

                    listVisible = true; // Option Liste&Weiter
                }
            }
        } // ENDE: Weder Gang noch Garstufe

        // While a list is shown only the cancel button is offered, across the full width;
        // applyArticle brings the OK button back.
        if (listVisible) {
            cancelButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            okButton.setVisibility(View.INVISIBLE); // Statt "gone"
        }

    }

    /**
     * Builds rows from the intent and stored article data, restores earlier picks in edit or show
     * mode, then sets up buttons, grid and window. Rows and order lines must exist before the
     * adapter is set and before the first option list opens.
     */
    @Override
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        // Touching outside the window does not close the activity.
        setFinishOnTouchOutside(false);

        Intent callIntent = getIntent();
        editMode = callIntent.getBooleanExtra("EditModus", false);
        editPosition = callIntent.getIntExtra("EditPos", 0);
        showMode = callIntent.getBooleanExtra("ShowModus", false);
        // Missing extras default askGang and askZubereitung to false, so without them neither the
        // course row nor the preparation row is built.
        askGang = callIntent.getBooleanExtra("lAskGang", false);
        callIntent.getStringExtra("cAskGang");
        askZubereitung = callIntent.getBooleanExtra("lAskZub", false);
        callIntent.getStringExtra("cAskGarstufe");
        // The SPK code defaults to 1 and is passed to every article and level load.
        spkCode = callIntent.getIntExtra("SPK", 1);
        artType = callIntent.getStringExtra("cArtTyp");
        addonCount = callIntent.getIntExtra("iAnzAddon", 0);
        groupNr = callIntent.getIntExtra("iGNr", 0); // nicht gebraucht
        artNr = callIntent.getIntExtra("iArtNr", 0);
        artText = callIntent.getStringExtra("cArtTxt");
        artQuantity = callIntent.getIntExtra("iArtMenge", 0);
        artPrice = callIntent.getDoubleExtra("dArtPreis", 0);
        callIntent.getDoubleExtra("dArtSumme", 0); // nicht gebraucht
        editPos = callIntent.getIntExtra("EditPos", 0);

        // Infovariablen (für Auswahl und Anzeige)
        callIntent.getIntExtra("HelpPosLV", 0);
        // Texts arrive as "HlpInfo00", "HlpInfo01" and so on, up to infoCount entries, and are
        // later put into the INFO row.
        infoCount = callIntent.getIntExtra("HelpAnzInfo", 0);
        String cInfo = "";
        for (int idxInfo = 0; idxInfo < infoCount; idxInfo++) {
            String strIDX = String.format("%02d", idxInfo);
            cInfo = callIntent.getStringExtra("HlpInfo" + strIDX);
            infoLines.add(cInfo);
        }

        // Auswahlbox zur Gang/Garstufen-Eintragung bereithalten
        orderLines.clear();

        // Garstufenanzeigen setzen
        for (int i = 0; i < garstufeCodes.length; i++) {
            // All slots are reset, since the row-building loop below runs over the whole array.
            garstufeCodes[i] = ""; // Codenummern der Garstufe
            // 5 is the default price level, which applyArticle maps to price1.
            garstufeAmounts[i] = 5; // jeweilige Anzahl für Stufen-Liste
        }

        // Stufenlisten laden
        stufenListPrimary = (ArrayList) currentStufe.loadEntries(false, spkCode, 0);
        // The list loaded with true is searched first when matching level codes below; the other
        // list only when nothing matches there.
        stufenListSecondary = (ArrayList) currentStufe.loadEntries(true, spkCode, 0);

        // Hole AddonStufen und Stufenanzahlen aus dem Artikel
        articles = (ArrayList) PosArticle.loadArticles("0", spkCode, String.valueOf(artNr), "", false);
        // Liste mit wichtigen Addonstufen
        ArrayList<PosArticle> iArts = (ArrayList<PosArticle>) PosArticle.loadArticles("0", spkCode, String.valueOf(artNr), "", false);

        // Only the first article returned for artNr supplies level codes and counts, and its addon
        // at index i fills slot i.
        if (iArts.size() >= 1) {
            // Stufenarten laden
            if (iArts.get(0).addons != null && (iArts.get(0).addons.size()) > 0) {
                for (int i = 0; i < iArts.get(0).addons.size(); i++) {
                    garstufeAmounts[i] = iArts.get(0).addons.get(i).state; // Stufenanzahl
                    // Anchor addons become "A" plus their number, so number 123 gives "A123";
                    // other addons keep the bare number.
                    if (iArts.get(0).addons.get(i).type.equals("A")) { // Anker behandeln
                        garstufeCodes[i] = iArts.get(0).addons.get(i).type + iArts.get(0).addons.get(i).number;
                    } else { // "normale" Garstufen
                        garstufeCodes[i] = iArts.get(0).addons.get(i).number;
                    }
                }
            }
        }

        // Row order is fixed: course row, preparation row, level rows, and the INFO row last. The
        // edit restore relies on the course row at index 0 and the preparation row right after it.
        if (askGang) { // Ganginfos beim Buchen abfragen?
            // Erste Zeile als Gang-Wahl
            AdditionItem Line = new AdditionItem();
            // rowType, not the title, tells showOptions and applyArticle which kind of row this
            // is.
            Line.rowType = "GANG"; // Markierung
            Line.title = "GANG";
            Line.subtitle = "GANG-INFO";
            Line.isArticle = false;
            Line.present = true;
            rowItems.add(Line);
            Article o = new Article();
            o.articleNumber = 0;
            o.quantity = 1;
            o.text = "";
            o.type = "GANG";
            o.price = 0;
            o.total = 0;
            o.state = 0;
            // The order line stays unbooked until a course is picked or restored.
            o.kss1Flag = false; // Diese Zeile nirgends sichtbar
            orderLines.add(o);
        }

        if (askZubereitung) { // Zubereitungsinfo beim Buchen abfragen
            AdditionItem Line = new AdditionItem();
            // Kept so the preparation row can be reached without its index.
            garstufeRow = Line; // Hilfsvar für Zubereitung
            Line.title = "ZUBEREITUNGS-INFO";
            Line.subtitle = "GARSTUFEN";
            Line.rowType = "TXT"; // Markierung
            Line.isArticle = false;
            Line.present = true;
            rowItems.add(Line);
            Article o = new Article();
            o.articleNumber = 0;
            o.quantity = 1;
            o.text = "";
            o.type = "TXT";
            o.price = 0;
            o.total = 0;
            o.state = 0;
            o.kss1Flag = false;
            orderLines.add(o);
        }

        // Rest der Gruppenauswahl
        for (int currStufe = 0; currStufe < garstufeCodes.length; currStufe++) {
            Article o = new Article();
            AdditionItem Line = new AdditionItem();
            Line.priceLevel = garstufeAmounts[currStufe];
            Line.title = garstufeCodes[currStufe];
            Line.subtitle = "";
            Line.isArticle = false;
            Line.present = false;
            // Empty and "0" codes mark unused slots; codes containing "A" are anchor articles, all
            // others level numbers.
            if (!garstufeCodes[currStufe].equals("") && !garstufeCodes[currStufe].equals("0")) {
                if (!garstufeCodes[currStufe].contains("A")) {
                    boolean bFound = false;
                    for (int iSearch = 0; iSearch < stufenListSecondary.size(); iSearch++) {
                        currentStufe = (PosEntry) stufenListSecondary.get(iSearch);
                        if (currentStufe != null) {
                            // The level number is right-aligned to three places and trimmed, which
                            // yields the plain number, 7 giving "7", to compare with the stored
                            // code string.
                            String cTmpStufe = String.format("%3d", currentStufe.number).trim();
                            if (cTmpStufe.equals(garstufeCodes[currStufe])) {
                                Line.subtitle = currentStufe.text;
                                Line.present = true;
                                Line.groupNr = currentStufe.number;
                                Line.priceLevel = garstufeAmounts[currStufe];
                                o.text = Line.text;
                                o.type = Line.rowType;
                                o.state = Line.groupNr;
                                bFound = true;
                                break;
                            }
                        }
                    }
                    // This search has no break, so when several entries match, the last one wins.
                    if (!bFound) { // sonst in der zweiten Liste suchen
                        for (int i = 0; i < stufenListPrimary.size(); i++) {
                            currentStufe = (PosEntry) stufenListPrimary.get(i);
                            if (currentStufe != null) {
                                String cTmpStufe = String.format("%3d", currentStufe.number).trim();
                                if (cTmpStufe.equals(garstufeCodes[currStufe])) {
                                    Line.subtitle = currentStufe.text;
                                    Line.groupNr = currentStufe.number;
                                    Line.present = true;
                                    o.text = Line.text;
                                    o.type = Line.rowType;
                                    o.state = Line.groupNr;
                                }
                            }
                        }
                    }
                } else { // Anker-Entry
                    // Anchor rows stand for one fixed article instead of a list to choose from.
                    Line.isArticle = true; // Anker beachten
                    // Strips the "A" again, so "A123" becomes "123".
                    String cUnpacked = garstufeCodes[currStufe].replace("A", "");
                    // Relevanten Artikel suchen
                    int imyArt = FileStore.toInt(cUnpacked);
                    // A code that converts to 0 leaves the row not present, so it is dropped.
                    if (imyArt != 0) { // Nur bei zulässigem
                        addonArticles = (ArrayList) PosArticle.loadArticles("0", spkCode, String.valueOf(imyArt), "", false);
                        PosArticle addonCurrArticle = new PosArticle(); // AddOn-Artikel in gewählte Strukturen
                        boolean artFound = false;
                        for (int findPos = 0; findPos < addonArticles.size(); findPos++) {
                            // Article numbers are compared as strings against the stripped code.
                            if (((PosArticle) addonArticles.get(findPos)).number.equals(cUnpacked)) {
                                addonCurrArticle = (PosArticle) addonArticles.get(findPos);
                                artFound = true;
                                break;
                            }
                        }
                        if (artFound) {
                            Line.rowType = addonCurrArticle.type;
                            Line.text = addonCurrArticle.text;
                            Line.price = addonCurrArticle.priceBase;

                            try {
                                // Non-numeric groups fall back to 1, the same fallback
                                // applyArticle uses.
                                Line.groupNr = Integer.parseInt(addonCurrArticle.group);
                            } catch (NumberFormatException e) {
                                Line.groupNr = 1;
                            }
                            Line.present = true;
                            // Nun richtig gefüllt das Orderarray
                            o.text = addonCurrArticle.text;
                            o.type = addonCurrArticle.type;
                            o.articleNumber = FileStore.toInt(addonCurrArticle.number);
                            o.state = FileStore.toInt(addonCurrArticle.group);
                            o.price = addonCurrArticle.priceBase;
                            o.total = addonCurrArticle.priceBase;
                            // Anchor articles are booked at once at their base price, without a
                            // pick by the user.
                            o.kss1Flag = true; // Diese Order zeigen
                        } else { // Artikel aus Gruppe nicht gefunden..
                            // The row stays not present, so this text never reaches the list.
                            Line.text = "FEHLER->ARTIKEL-FEHLT!";
                        }
                    }
                }
            } else { // Ende: Stufe nicht erlaubt
                // Marked but not present, so the row is dropped below.
                Line.title = "-----";
            }

            // Nur vorhandene Zeilen in beide Strukturen übernehmen
            if (Line.present) {
                // Both lists grow together, which keeps their indexes aligned.
                rowItems.add(Line);
                orderLines.add(o);
            }
        }

        // Gang/Garstufe ist eingetragen, folgt Infozeile
        AdditionItem Line = new AdditionItem();
        // The INFO row is always added last, so it exists even when no other row does.
        Line.title = "ZUBEREITUNGS-INFO";
        Line.subtitle = "ZUBEREITUNGS-INFO";
        Line.rowType = "INFO"; // Markierung
        Line.isArticle = false;
        Line.present = true;
        // Alle eingangs evtl. mitgebrachten Informationen verwenden
        if (infoCount > 0) {
            String myInfo = "";
            Addon myAddon;
            for (int i = 0; i < infoCount; i++) {
                myAddon = new Addon();
                myAddon.text = (String) infoLines.get(i);
                myAddon.type = "TXT";
                myAddon.articleNumber = -1234; // Erkennungsmerkmal für Zeile
                Line.addons.add(myAddon);
                myInfo = myInfo + infoLines.get(i) + "\n";
            }
            Line.text = myInfo; // Inhalt mit Array + Zeilenumbruch
        }
        rowItems.add(Line);
        Article o = new Article();
        o.articleNumber = 0;
        o.quantity = 1;
        o.text = "";
        o.type = "TXT";
        o.price = 0;
        o.total = 0;
        o.state = 0;
        // The info row's order line is not booked here.
        o.kss1Flag = false;
        orderLines.add(o);

        // Portrait orientation is fixed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        UiUtils.enableImmersiveMode(this);

        // aktuelle Zeilenbreite
        DisplayMetrics metricsB = this.getResources().getDisplayMetrics();
        int widthB = metricsB.widthPixels;
        int heightB = metricsB.heightPixels;
        // 90 percent of the screen width, 972 for a 1080 pixel screen; this value is stored in
        // settings.screenWidth, while cellWidth itself is cut to half the width further down.
        this.cellWidth = (int) (0.90 * widthB);

        // GLOB: App anpassen!!
        settings.screenWidth = cellWidth;

        setContentView(R.layout.activity_addon_choice);

        cancelButton = findViewById(R.id.buttAddStornoESC);
        cancelButton.setOnClickListener(cancelClickListener);
        cancelButton.setWidth(widthB);
        // Font size comes from the shared settings.
        cancelButton.setTextSize(settings.totalFontSize);
        cancelButton.setText("ABBRUCH");

        okButton = findViewById(R.id.buttonAddAddonOk);
        okButton.setOnClickListener(okClickListener);
        okButton.setWidth(widthB);
        okButton.setTextSize(settings.totalFontSize);

        // Show mode hides OK and stretches cancel, so the dialog can only be closed; edit mode
        // relabels OK and opens no list at start.
        if (showMode) {
            cancelButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            okButton.setVisibility(View.INVISIBLE);
        } else {
            if (editMode) {
                okButton.setText("\u00c4NDERN");
            } else {
                okButton.setText("BUCHEN");
                pendingSelect = true; // Auswahl starten
            }
        }

        // Restores earlier picks from up to eleven indexed extra sets, "iArtNr00" to "iArtNr10"
        // with matching group, text, quantity, price, sum and type keys; entries with article
        // number 0 are skipped.
        if (editMode || showMode) { // Übernahme und Editieren bereits eingetragener Werte
            for (int iRead = 0; iRead < 11; iRead++) {
                String strIDX = String.format("%02d", iRead);
                itemArtNr = callIntent.getIntExtra("iArtNr" + strIDX, 0);
                itemGroup = callIntent.getIntExtra("iArtGrp" + strIDX, 0);
                itemText = callIntent.getStringExtra("cArtTxt" + strIDX);
                itemQuantity = callIntent.getIntExtra("iArtMenge" + strIDX, 0);
                itemPrice = callIntent.getDoubleExtra("dArtPreis" + strIDX, 0);
                itemSum = callIntent.getDoubleExtra("dArtSumme" + strIDX, 0);
                itemType = callIntent.getStringExtra("cArtTyp" + strIDX);
                if (itemArtNr != 0) { // NUR gesetzte Zeilen lesen
                    boolean bFound = false;
                    String itemStg;
                    // Halt erst raten, ob Garstufe??
                    if (askZubereitung) {
                        itemStg = itemText.toLowerCase();
                        if (itemStg.equals("raw")) {
                            bFound = true;
                        }
                        if (itemStg.equals("rare")) {
                            bFound = true;
                        }
                        if (itemStg.equals("medium rare")) {
                            bFound = true;
                        }
                        if (itemStg.equals("medium")) {
                            bFound = true;
                        }
                        if (itemStg.equals("medium well")) {
                            bFound = true;
                        }
                        if (itemStg.equals("well done")) {
                            bFound = true;
                        }

                        if (bFound) { // Gefunden
                            if (orderLines.size() >= 1) {
                                // The preparation row follows the course row when there is one.
                                int zubIdx = askGang ? 1 : 0;
                                Article ol = orderLines.get(zubIdx); // Garstufe nach Gang
                                ol.articleNumber = itemArtNr;
                                ol.text = itemText;
                                ol.price = itemPrice;
                                ol.quantity = itemQuantity;
                                ol.total = itemSum;
                                ol.kss1Flag = true; // Diese Zeile sichtbar
                                // Display-Info
                                AdditionItem L = (AdditionItem) rowItems.get(zubIdx); // Garstufen-Zeile
                                L.title = "ZUBEREITUNGS-INFO";
                                L.subtitle = "TXT";
                                L.rowType = "TXT"; // Markierung
                                L.text = selectedGarstufe = itemText;
                                L.isArticle = false;
                                L.present = true;
                            }
                            // A match skips the course and group checks for this entry.
                            continue; // nächste übergebene Zeile
                        }
                    }
                    // Course names are matched, ignoring case, against the course labels and go to
                    // row 0.
                    if (askGang) {
                        itemStg = itemText.toLowerCase();
                        if (itemStg.equals("vorspeise")) {
                            bFound = true;
                        }
                        if (itemStg.equals("zwischengang")) {
                            bFound = true;
                        }
                        if (itemStg.equals("hauptgang")) {
                            bFound = true;
                        }
                        if (itemStg.equals("2.hauptgang")) {
                            bFound = true;
                        }
                        if (itemStg.equals("dessert")) {
                            bFound = true;
                        }
                        if (itemStg.equals("hauptgang")) {
                            bFound = true;
                        }

                        if (bFound) { // Gefunden
                            if (orderLines.size() != 0) {
                                Article ol = orderLines.get(0);
                                ol.articleNumber = itemArtNr;
                                ol.text = itemText;
                                ol.price = itemPrice;
                                ol.quantity = itemQuantity;
                                ol.total = itemSum;
                                ol.kss1Flag = true; // Diese Zeile sichtbar
                                // Display-Info
                                AdditionItem L = (AdditionItem) rowItems.get(0); // Erste Zeile
                                L.text = itemText;
                                L.title = "GANG-INFO"; // Kopfzeile
                                L.subtitle = "GANG-INFO"; // erste Zeile
                                L.rowType = "GANG"; // Markierung
                                L.isArticle = false;
                                L.present = true;
                            }
                            continue; // nächste übergebene Zeile
                        }
                    }
                    // Any other entry goes to the first row whose groupNr equals the entry's group
                    // and is not yet filled, so two entries of one group fill two level rows in
                    // order; an entry without such a row is dropped.
                    for (int rowIdx = 0; rowIdx < rowItems.size(); rowIdx++) { // erste freie Zeile der Gruppe suchen
                        AdditionItem L = (AdditionItem) rowItems.get(rowIdx);
                        if ((L.groupNr == itemGroup) && !L.filled) {
                            // Auf diese Zeile anwenden!!
                            Article ol = orderLines.get(rowIdx);
                            ol.articleNumber = itemArtNr;
                            ol.text = itemText;
                            ol.type = itemType;
                            ol.price = itemPrice;
                            ol.quantity = itemQuantity;
                            ol.total = itemSum;
                            ol.kss1Flag = true; // Diese Zeile sichtbar
                            // Display-Info
                            L = (AdditionItem) rowItems.get(rowIdx);
                            L.rowType = itemType;
                            L.text = itemText;
                            L.price = itemPrice;
                            L.present = true;
                            // filled keeps a later entry of the same group from overwriting this
                            // row.
                            L.filled = true; // Zeile ist belegt
                            ol.state = L.groupNr;
                            break;
                        }
                    } // Ende RowItems-Loop
                } // Ende für itemArtNr besetzt
            } // Ende Übernehmen übergebener Artikel
        }

        // The grid is looked up only after the rows are complete; applyArticle, showOptions and
        // the result callback all use this field.
        gridView = findViewById(R.id.gridViewAddBookAddon);

        rowAdapter = new AddiGroupAdapter(this, rowItems, orderLines, settings);
        // Starts with the row list in one column.
        gridView.setAdapter(rowAdapter);
        rowAdapter.notifyDataSetChanged();

        gridView.setNumColumns(1); // Immer 1 Spalte
        gridView.setHorizontalSpacing(4);
        // Row taps go to ItemClickHandler; long taps are ignored.
        gridView.setOnItemClickListener(new ItemClickHandler(this, 0));
        gridView.setOnItemLongClickListener(NoOpLongClickListener.instance); // Keine Langklick-Funktion

        // From here on cellWidth is half the screen width; applyArticle sizes the buttons from it.
        cellWidth = (int) (0.5 * widthB);
        Window window = this.getWindow();
        // With FLAG_NOT_TOUCH_MODAL, touches outside this window go to the windows behind it.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // The window fills 96 percent of each screen dimension and sits at the right edge,
        // vertically centered.
        window.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        window.setLayout((int) (0.96 * widthB), (int) (0.96 * heightB));

        if (pendingSelect) { // Auswahl starten
            if (rowItems == null) {
                rowItems = new ArrayList<AdditionItem>(); // Array defaulten
            }
            // When no rows exist, a placeholder info row with group 33 is used so currentRow can
            // still be read.
            if (rowItems.size() == 0) { // Nirgends Daten?
                AdditionItem Item = new AdditionItem();
                Item.subtitle = "cAddiChoiceGrpName";
                Item.text = "cArtName";
                Item.rowType = "I"; // info
                Item.groupNr = 33; // irgendwas
                rowItems.add(Item);
                initialIndex = 0;
                selectedIndex = 0;
            }
            // The starting row opens its options at once, for example the course list when askGang
            // is set.
            currentRow = (AdditionItem) rowItems.get(initialIndex);

            listVisible = true;
            selectedIndex = initialIndex; // Analog Klick auf Cursorzeile
            // The row's priceLevel is passed as the level and its index as the position.
            showOptions(currentRow.groupNr, currentRow.rowType, currentRow.priceLevel, // Hauptliste
                    selectedIndex
            );
        }

    }

    /**
     * The action bar shows the article text as title and quantity times price as subtitle:
     * quantity 2 and price 3.5 give "  2 * 3.50", with the default locale's decimal separator.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) { // Set action bar title and subtitle
            actionBar.setTitle((CharSequence) artText);
            actionBar.setSubtitle(String.format("%3d", artQuantity) + " * " + String.format("%9.2f", artPrice).trim());
        }

        return true;
    }

    // Alle Tastenereignisse werden verschluckt
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true without calling the superclass marks each key as handled, so no key, back
        // included, reaches the default handling.
        event.getAction();
        return true;
    }
}
