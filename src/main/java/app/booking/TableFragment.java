/*
 * Shows the tables of one floor plan as a grid and lets the user switch plans. onCreateView loads
 * all plans and starts with the first. It fills the grid from the table loader, sizes the columns
 * from screenWidth and the settings, and wires four image buttons to either long-click or click
 * listeners. selectTable later swaps in another plan by its 1-based number, optionally replacing
 * the tables with those that carry open orders, and rebuilds the adapter. Because it uses the
 * buttons set up in onCreateView, it must run after the view exists.
 */
package app.booking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrolin.g4kassemobil.R;

import util.FileStore;

import java.util.ArrayList;
import java.util.List;

public class TableFragment extends Fragment {
    public List<PosPlan> tableList;
    public GridView gridView;
    public TableGridAdapter adapter;
    public ArrayList tables;
    public CommandCallback dataSource;
    public Department2 tableRepo = new Department2();
    public PosPlan tableData = new PosPlan();
    /**
     * Fixed at 480 here and used only to derive the column width.
     */
    public int screenWidth = 480;
    public AppConfig settings = new AppConfig();
    /**
     * Mode for the first adapter only; selectTable passes its own filterMode instead.
     */
    public int viewMode = 1;
    public int sortMode = 0;
    public String filter = "";
    public int buttonMinHeight = 80;
    public boolean highlight = false;
    public ImageButton rjButton;
    public ImageButton dvkButton;
    public ImageButton pwButton;
    public ImageButton abtButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            // fails with a ClassCastException when hosted by another activity type
            androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View sv = inflater.inflate(R.layout.fragment_frag_t_p, container, false);
        this.tableList = PosPlan.loadPlans();
        // Requires PosPlan.loadPlans to return at least one plan. The first plan is shown first.
        this.tableData = this.tableList.get(0);
        this.tables = this.tableRepo.loadDepartments(this.tableData.number, this.tableData.code, "");
        this.gridView = (GridView) sv.findViewById(R.id.gridViewTsh);
        // With no tables the grid gets no adapter and adapter stays null, which onResume checks
        // before refreshing.
        if (this.tables.size() >= 1) {
            this.adapter = new TableGridAdapter(sv.getContext(), this.tables, this.viewMode, this.settings.maxLength);
            this.gridView.setAdapter(this.adapter);
        }
        this.gridView.setNumColumns(this.settings.columnCount);
        this.gridView.setHorizontalSpacing(this.settings.lineSpacing);
        this.gridView.setVerticalSpacing(this.settings.lineSpacing);

        // Example: 4 columns with spacing 10 on width 480 give (480 - 40) / 4 = 110. Integer
        // division drops any remainder, and a column count of zero would throw
        // ArithmeticException.
        this.gridView.setColumnWidth((this.screenWidth - (this.settings.columnCount * this.settings.lineSpacing)) / this.settings.columnCount);
        this.gridView.setOnItemClickListener(new ItemClickHandler(this, 2));
        LinearLayout Main = (LinearLayout) sv.findViewById(R.id.llTischPlan);
        // highlight is false unless it is set before the view is created, so the background is
        // black by default.
        if (this.highlight) {
            Main.setBackgroundColor(Color.MAGENTA);
        } else {
            Main.setBackgroundColor(Color.BLACK);
        }

        this.rjButton = (ImageButton) sv.findViewById(R.id.imageButtonRJ);
        this.rjButton.setMinimumHeight(this.buttonMinHeight);
        this.dvkButton = (ImageButton) sv.findViewById(R.id.imageButtonDVK);
        this.dvkButton.setMinimumHeight(this.buttonMinHeight);
        this.pwButton = (ImageButton) sv.findViewById(R.id.imageButtonPW);
        this.pwButton.setMinimumHeight(this.buttonMinHeight);
        this.abtButton = (ImageButton) sv.findViewById(R.id.imageButtonAbt);
        this.abtButton.setMinimumHeight(this.buttonMinHeight);
        // either long-press or plain click handlers, depending on the configuration
        if (this.settings.printTotal) {
            this.pwButton.setColorFilter(4);
            this.pwButton.setOnLongClickListener(new TableLongClickListener(this, 0));
            this.rjButton.setColorFilter(4);
            this.rjButton.setOnLongClickListener(new RjLongClickListener(this, 1));
            this.abtButton.setColorFilter(4);
            this.abtButton.setOnLongClickListener(new AbtLongClickListener(this, 1));
            this.dvkButton.setColorFilter(4);
            this.dvkButton.setOnLongClickListener(new TableLongClickListener(this, 1));
        } else {
            this.abtButton.setOnClickListener(new TableClickListener(this, 0));
            this.dvkButton.setOnClickListener(new DispatchClickListener(this, 6));
            this.rjButton.setOnClickListener(new ClickDispatcher2(this, 6));
            this.pwButton.setOnClickListener(new TableClickListener(this, 1));
        }

        return sv;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Redraws the grid when the fragment returns to the foreground, so table states changed in
        // the meantime show up.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * layout is 1-based, so 1 selects tableList[0]. A value of 0, a negative or too-large value,
     * or a missing plan list leaves everything unchanged.
     */
    public final void selectTable(int layout, String iconField, int filterMode) {
        int idx = layout - 1;
        if (this.tableList != null && idx >= 0 && idx < this.tableList.size()) {
            this.tableData = this.tableList.get(idx);
            ArrayList oldTables = this.tables;
            if (oldTables != null) {
                // The previous list is emptied in place, so the adapter still holding it shows no
                // rows until it is replaced below.
                oldTables.clear();
            }

            // Unlike onCreateView, the loader gets the passed layout number and iconField rather
            // than the plan's number and an empty string.
            this.tables = this.tableRepo.loadDepartments(layout, this.tableData.code, iconField);
            // With open orders shown, the freshly loaded list is replaced by the result of
            // applyOpenOrders and rjButton shows the delete icon; otherwise rjButton shows the
            // agenda icon.
            if (FileStore.showsOpenOrders()) {
                Department2 repo = this.tableRepo;
                PosPlan plan = this.tableData;
                this.tables = repo.applyOpenOrders(plan.number, plan.code);
                this.rjButton.setImageResource(android.R.drawable.ic_delete);
            } else {
                this.rjButton.setImageResource(android.R.drawable.ic_menu_agenda);
            }

            this.adapter = new TableGridAdapter(this.getContext(), this.tables, filterMode, this.settings.maxLength);
            GridView grid = this.gridView;
            if (grid != null) {
                grid.setAdapter(this.adapter);
            }

            this.adapter.notifyDataSetChanged();
        }

    }
}
