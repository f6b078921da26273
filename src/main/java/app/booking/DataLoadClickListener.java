/*
 * Click handler that fills StammDaten's list of file names to fetch and starts the transfer by
 * calling its sendNextFile. Mode 0 asks for the base POS files plus a numbered set for each plan
 * returned by PosPlan.loadPlans. Any other mode asks only for "ABT_ALL". Both branches reset
 * fileIndex to 0 and size the progress bar to the finished list before the first send.
 */
package app.booking;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrolin.g4kassemobil.R;
import com.zalrolin.g4kassemobil.StammDaten;

import java.util.ArrayList;
import java.util.Objects;

public final class DataLoadClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; picks which set of files each click requests.
     */
    public final int mode;
    public final StammDaten stammDaten;

    public DataLoadClickListener(StammDaten stammDaten, int i) {
        this.mode = i;
        this.stammDaten = stammDaten;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 is matched for mode 0 even though default is written first; every other value
        // takes the default branch.
        switch(this.mode) {
            default:
            {
                StammDaten stammDaten = this.stammDaten;
                int defaultResult = StammDaten.DEFAULT_RESULT;
                Objects.requireNonNull(stammDaten);
                stammDaten.fileNames = new ArrayList<>();
                ArrayList<String> fileNamesList = stammDaten.fileNames;
                fileNamesList.add("ABT_ALL");
                ProgressBar progressBar = stammDaten.progressBar;
                progressBar.setMax(stammDaten.fileNames.size());
                TextView textView = stammDaten.statusText2;
                textView.setText(R.string.BitteWarten);
                stammDaten.fileIndex = 0;
                stammDaten.sendNextFile();
                break;
            }
        case 0: {
                StammDaten stammDaten = this.stammDaten;
                int defaultResult = StammDaten.DEFAULT_RESULT;
                Objects.requireNonNull(stammDaten);
                // A fresh list replaces any earlier one, so names from a previous click are not
                // carried over.
                stammDaten.fileNames = new ArrayList<>();
                ArrayList<String> fileNamesRef = stammDaten.fileNames;
                fileNamesRef.add("POSPLAN");
                stammDaten.fileNames.add("POSART");
                stammDaten.fileNames.add("POSGRP");
                stammDaten.fileNames.add("POSUGRP");
                stammDaten.fileNames.add("POSADDON");
                stammDaten.fileNames.add("POSTXT");
                ArrayList<PosPlan> posPlanList = PosPlan.loadPlans();
                for (int i = 0; i < posPlanList.size(); i++) {
                    // Plan number 0 is skipped, and so is a plan number already added, which is
                    // detected through its POSPLANnn entry. "%02d" pads to two digits without
                    // cutting: plan 3 yields POSPLAN03 through POSADDON03, and plan 123 yields
                    // POSPLAN123. Each plan adds five names; POSTXT has no numbered form.
                    if (posPlanList.get(i).planNumber == 0 || stammDaten.fileNames.contains("POSPLAN" + String.format("%02d", Integer.valueOf(posPlanList.get(i).planNumber)).trim())) {
                        continue;
                    }
                    stammDaten.fileNames.add("POSPLAN" + String.format("%02d", Integer.valueOf(posPlanList.get(i).planNumber)).trim());
                    stammDaten.fileNames.add("POSART" + String.format("%02d", Integer.valueOf(posPlanList.get(i).planNumber)).trim());
                    stammDaten.fileNames.add("POSGRP" + String.format("%02d", Integer.valueOf(posPlanList.get(i).planNumber)).trim());
                    stammDaten.fileNames.add("POSUGRP" + String.format("%02d", Integer.valueOf(posPlanList.get(i).planNumber)).trim());
                    stammDaten.fileNames.add("POSADDON" + String.format("%02d", Integer.valueOf(posPlanList.get(i).planNumber)).trim());
                }
                stammDaten.statusText2.setText(R.string.BitteWarten);
                // fileIndex and the progress maximum are set before sendNextFile, so the transfer
                // starts at the first name of the list just built.
                stammDaten.fileIndex = 0;
                stammDaten.progressBar.setMax(stammDaten.fileNames.size());
                stammDaten.sendNextFile();
                break;
            }
        }
    }
}
