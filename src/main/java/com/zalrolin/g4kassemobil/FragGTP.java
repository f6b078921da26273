/*
 * Draws one table plan in a SeatMapView, with four image buttons beneath it. Plans come from
 * PosPlan.loadPlans and are addressed by the 1-based tableNr. For the chosen plan, Department2
 * builds the slot list the view draws, first with loadDepartments and then with applyStats.
 * onCreate and onCreateView both load plan tableNr. selectTable later switches plans, either
 * updating and re-rendering the existing view or, if there is none yet, creating one in
 * planLayout. The buttons get long-click listeners when printTotal is set and plain click
 * listeners otherwise.
 */
package com.zalrolin.g4kassemobil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.booking.AbtLongClickListener;
import common.ButtonLongClickListener;
import app.booking.ClickDispatcher2;
import app.booking.DispatchClickListener;
import app.booking.Department2;
import app.booking.GtpButtonListener;
import app.booking.CommandCallback;
import app.booking.AppConfig;
import app.booking.PosPlan;
import app.booking.RjLongClickListener;
import app.booking.SeatMapView;

import java.util.ArrayList;
import java.util.List;

import storage.FileStore;

public class FragGTP extends Fragment
{

    public Department2 planHelper = new Department2();
    /**
     * All plans from PosPlan.loadPlans; index tableNr-1 is the current plan.
     */
    public List<PosPlan> tables;
    public PosPlan selectedTable = new PosPlan();
    /**
     * Slot list handed to the SeatMapView; it is replaced on every plan change.
     */
    public ArrayList placeList;

    public AppConfig g4kOrder =new AppConfig();
    public SeatMapView planView = null;
    public int tableNr=1;
    public String areaName="";

    /**
     * Passed to the SeatMapView in onCreateView in the position where selectTable passes
     * kellnerNr.
     */
    public int viewMode =1;
    public LinearLayout planLayout;

    public CommandCallback listener;

    /**
     * Plan area size in px; onCreateView derives the button sizes from it.
     */
    public int planWidth=480;

    public int planHeight=800;
    public int planOffset=0;

    public int buttonHeight=0;

    public ImageButton rjButton;
    public ImageButton dvkButton;
    public ImageButton pwButton;
    public ImageButton abtButton;

    /**
     * tableNrx is 1-based, and any value outside 1..tables.size() is silently ignored: with 3
     * plans, 3 selects index 2 and 4 does nothing. labelx becomes areaName and feeds
     * loadDepartments; kellnerNr becomes the view's selectedDept.
     */
    public final void selectTable(int tableNrx,String labelx, int kellnerNr)
    {
        if(tables==null) return;
        if(tableNrx<1) return;
        if((tableNrx-1)>=tables.size()) return;

        selectedTable=tables.get(tableNrx-1); //von 1 beginnend
        tableNr=tableNrx;
        areaName=labelx;
        if (placeList!= null) placeList.clear();

        placeList=planHelper.loadDepartments(selectedTable.number,selectedTable.code,areaName);
        // When FileStore is enabled, the rj button shows the delete icon and the slot list is
        // taken from applyOpenOrders, which replaces the loadDepartments result. Otherwise the
        // button shows the agenda icon.
        if (FileStore.isEnabled())
        {
            if (rjButton!=null) rjButton.setImageResource(android.R.drawable.ic_delete);
            placeList=planHelper.applyOpenOrders(selectedTable.number,selectedTable.code);
        }
        else if (rjButton!=null) {rjButton.setImageResource(android.R.drawable.ic_menu_agenda);}
        // Stats are applied in both cases, to whichever list was kept.
        placeList=planHelper.applyStats(placeList,selectedTable);

        if(planView!=null)
        {

            planView.departments=placeList;
            planView.ticketNumber=selectedTable.number;
            planView.selectedDept=kellnerNr;
            planView.sectionNr=selectedTable.code;
            // An existing view is re-rendered at a fixed 720×1080, not at planWidth×planHeight.
            planView.render(720,1080);
        }
        else
            {
            if(planLayout!=null)
            {
                planLayout.removeAllViews();
                // Reached only when no view exists yet, and only if onCreateView has already set
                // planLayout.
                planView = new SeatMapView(getContext(), placeList, tableNr, selectedTable.code,kellnerNr,planWidth,planHeight,planOffset,listener);
                planLayout.addView(planView);
            }

        }
    }
    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof Activity)
        {FragmentActivity activity=(FragmentActivity) context;}
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        tables= PosPlan.loadPlans();
        // With tableNr at its default of 1, this takes the first plan; an empty plan list throws
        // here.
        selectedTable=tables.get(tableNr-1);
        placeList=planHelper.loadDepartments(selectedTable.number,selectedTable.code,areaName);
        placeList=planHelper.applyStats(placeList,selectedTable);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // With the 480×800 defaults, buttons are 800/11 = 72 px high and 480/7 = 68 px wide, and
        // the plan area is then at least 800-72 = 728 px high.
        buttonHeight = planHeight  / 11;
        int buttonWidth = planWidth  / 7;

        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_frag_g_t_p, container, false);

        planLayout = v.findViewById(R.id.LL_GTP);
        planLayout.setMinimumHeight(planHeight-buttonHeight);

        LinearLayout myPlanBox = v.findViewById (R.id.gllTischPlan);
        rjButton = v.findViewById(R.id.gimageButtonRJ);
        rjButton.setMinimumHeight(buttonHeight);
        rjButton.setMaxWidth(buttonWidth);
        rjButton.setMinimumWidth(buttonWidth);

        dvkButton = v.findViewById(R.id.gimageButtonDVK);
        dvkButton.setMinimumHeight(buttonHeight);
        dvkButton.setMaxWidth(buttonWidth);
        dvkButton.setMinimumWidth(buttonWidth);
        pwButton = v.findViewById(R.id.gimageButtonPW);
        pwButton.setMinimumHeight(buttonHeight);
        pwButton.setMaxWidth(buttonWidth);
        pwButton.setMinimumWidth(buttonWidth);

        abtButton = v.findViewById(R.id.gimageButtonAbt);
        abtButton.setMinimumHeight(buttonHeight);
        abtButton.setMaxWidth(buttonWidth);
        abtButton.setMinimumWidth(buttonWidth);

        // printTotal decides between long-press listeners on all four buttons and plain click
        // listeners; each button gets only one kind.
        if (g4kOrder.printTotal)
        {
            pwButton.setColorFilter(4);
            pwButton.setOnLongClickListener(new ButtonLongClickListener(this, 0));
            rjButton.setColorFilter(4);
            rjButton.setOnLongClickListener(new RjLongClickListener(this, 0));
            abtButton.setColorFilter(4);
            abtButton.setOnLongClickListener(new AbtLongClickListener(this, 0));
            dvkButton.setColorFilter(4);
            dvkButton.setOnLongClickListener(new ButtonLongClickListener(this, 1));
        }
        else
        {
            abtButton.setOnClickListener(new GtpButtonListener(this,0));
            dvkButton.setOnClickListener(new DispatchClickListener(this,5));
            rjButton.setOnClickListener(new ClickDispatcher2(this,5));
            pwButton.setOnClickListener(new GtpButtonListener(this,1));
        }

        // Plans are loaded again here, so any change to the plan list since onCreate is picked up.
        tables= PosPlan.loadPlans();
        selectedTable=tables.get(tableNr-1);
        // Cleared as in selectTable: loadDepartments appends, and a second, blank set of slots
        // would be drawn over the first.
        placeList.clear();
        placeList=planHelper.loadDepartments(selectedTable.number,selectedTable.code,areaName);
        placeList=planHelper.applyStats(placeList,selectedTable);

        // The view is built one button height taller than planHeight, which is 872 px with the
        // defaults.
        planView = new SeatMapView(v.getContext(),placeList,tableNr, selectedTable.code,viewMode,planWidth,planHeight+buttonHeight,planOffset,listener);
        planLayout.addView(planView);

        return v;
    }


    @Override
    public final void onDetach() {
        super.onDetach();
    }


}
