/*
 * Displays a protocol text handed over in the Intent and offers an escape button, after first
 * reading five configuration files through FileStore. Config.Txt, GAdresse.TXT, RchConfig.TXT,
 * ConfigBTPrn.Txt and ConfigBTSumUp.Txt are each checked for presence or a minimum shape and then
 * walked field by field, in a fixed order, into local variables; the method-level sRest holds the
 * raw text of the last three in turn. Afterwards the stored file list is fetched, the layout is
 * set, and the text view and button are wired.
 */
package com.zalrolin.g4kassemobil;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.ClickDispatcher;
import app.booking.UiUtils;

import storage.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class ShowProtokolle extends AppCompatActivity {

    public TextView protocolTextView;

    public static final int NO_VALUE = 0;

    public String protocolInfo = "";

    public ArrayList protocolFiles;

    /**
     * Set as the click listener of buttProtEsc at the end of onCreate.
     */
    public final ClickDispatcher escapeClickListener = new ClickDispatcher(this, 10);

    @Override
    public final void onCreate(Bundle savedInstanceState) 
    { super.onCreate(savedInstanceState); 

        Intent currentIntent = this.getIntent();
        String reportUmsatz = currentIntent.getStringExtra("Info01");

        protocolInfo = currentIntent.getStringExtra("Info02");

        String KopfCompany = "";
        String KopfStandort = "";
        String cBNR = "";

        // Portrait orientation and immersive mode are set before any configuration is read.
        setRequestedOrientation(1);
        UiUtils.enableImmersiveMode (ShowProtokolle.this);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        String sPrn = FileStore.readFile("Config.Txt");
        String sEndWert = "";
        // Config.Txt is only parsed when it has at least ten characters; otherwise sEndWert stays
        // empty.
        if (sPrn.length() >= 10)
        {
            FileStore clFile = new FileStore();
            clFile.readText(sPrn);
            // Each step below passes the remaining text to nextField to drop the current field and
            // then reads the new front field, so the order of calls fixes which value lands in
            // which variable; removing or reordering one pair shifts every later field.
            String sRest = clFile.nextField(sPrn);
            int iDrucker = clFile.readInt(sRest,0);

            sRest = clFile.nextField(sRest);
            String sWert = clFile.readString(sRest);

            sRest = clFile.nextField(sRest);
            sWert = clFile.readString(sRest);

            sRest = clFile.nextField(sRest);
            sWert = clFile.readText(sRest);

            sRest = clFile.nextField(sRest);
            sWert = clFile.readText(sRest);

            sRest = clFile.nextField(sRest);
            sWert = clFile.readText(sRest);

            sRest = clFile.nextField(sRest);
            int iPrnBild = clFile.readInt(sRest,2);

            sRest = clFile.nextField(sRest);
            int iBildMaxBreite = clFile.readInt(sRest,5);

            sRest = clFile.nextField(sRest);
            int iMaxRightAdaption = clFile.readInt(sRest,28);

            sRest = clFile.nextField(sRest);
            int iPrnBild2 = clFile.readInt(sRest,2);

            sRest = clFile.nextField(sRest);
            int iBildMaxBreite2 = clFile.readInt(sRest,5);

            sRest = clFile.nextField(sRest);
            int iMaxRightAdaption2 = clFile.readInt(sRest,28);

            sRest = clFile.nextField(sRest);
            int iEntfernungBild2fromBild1Start = clFile.readInt(sRest,28);

            sRest = clFile.nextField(sRest);
            int iEntfernungUnter2aufFusszeile = clFile.readInt(sRest,28);

            sRest = clFile.nextField(sRest);
            int iPrnTitel = clFile.readInt(sRest,28);

            sRest = clFile.nextField(sRest);
            int iEntfernungUnterTitel = clFile.readInt(sRest,28);

            sRest = clFile.nextField(sRest);
            sWert = clFile.readString(sRest);

            sRest = clFile.nextField(sRest);
            sWert = clFile.readString(sRest);

            sRest = clFile.nextField(sRest);
            sWert = clFile.readText(sRest);

            sRest = clFile.nextField(sRest);
            sWert = clFile.readString(sRest);

            sRest = clFile.nextField(sRest);
            sWert = clFile.readString(sRest);

            sRest = clFile.nextField(sRest);

            // trailing fields are optional and only read while data remains
            if (sRest.length() > 2)
            {
                clFile.readInt(sRest,30);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 2)
            {
                clFile.readInt(sRest,5);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 2)
            {
                sWert = clFile.readString(sRest);
                sRest = clFile.nextField(sRest);
            }
            // From here on any remaining text is enough, whereas the three reads above needed more
            // than two characters; a check that fails leaves sRest unchanged for the next one.
            if (sRest.length() > 0)
            {
                sWert = clFile.readString(sRest);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 0)
            {
                clFile.readInt(sRest,0);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 0)
            {
                sWert = clFile.readString(sRest);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 0)
            {
                sWert = clFile.readString(sRest);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 0)
            {
                sWert = clFile.readString(sRest);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 0)
            {
                sWert = clFile.readString(sRest);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 0)
            {
                sWert = clFile.readString(sRest);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 0)
            {
                sWert = clFile.readString(sRest);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 0)
            {
                sWert = clFile.readString(sRest);
                sRest = clFile.nextField(sRest);
            }
            if (sRest.length() > 0)
            {
                // sEndWert receives whatever text is still left after the optional reads, or stays
                // empty if nothing remains.
                sEndWert = clFile.readText(sRest);
            }
        }
        boolean gefunden = false;
        String cRestAdr = FileStore.readFile("GAdresse.TXT");
        // The address record is only parsed when it contains ";#", and everything from the first
        // ";#" on is cut off before splitting.
        if (cRestAdr.contains(";#"))
        {
            cRestAdr = cRestAdr.substring(0, cRestAdr.indexOf(";#"));
            // Each of the ten unconditional splits below needs a ";" in the remaining text; with
            // fewer than ten semicolons before ";#", indexOf returns -1 and substring(0, -1)
            // throws StringIndexOutOfBoundsException.
            int iPunkt = cRestAdr.indexOf(";");
            // The first three fields fill KopfCompany, cBNR and KopfStandort in that order; these
            // are the locals passed to requireNonNull near the end.
            KopfCompany = cRestAdr.substring(0, iPunkt);
            cRestAdr = cRestAdr.substring(iPunkt + 1);

            iPunkt = cRestAdr.indexOf(";");
            cBNR = cRestAdr.substring(0, iPunkt);
            cRestAdr = cRestAdr.substring(iPunkt + 1);

            iPunkt = cRestAdr.indexOf(";");
            KopfStandort = cRestAdr.substring(0, iPunkt);
            cRestAdr = cRestAdr.substring(iPunkt + 1);

            iPunkt = cRestAdr.indexOf(";");
            String sStr1 = cRestAdr.substring(0, iPunkt);
            cRestAdr = cRestAdr.substring(iPunkt + 1);
            iPunkt = cRestAdr.indexOf(";");
            String sStr2 = cRestAdr.substring(0, iPunkt);
            cRestAdr = cRestAdr.substring(iPunkt + 1);

            iPunkt = cRestAdr.indexOf(";");
            String sStr3 = cRestAdr.substring(0, iPunkt);
            cRestAdr = cRestAdr.substring(iPunkt + 1);
            iPunkt = cRestAdr.indexOf(";");
            // sStr3 is overwritten by the following field, so this pair consumes two fields; sStr4
            // below does the same.
            sStr3 = cRestAdr.substring(0, iPunkt);
            cRestAdr = cRestAdr.substring(iPunkt + 1);

            iPunkt = cRestAdr.indexOf(";");
            String sStr4 = cRestAdr.substring(0, iPunkt);
            cRestAdr = cRestAdr.substring(iPunkt + 1);
            iPunkt = cRestAdr.indexOf(";");
            sStr4 = cRestAdr.substring(0, iPunkt);
            cRestAdr = cRestAdr.substring(iPunkt + 1);

            iPunkt = cRestAdr.indexOf(";");
            String sStr5 = cRestAdr.substring(0, iPunkt);
            cRestAdr = cRestAdr.substring(iPunkt + 1);

            iPunkt = cRestAdr.indexOf(";");
            // iPunkt > 0 skips both a missing ";" and an empty leading field: for remaining text
            // ";x;" indexOf gives 0, so sStr5 keeps its earlier value and nothing is consumed.
            if ( iPunkt > 0)
            {
                sStr5 = cRestAdr.substring(0, iPunkt);
                cRestAdr = cRestAdr.substring(iPunkt + 1);
            }

            iPunkt = cRestAdr.indexOf(";");
            String sStr10 = "";
            if  ( iPunkt > 0)
            {
                sStr10 = cRestAdr.substring(0, iPunkt);
            }
        }


        boolean rchFound = FileStore.fileExists("RchConfig.TXT");
        String sRest = null;
        boolean gefundenRch = false;
        // RchConfig.TXT counts as found only when it exists, is longer than 20 characters and
        // contains "#E#"; when the file is missing, sRest stays null, but gefundenRch is false, so
        // it is never dereferenced.
        if (rchFound)
        {
            sRest = FileStore.readFile("RchConfig.TXT");
            gefundenRch = false;
            if ((sRest.length() > 20) && (sRest.contains("#E#")) )
            {
                gefundenRch = true;
            }
        }


        if (gefundenRch)
        {
            FileStore clFile = new FileStore();
            // Only the text before the first "#E#" is parsed, and its first field is split by
            // hand, which needs a ";" there.
            String sTempRch = sRest.substring(0, sRest.indexOf("#E#"));
            int iPunkt = sTempRch.indexOf(";");
            String sWert = sTempRch.substring(0, iPunkt);
            sTempRch = sTempRch.substring(iPunkt + 1);
            int cFusZeile = clFile.readInt(sTempRch,600);

            sTempRch = clFile.nextField(sTempRch);
            int iEntfernungBild2fromBild1Start = clFile.readInt(sTempRch,800);

            sTempRch = clFile.nextField(sTempRch);
            int iPrnTitel = clFile.readInt(sTempRch,30);

            sTempRch = clFile.nextField(sTempRch);
            sWert = clFile.readString(sTempRch);
            // RchKZeile1, like the other Zeile strings below, is taken from sTempRch itself, so it
            // holds all remaining text from that field on.
            String RchKZeile1 = sTempRch;

            sTempRch = clFile.nextField(sTempRch);
            int iPrnKopfZeile1 = clFile.readInt(sTempRch,22);

            sTempRch = clFile.nextField(sTempRch);
            sWert = clFile.readString(sTempRch);
            String RchKZeile2 = sTempRch;

            sTempRch = clFile.nextField(sTempRch);
            int iPrnKopfZeile2 = clFile.readInt(sTempRch,16);

            sTempRch = clFile.nextField(sTempRch);
            sWert = clFile.readString(sTempRch);
            String RchKZeile3 = sTempRch;

            sTempRch = clFile.nextField(sTempRch);
            int iPrnKopfZeile3 = clFile.readInt(sTempRch,12);

            sTempRch = clFile.nextField(sTempRch);
            sWert = clFile.readString(sTempRch);

            sTempRch = clFile.nextField(sTempRch);
            int iPrnKopfZeile4 = clFile.readInt(sTempRch,16);

            sTempRch = clFile.nextField(sTempRch);
            sWert = clFile.readString(sTempRch);
            String RchFZeile1 = sTempRch;

            sTempRch = clFile.nextField(sTempRch);
            int iPrnFuZeile1 = clFile.readInt(sTempRch,26);

            sTempRch = clFile.nextField(sTempRch);
            sWert = clFile.readString(sTempRch);
            String cRchFZeile2 = sTempRch;

            sTempRch = clFile.nextField(sTempRch);
            int iPrnFuZeile2 = clFile.readInt(sTempRch,12);

            sTempRch = clFile.nextField(sTempRch);
            sWert = clFile.readString(sTempRch);
            String RchFZeile3 = sTempRch;

            sTempRch = clFile.nextField(sTempRch);
            int iPrnFuZeile3 = clFile.readInt(sTempRch,10);

            sTempRch = clFile.nextField(sTempRch);
            sWert = clFile.readString(sTempRch);

            sTempRch = clFile.nextField(sTempRch);
            int iPrnFuZeile4 = clFile.readInt(sTempRch,10);

            sTempRch = clFile.nextField(sTempRch);
            int iPrnFuZeile5 = clFile.readInt(sTempRch,10);

            sTempRch = clFile.nextField(sTempRch);
            int iPrnFuZeile6 = clFile.readInt(sTempRch,10);

            sTempRch = clFile.nextField(sTempRch);
            int iPrnFuZeile7 = clFile.readInt(sTempRch,10);


        }

        // gefunden is reset so that a match from an earlier file cannot start parsing here; sRest
        // is only parsed under gefunden, which is set only after this file's text has been loaded
        // into sRest.
        gefunden = false;
        if (FileStore.fileExists("ConfigBTPrn.Txt"))
        {
            sRest = FileStore.readFile("ConfigBTPrn.Txt");
            gefunden = false;
            if ((sRest.length() > 20) && (sRest.contains( "#E#")))
            {
                gefunden = true;
            }
        }


        if (gefunden)
        {
            FileStore clFile = new FileStore();
            String cTemp = sRest.substring(0, sRest.indexOf("#E#"));
            // The two leading fields are split by hand and each needs a ";" before "#E#"; the rest
            // then goes through readInt, nextField and readString.
            int iPunkt = cTemp.indexOf(";");
            String sWert = cTemp.substring(0, iPunkt);
            cTemp = cTemp.substring(iPunkt + 1);
            iPunkt = cTemp.indexOf(";");
            String sEchtBT = cTemp.substring(0, iPunkt);
            cTemp = cTemp.substring(iPunkt + 1);

            int iZeichenPaket = clFile.readInt(cTemp,600);

            cTemp = clFile.nextField(cTemp);
            sWert = clFile.readString(cTemp);
            String cCOM = cTemp;

            cTemp = clFile.nextField(cTemp);
            sWert = clFile.readString(cTemp);
        }
        gefunden = false;
        if (FileStore.fileExists("ConfigBTSumUp.Txt"))
        {
            sRest = FileStore.readFile("ConfigBTSumUp.Txt");
            gefunden = false;
            if ((sRest.length() > 20) && (sRest.contains("#E#")) ) {
                gefunden = true;
            }
        }


        // ConfigBTSumUp.Txt follows the same found rule; its record needs at least eight ";"
        // before "#E#", one for each unconditional split below.
        if (gefunden)
        {
            String cTemp = sRest.substring(0, sRest.indexOf("#E#"));
            int iPunkt = cTemp.indexOf(";");
            String cWert = cTemp.substring(0, iPunkt);
            cTemp = cTemp.substring(iPunkt + 1);
            iPunkt = cTemp.indexOf(";");
            String cWertInt = cTemp.substring(0, iPunkt);
            cTemp = cTemp.substring(iPunkt + 1);

            iPunkt = cTemp.indexOf(";");
            cWert = cTemp.substring(0, iPunkt);
            cTemp = cTemp.substring(iPunkt + 1);
            iPunkt = cTemp.indexOf(";");
            String cWerte = cTemp.substring(0, iPunkt);
            cTemp = cTemp.substring(iPunkt + 1);

            iPunkt = cTemp.indexOf(";");
            cWert = cTemp.substring(0, iPunkt);
            cTemp = cTemp.substring(iPunkt + 1);
            iPunkt = cTemp.indexOf(";");
            cWert = cTemp.substring(0, iPunkt);
            cTemp = cTemp.substring(iPunkt + 1);

            iPunkt = cTemp.indexOf(";");
            String cWertA = cTemp.substring(0, iPunkt);
            cTemp = cTemp.substring(iPunkt + 1);

            iPunkt = cTemp.indexOf(";");
            String cWertF = cTemp.substring(0, iPunkt);
            cTemp = cTemp.substring(iPunkt + 1);

            iPunkt = cTemp.indexOf(";");
            String cSubDevice = "";
            // iPunkt > 1 requires the field to have at least two characters: for "a;b;" indexOf
            // gives 1, so cSubDevice stays empty, cTemp is not advanced, and the next check sees
            // the same text.
            if (iPunkt > 1)
            {
                cSubDevice = cTemp.substring(0, iPunkt);
                cTemp = cTemp.substring(iPunkt + 1);
            }

            iPunkt = cTemp.indexOf(";");
            String cSubDeviceSeriennummer = "";
            if (iPunkt > 1)
            {
                cSubDeviceSeriennummer = cTemp.substring(0, iPunkt);
                cTemp = cTemp.substring(iPunkt + 1);
            }

            // The last field is only examined when non-blank text with a ";" remains; it is taken
            // trimmed when it is non-empty and the trimmed rest is at least as long as its
            // position, and otherwise cWert becomes empty.
            if (cTemp.trim().length() > 0 && cTemp.contains( ";"))
            {
                iPunkt = cTemp.indexOf(";");
                if ( iPunkt > 0 && cTemp.trim().length() >= iPunkt)
                {
                    cWert = cTemp.substring(0, iPunkt).trim();
                }
                else
                {
                    cWert = "";
                }

                // the flag is evaluated but its result is not used
                cWert.equals("true");
            }
        }

        Objects.requireNonNull(sEndWert);
        Objects.requireNonNull(cBNR);
        Objects.requireNonNull(KopfCompany);
        Objects.requireNonNull(KopfStandort);
        // The cast requires FileStore.listFiles to return an ArrayList; any other list type throws
        // ClassCastException here.
        protocolFiles = (ArrayList) FileStore.listFiles();
        if (protocolFiles.isEmpty()) 
        {
            // With no files, a placeholder File named LEER is added, so protocolFiles is never
            // empty afterwards; constructing a File does not create it on disk.
            File cFile = new File("LEER");
            protocolFiles.add(cFile);
        }

        // The layout is set only after all parsing, so the findViewById calls below look up views
        // from activity_show_protokolle.
        setContentView (R.layout.activity_show_protokolle);

        protocolTextView = findViewById(R.id.editProtText);
        // The text comes from the Info02 extra read at the start of onCreate.
        protocolTextView.setText (protocolInfo); 
        protocolTextView.setTextSize(12.0F);
        Button buttProtEsc = (Button) findViewById(R.id.buttProtEsc);
        buttProtEsc.setOnClickListener(escapeClickListener);

    }
}
