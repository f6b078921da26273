/*
 * Lets the user mark text entries and pick a mode for an article passed in through the starting
 * intent. onCreate reads the article data and a counted list of notes, shows entries of type "TXT"
 * in a two-column grid, and marks the entries those notes name together with their mode. The mode
 * buttons set selectedMode and colour the chosen one red. Grid taps, OK and ESC go to handlers
 * from the booking package.
 */
package com.zalrolin.g4kassemobil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import app.booking.AppConfig;
import app.booking.ClickDispatcher;
import app.booking.ClickDispatcher2;
import app.booking.ItemClickHandler;
import app.booking.TextEntry;
import app.booking.UiUtils;

import java.util.ArrayList;

public class Zubereitung extends Activity {
    public static final int DEFAULT_VALUE = 0;
    public Button mitButton;
    public Button ohneButton;
    public Button mehrButton;
    public Button nurButton;
    public Button wenigerButton;
    public Button leerButton;
    public String selectedMode = "";
    public Button escButton;
    public Button okButton;
    public GridView gridView;
    public AppConfig settings = new AppConfig();
    public int BackOk = 0;
    public int HelpPosLV = 0;
    /**
     * Notes from the intent in index order; entry i comes from the extra "HlpInfo" followed by i
     * as a two-digit number.
     */
    public ArrayList<String> HelpInfos = new ArrayList<String>();   //Indx als 2-stellene Zahl
    public int iArtNr = 0;
    public int iGNr = 0;
    public String cArtTxt = "";
    public int iArtMenge = 0;
    public Double dArtPreis = 0.00;
    public String cArtTyp = "";
    public boolean microPayment = false;
    public ArrayList<TextEntry> daten;
    public InfoTextAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window does not finish the activity.
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        BackOk = intent.getIntExtra("BackOk",0);
        HelpPosLV = intent.getIntExtra("HelpPosLV", 0);
        microPayment = intent.getBooleanExtra("PutToArtikel", false);
        cArtTyp = intent.getStringExtra("cArtTyp");
        iGNr = intent.getIntExtra("iGNr",0);
        iArtNr = intent.getIntExtra("iArtNr", 0);
        cArtTxt = intent.getStringExtra("cArtTxt");
        iArtMenge = intent.getIntExtra("iArtMenge", 0);
        dArtPreis = intent.getDoubleExtra("dArtPreis", (double) 0);
        Double dArtSumme = intent.getDoubleExtra("dArtSumme", (double) 0);
        //
        int HelpAnzInfo = intent.getIntExtra("HelpAnzInfo", 0);
        // HelpAnzInfo is the number of notes the caller supplied. Keys are zero-padded to two
        // digits, so index 3 reads "HlpInfo03", and an index of 100 would read a three-digit key.
        int i = 0;
        String InfoName = "";
        String InfoValue = "";
        while (i < HelpAnzInfo) {
            InfoName = "HlpInfo" + String.format("%02d",i);
            InfoValue = intent.getStringExtra(InfoName); //z.B. ZUT:Schatz:1
            //TODO: Key Werte Paar
            HelpInfos.add(InfoValue);
            i++;
        }
        //
        UiUtils.enableImmersiveMode(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int heigth = dm.heightPixels;
        Window w = Zubereitung.this.getWindow();
        w.setGravity(Gravity.BOTTOM);
        // The window takes the full display size and is anchored to the bottom.
        w.setLayout(width, heigth * 1);
        setContentView(R.layout.activity_zubereitung);
        //
        escButton = (Button) findViewById(R.id.buttInfoESC);
        escButton.setOnClickListener(escListener);
        escButton.setTextSize(settings.totalFontSize);
        //
        okButton = (Button) findViewById(R.id.buttonInfoOk);
        okButton.setOnClickListener(okListener);
        okButton.setTextSize(settings.totalFontSize);
        //
        ohneButton = (Button) findViewById(R.id.butInfOhne);
        ohneButton.setOnClickListener(optionClickListener);
        // The tags identify the mode in optionClickListener; "NIX" matches none of its checks and
        // so clears the selection.
        ohneButton.setTag("OHNE");
        //
        mitButton = (Button) findViewById(R.id.butInfMit);
        mitButton.setOnClickListener(optionClickListener);
        mitButton.setTag("MIT");
        //
        mehrButton = (Button) findViewById(R.id.butInfMehr);
        mehrButton.setOnClickListener(optionClickListener);
        mehrButton.setTag("MEHR");
        //
        wenigerButton = (Button) findViewById(R.id.butInfWeniger);
        wenigerButton.setOnClickListener(optionClickListener);
        wenigerButton.setTag("WENIGER");
        //
        nurButton = (Button) findViewById(R.id.butInfNur);
        nurButton.setOnClickListener(optionClickListener);
        nurButton.setTag("NUR");
        //
        leerButton = (Button) findViewById(R.id.butInfLeer);
        leerButton.setOnClickListener(optionClickListener);
        leerButton.setTag("NIX");
        //
        gridView = (GridView) findViewById(R.id.gridViewInfoTexte);
        // Marks are written below into these same entry objects, which the adapter then shows
        // without any reload.
        daten = TextEntry.loadTexts("TXT", true);
        adapter = new InfoTextAdapter(this, daten, settings);
        //
        gridView.setAdapter(adapter);
        gridView.setHorizontalSpacing(settings.padding);
        gridView.setVerticalSpacing(settings.padding);
        gridView.setNumColumns(2);
        adapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new ItemClickHandler(this, 4));

        // DEFAULTS:
//z.B.: "ZUT:MIT:Schlag rein:1|Schatz:1;"
        String InfoTxt = "";
        String Mode = "";
        ArrayList<String> InfoList = new ArrayList<String>();
        int doLoop = 0;
        // Each note is parsed on its own: a mode prefix is removed, the rest is split at "|", and
        // each grid entry whose text contains one of the pieces is marked with that mode.
        while (doLoop < HelpAnzInfo) {
            InfoValue = HelpInfos.get(doLoop);  //z.B.A: "ZUT:Schatz:1"
            int posDP = InfoValue.indexOf(":");
            Mode = "";
            InfoList.clear();
            // Each check starts again from the full note, so when several prefixes occur the last
            // matching check wins and only its prefix is removed. A note with both "MIT:" and
            // "MEHR:" gets mode MEHR and keeps "MIT:" in its text.
            if (InfoValue.contains("MIT:")) {
                InfoTxt = InfoValue.replace("MIT:","").trim();
                Mode = "MIT";
            }
            if (InfoValue.contains("OHNE:")) {
                InfoTxt = InfoValue.replace("OHNE:","").trim();   //z.B.: "Schatz:1"
                Mode = "OHNE";
            }
            if (InfoValue.contains("NUR:")) {
                InfoTxt = InfoValue.replace("NUR:", "").trim();
                Mode = "NUR";
            }
            if (InfoValue.contains("WENIGER:")) {
                InfoTxt = InfoValue.replace("WENIGER:", "").trim();
                Mode = "WENIGER";
            }
            if (InfoValue.contains("MEHR:")) {
                InfoTxt = InfoValue.replace("MEHR:", "").trim();
                Mode = "MEHR";
            }
            // Without a recognised prefix the whole note is used and Mode stays empty, so matched
            // entries get an empty second text.
            if (Mode.trim().equals("")) { InfoTxt = InfoValue.trim(); }
            int vPos =2;
            // Pieces that end at a "|" are collected, each cut one character before it, and the
            // text after the last "|" is cut the same way before the end. A "|" at position 0
            // makes substring throw, and that piece is skipped.
            while (InfoTxt.contains("|")) {
                // Example: "ZUT:MIT:Schlag rein:1|Schatz:1;" becomes "ZUT:Schlag
                // rein:1|Schatz:1;". Its "|" is at index 17, so the piece is "ZUT:Schlag rein:"
                // and the rest is "Schatz:1;".
                int posTrenner = InfoTxt.indexOf("|");
                try {
                    InfoList.add(InfoTxt.substring(0, posTrenner-1));
                } catch (StringIndexOutOfBoundsException e) {
                }
                vPos = posTrenner + 1;
                //
                try {
                    InfoTxt = InfoTxt.substring(vPos);
                } catch (StringIndexOutOfBoundsException e) {
                    InfoTxt = InfoTxt.trim();   //+kein echter Fehler!
                }
                // Splitting stops once fewer than four characters remain; that remainder still
                // goes through the last-piece step below.
                if ( (InfoTxt.trim().isEmpty()) || (InfoTxt.trim().length() < 4) ) { break; }
            }
            // Continuing the example, "Schatz:1;" loses its last character to become "Schatz:1"; a
            // remainder of one character or less adds no piece.
            String lastTxt = InfoTxt.trim();
            if (lastTxt.length() > 1) {
                InfoList.add(lastTxt.substring(0, lastTxt.length()-1));
            }
            //Ende: InfoValue
            int doLst = 0;
            // Each entry is marked by the first piece its text contains. Marks are never cleared,
            // so a later note matching the same entry only replaces its second text with the later
            // mode.
            while (doLst < daten.size()) {
                int doINfo = 0;
                while (doINfo < InfoList.size()) {
                    String tInfo = daten.get(doLst).text;
                    if (tInfo.trim().contains(InfoList.get(doINfo).trim())) {
                        daten.get(doLst).marked = 1;
                        daten.get(doLst).secondText = Mode; //parallel!
                        break;
                    }
                    doINfo++;
                }
                doLst++;
            }
            //
            adapter.notifyDataSetChanged();
            adapter = new InfoTextAdapter(this, daten, settings);
            doLoop++;
        }   //doLoop

    }
    //
    public final View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each of the five mode buttons is recoloured on every click, red if its mode was
            // picked and gray otherwise, so at most one is red. selectedMode is reset first so
            // that the NIX tag leaves it empty.
            String sTag = view.getTag().toString();
            selectedMode = ""; //OHNE/MIT/MEHR/WENIGER/NUR/nix
            //
            if (sTag.contains("OHNE")) {
                ohneButton.setTextColor(Color.RED);
                selectedMode = "OHNE";
            } else { ohneButton.setTextColor(Color.GRAY); }
            if (sTag.contains("MIT")) {
                mitButton.setTextColor(Color.RED);
                selectedMode = "MIT";
            } else { mitButton.setTextColor(Color.GRAY); }
            if (sTag.contains("MEHR")) {
                mehrButton.setTextColor(Color.RED);
                selectedMode = "MEHR";
            } else { mehrButton.setTextColor(Color.GRAY); }
            if (sTag.contains("WENIGER")) {
                wenigerButton.setTextColor(Color.RED);
                selectedMode = "WENIGER";
            } else { wenigerButton.setTextColor(Color.GRAY); }
            if (sTag.contains("NUR")) {
                nurButton.setTextColor(Color.RED);
                selectedMode = "NUR";
            } else { nurButton.setTextColor(Color.GRAY); }
        }
    };

    /**
     * These are created when the activity object is constructed, before onCreate, so they already
     * exist when onCreate attaches them to the buttons.
     */
    public final ClickDispatcher2 okListener = new ClickDispatcher2(this, 19);
    public final ClickDispatcher escListener = new ClickDispatcher(this, 13);

}
