/*
 * Lets the user pick a receipt printer from a list and hands the pick back to the calling
 * activity. onCreate reads the caller's extras, loads the printer list into a ChoiceListAdapter
 * and preselects the first entry. A tap on an entry with a non-empty name finishes with result
 * code 20 and the extras PrnNr, PrnBez, lWithPrint and HelpPosLV, while the ESC button finishes
 * with result code 0 and no extras. The action bar shows a fixed title and the preselected printer
 * name.
 */
package com.zalrolin.g4kassemobil;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.ChoiceListAdapter;
import app.booking.PaymentMethod;
import app.booking.PrintChoiceItem;
import app.booking.UiUtils;

import java.util.ArrayList;

public class RchPrintChoice extends AppCompatActivity {
    public ArrayList receipts;
    public PaymentMethod receipt = new PaymentMethod();

    public ArrayList choices = new ArrayList();
    public ListView choiceListView;
    public ChoiceListAdapter choiceAdapter;

    public int helpPosLV = 0;
    public AppConfig settings = new AppConfig();

    public boolean withPrint = true;
    public PrintChoiceItem selectedChoice = new PrintChoiceItem();
    /**
     * 1-based row number of the chosen printer, 0 until onCreate sets it.
     */
    public int printNr = 0;
    public String printName = "";

    /**
     * Cancels the choice with result code 0 and an empty intent, so the caller gets no printer
     * number or name.
     */
    public View.OnClickListener buttESCListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent serviceIntent = new Intent();
            setResult(0, serviceIntent);
            finish();
        }
    };

    /**
     * Every key event is consumed without calling super, so no hardware key, back included,
     * reaches the views or the default handling. The activity is left only through the ESC button
     * or a list tap.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode    = event.getKeyCode();
        int keyAction  = event.getAction();

        if (keyAction == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_A: {
                    break;
                }
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String rchNum = "";
        int    tshNum = 0;
        int    abtNum = 0;
        String infoD  = "";
        String infoE  = "";
        int    backOK = 0;

        Intent intent = getIntent();

        rchNum = intent.getStringExtra("RchNr");
        tshNum = intent.getIntExtra("TshNr", 0);
        abtNum = intent.getIntExtra("AbtNr", 0);
        infoD  = intent.getStringExtra("Info");
        infoE  = intent.getStringExtra("Info2");
        backOK = intent.getIntExtra("BackOk", 0);

        // Not used here; it goes back unchanged in HelpPosLV when a printer is picked.
        helpPosLV = intent.getIntExtra("HelpPosLV", 0);

        // Only the first payment method is kept in receipt; the whole list stays in receipts.
        receipts  = receipt.loadMethods();
        receipt   = (PaymentMethod) receipts.get(0);
        String RECEIPT_NAME = receipt.name;

        UiUtils.enableImmersiveMode(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_rch_print_choice);

        Button buttESC = (Button) findViewById(R.id.buttChoiceESC);

        buttESC.setOnClickListener( buttESCListener );
        choices = selectedChoice.loadPrinters();
        // The first printer is the preselection, and printNr 1 matches the 1-based numbering used
        // on click. loadPrinters never returns an empty list.
        selectedChoice = (PrintChoiceItem) choices.get(0);
        printNr = 1;
        printName = selectedChoice.printName;

        choiceListView = (ListView) findViewById(R.id.listViewChoicePrint);
        choiceListView.setEmptyView(findViewById(R.id.empty));
        choiceAdapter = new ChoiceListAdapter(this, choices);

        // The divider height between rows comes from the shared padding setting.
        choiceListView.setDividerHeight(settings.padding);
        choiceListView.setAdapter(choiceAdapter);
        choiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedChoice = (PrintChoiceItem) choices.get(position);

                // The 0-based list position is shifted to 1-based: tapping the third row, position
                // 2, sends PrnNr 3.
                printNr = position + 1;
                printName = selectedChoice.printName;
                // An entry with an empty name is ignored and the activity stays open, although
                // selectedChoice, printNr and printName already hold that entry.
                if (printName.length() != 0) {
                    Intent serviceIntent = new Intent();
                    setResult(20, serviceIntent);
                    serviceIntent.putExtra("PrnNr", printNr);
                    serviceIntent.putExtra("PrnBez", printName);
                    // withPrint is not changed anywhere in this class.
                    serviceIntent.putExtra("lWithPrint", withPrint);
                    serviceIntent.putExtra("HelpPosLV", helpPosLV);
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        ActionBar ab = getSupportActionBar();

        ab.setTitle("RECHNUNGS-DRUCKER");
        // The subtitle shows printName as set in onCreate, which is the first printer's name.
        ab.setSubtitle(printName);

        return true;
    }
}
