/*
 * Lets the user pick a target seat from a table plan and returns it to the caller. onCreate draws
 * the plan for department abtNr from the local file ABT_nn.TXT. onPostCreate then asks the till
 * for the same file, using BluetoothPrintTask when hasFooterText is set and SocketSendTask
 * otherwise, with this activity as the callback. Text delivered to onItemRemoved rebuilds the plan
 * at selectedIndex. Choosing another plan from the options menu sets selectedIndex and sends the
 * same kind of request. When the SeatMapView reports a nonzero table and ticket number,
 * onItemSelected sets result 61 with the seat's data and finishes.
 */
package com.zalrolin.g4kassemobil;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.booking.AppConfig;
import app.booking.BluetoothPrintTask;
import app.booking.Department2;
import app.booking.DispatchClickListener;
import app.booking.ItemCallback;
import app.booking.PosPlan;
import app.booking.SeatMapView;
import app.booking.SocketSendTask;
import app.booking.UiUtils;

import java.util.ArrayList;

import storage.FileStore;

public class GUmbuchTsh extends AppCompatActivity implements ItemCallback
{
    public static final int zeroValue = 0;
    /**
     * 0-based index into tableList of the plan whose file was last requested; onItemRemoved reads
     * it to know which plan a reply belongs to.
     */
    public int selectedIndex;
    public AppConfig g4kOrder =new AppConfig();
    public ArrayList tableList;
    public SeatMapView planView = null;
    public ArrayList placeList;
    public Department2 layoutHelper = new Department2();
    public PosPlan currentTable = new PosPlan();
    /**
     * 1-based department number; tableList.get(abtNr-1) in onCreate needs it within
     * 1..tableList.size().
     */
    public int abtNr=1;
    public int tshNr;
    public int kellnerNr=0;
    public String tableLabel="";
    /**
     * Last accepted reply text, passed to loadDepartments as the plan's content.
     */
    public String responseText="";

    public LinearLayout planContainer;
    public Button escButton;
    /**
     * Defaults only; onCreate replaces them with the display size.
     */
    public int screenWidth=480;
    public int screenHeight=800;
    /**
     * Fixed 80 px reserved above the plan and subtracted from its height in onCreate.
     */
    public int headerHeight=80;

    public GUmbuchTsh activity;


    /**
     * Acts only once the view holds a nonzero selectedTableNr and ticketNumber; otherwise the
     * selection is ignored and the screen stays open. Result 61 carries the target table,
     * department, receipt, label and iUmKellnerNr under the iUm/cUm keys.
     */
    @Override
    public final void onItemSelected(Object obj)
    {

        if (planView.selectedTableNr!=0 && planView.ticketNumber!=0)
        {

            Intent intent = new Intent();
            GUmbuchTsh.this.setResult(61, intent);
            intent.putExtra("iUmTshNr",planView.selectedTableNr);
            intent.putExtra("iUmAbtNr",planView.ticketNumber);
            intent.putExtra("cUmRchNr",planView.selectedReceipt);
            intent.putExtra("cUmAbtBez",tableLabel);
            intent.putExtra("cUmKellner","Kellner");
            intent.putExtra("iUmKellnerNr",planView.selectedDept);

            finish();
        }

    }

    @Override
    public final void onItemRemoved(Object obj)
    {
        String txtR =String.valueOf(obj);

        PosPlan selectedTable;
        selectedTable=(PosPlan) tableList.get(selectedIndex);



        // Accepts only texts that contain "FNF" or "#E#"; anything else sets the connection-error
        // title and leaves the plan unchanged.
        if (txtR.contains("FNF") || txtR.contains("#E#"))
        {txtR=txtR.trim();}
        else {
            UiUtils.applyActionBar(this, "", "FEHLER-KASSENVERBINDUNG", true);
            return;
        }

        // The plan's number doubles as its 1-based position. For example, selectedIndex 2 with
        // number 3 reloads tableList[2], and a number outside 1..size returns without redrawing.
        abtNr=selectedTable.number;
        int kellnerNr=this.kellnerNr;


        int tableNrx= abtNr;

        if(tableList==null) return;
        if(tableNrx<1) return;
        if((tableNrx-1)>=tableList.size()) return;

        currentTable=(PosPlan) tableList.get(tableNrx-1); //von 1 beginnend
        responseText=txtR;
        if (placeList!= null) placeList.clear();

        // Here the reply text itself is the plan content, whereas onCreate uses the local file.
        placeList=layoutHelper.loadDepartments(currentTable.number,currentTable.code,responseText);

        placeList=layoutHelper.applyStats(placeList,currentTable);

        if(planView!=null)
        {

            planView.departments=placeList;
            planView.ticketNumber=currentTable.number;
            planView.selectedDept=kellnerNr;
            planView.sectionNr=currentTable.code;
            // tableLabel follows the new plan only in this branch.
            tableLabel=currentTable.name;
            planView.render(screenWidth,screenHeight);

        }
        else
        {
            if(planContainer!=null)
            {
                planContainer.removeAllViews();
                planView = new SeatMapView(this, placeList, abtNr, currentTable.code,kellnerNr,screenWidth,screenHeight,actionBarHeight,activity);
                planContainer.addView(planView);
            }

        }

    }
    /**
     * Height of the theme's action bar in px, or 0 if the attribute does not resolve; it goes to
     * SeatMapView in the slot that FragGTP fills with planOffset.
     */
    public int actionBarHeight = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

        UiUtils.enableImmersiveMode(this);

        final TypedValue tv = new TypedValue();

        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {

            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        Intent myIntent = getIntent();
        tshNr=myIntent.getIntExtra("TshNr",zeroValue);
        abtNr=myIntent.getIntExtra("AbtNr",1);
        kellnerNr=myIntent.getIntExtra("iKellnerNr",0);

        setContentView(R.layout.activity_gumbuch_tsh);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        screenWidth=displayMetrics.widthPixels;
        screenHeight= displayMetrics.heightPixels;

        ArrayList<Button> extras=new ArrayList<>();

        escButton=findViewById(R.id.buttEscGUm);
        escButton.setOnClickListener(escClickListener);
        escButton.setTextSize(24f);

        // The ESC button is fixed at 40 px high.
        escButton.setMaxHeight(40);
        escButton.setMinHeight(40);

        planContainer = findViewById(R.id.LL_UGTP);
        planContainer.setMinimumHeight(screenHeight-headerHeight);
        tableList= PosPlan.loadPlans();
        // abtNr outside 1..tableList.size() throws here.
        PosPlan selectedTable = (PosPlan) tableList.get(abtNr-1);
        tableLabel=selectedTable.name;
        // For example, abtNr 3 gives ABT_03.TXT; three-digit numbers print unpadded, as in
        // ABT_123.TXT.
        String filename="ABT_"+String.format("%02d", abtNr).trim()+".TXT";
        String tableContent = FileStore.read(filename);
        placeList=layoutHelper.loadDepartments(selectedTable.number,selectedTable.code,tableContent);
        placeList=layoutHelper.applyStats(placeList,selectedTable);
        activity=this;
        // The plan height leaves room for headerHeight plus 10 px, giving 710 px on an 800 px
        // screen.
        planView = new SeatMapView(getBaseContext(), placeList,abtNr, selectedTable.code,kellnerNr,screenWidth,screenHeight-(headerHeight+10),actionBarHeight,activity);
        planContainer.addView(planView);
        String subtitle=String.format("%02d", abtNr).trim()+"-"+tableLabel+" Tisch ";
        UiUtils.applyActionBar(this,subtitle,"UMBUCHEN TISCH: "+String.valueOf(tshNr)+"/"+tableLabel,false);

    }
    /**
     * Item ids 1..n match plan positions 1..n in tableList. The second loop enlarges every title
     * by 1.5×, including the items from menu_main.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        int n=0;
        for (int i=0; i<tableList.size();i++)
        {
            PosPlan current= (PosPlan) tableList.get(i);
            n++;
            menu.add(0,n,0,current.name);
        }
        for(int i=0; i<menu.size();i++)
        {
            MenuItem mi = menu.getItem(i);
            SpannableString spanString2 = new SpannableString(menu.getItem(i).getTitle().toString());
            int end = spanString2.length();
            spanString2.setSpan(new RelativeSizeSpan(1.5f), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mi.setTitle(spanString2);
        }

        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        String filename;
        String fullName;
        String command="FILE:";
        boolean hasFuss;


        // Only the plan items pass this check; other ids fall through to return true. Picking the
        // current plan, or being in offline mode, does nothing.
        if (item.getItemId() >0 && item.getItemId()<=tableList.size())
        {
            int n = item.getItemId();
            PosPlan selectedTable = (PosPlan) tableList.get(n-1);
            if(selectedTable.number==abtNr) return (true);
            if(g4kOrder.offlineMode) return (true);
            filename="ABT_"+String.format("%02d", selectedTable.number).trim()+".TXT";
            command="FILE:"+filename;
            // Befehl mit sechsstelligem Längenpräfix
            fullName=String.format("%06d", command.length()+1)+":"+command;
            // selectedIndex is set before sending so that the reply's callback reloads the right
            // plan.
            selectedIndex=n-1;
            // For example, "FILE:ABT_03.TXT" has 15 chars, so fullName becomes
            // "000016:FILE:ABT_03.TXT".
            String text=FileStore.prepareMessage(fullName );
            // A non-empty message gets the "#E#" end marker unless it already ends with it; an
            // empty message is sent as is.
            if (!text.isEmpty())
            {
                if(!text.endsWith("#E#"))
                {
                    text=text+"#E#";
                }
            }
            // hasFooterText chooses the transport: BluetoothPrintTask when set, SocketSendTask
            // otherwise. Both report back to this activity.
            hasFuss=g4kOrder.hasFooterText;
            if(hasFuss)
            {
                BluetoothPrintTask printTask = new BluetoothPrintTask(text, g4kOrder, false, "", false,false,false,true,this);
                printTask.resultCallback = activity;
                try
                {
                    // Any exception from execute is caught and discarded.
                    printTask.execute();
                } catch (Exception ex)
                {
                    ex.getMessage();
                }
            }
            else
            {
                SocketSendTask sendTask = new SocketSendTask(text, g4kOrder, false, "", false,false,false,true);
                sendTask.callback = activity;
                try
                {
                    sendTask.execute();
                } catch (Exception ex)
                {
                    ex.getMessage();
                }
            }
        }


        return true;
    }

    /**
     * Requests the start department's file once the screen exists, framed the same way as the menu
     * path, but with the direct flag true and the bare file name as the extra argument.
     */
    @Override public final void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        String text;
        String filename;
        String fullName,fullNameDirect;
        String command="FILE:";
        boolean hasFuss=true;
        filename="ABT_"+String.format("%02d", abtNr).trim()+".TXT";
        command="FILE:"+filename;
        // Befehl mit sechsstelligem Längenpräfix
        fullName=String.format("%06d", command.length()+1)+":"+command;
        selectedIndex=abtNr-1;
        text=FileStore.prepareMessage(fullName );
        if (!text.isEmpty())
        {
            if(!text.endsWith("#E#"))
            {
                text=text+"#E#";
            }
        }

        fullNameDirect=filename;
        hasFuss=g4kOrder.hasFooterText;
        if(hasFuss)
        {
            BluetoothPrintTask printTask = new BluetoothPrintTask(text, g4kOrder, true, fullNameDirect, false,false,false,true,this);
            printTask.resultCallback = activity;
            try
            {
                printTask.execute();
            } catch (Exception ex)
            {
                ex.getMessage();
            }
        }
        else
        {
            SocketSendTask sendTask = new SocketSendTask(text, g4kOrder, true, fullNameDirect, false,false,false,true);
            sendTask.callback = activity;
            try
            {
                sendTask.execute();
            } catch (Exception ex)
            {
                ex.getMessage();
            }
        }

    }

    @Override
    public final void onItemChanged(Object obj)
    {
    }

    /**
     * Created at field initialisation with this activity and 7; onCreate attaches it to the ESC
     * button.
     */
    public final DispatchClickListener escClickListener = new DispatchClickListener(this,7);

}
