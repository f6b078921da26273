/*
 * Handles the two buttons of the StammDaten screen through one listener whose action number picks
 * the branch. Closing reports result code 112, stops any running sync task and finishes the
 * screen. Starting fills the activity's fileNames list, resets the progress and fileIndex, then
 * hands control to the activity's sendNextFile.
 */
package app.booking;

import android.content.Intent;
import android.view.View;

import com.zalrolin.g4kassemobil.R;
import com.zalrolin.g4kassemobil.StammDaten;

import java.util.ArrayList;

/**
 * Button handler for the master data screen; action 0 closes it, any other starts the download.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final StammDaten activity;

    public ButtonClickListener(StammDaten activity, int action) { this.activity = activity; this.action = action; }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
    Intent intent = new Intent();
    activity.setResult(112, intent);
          // The task is cancelled before the field is cleared, because clearing it first would
          // lose the only reference to the running task.
          if (activity.syncTask != null) {
                            activity.syncTask.cancelTask();
                        }
                        activity.syncTask = null;
                        activity.fileIndex = 100;
                        activity.finish();
                return;
            }
            default: {
        activity.fileNames = new ArrayList<>();
        activity.fileNames.add("GAdresse");
        activity.fileNames.add("RPRINT");
        activity.fileNames.add("BPRINT");
        activity.fileNames.add("GSYS");
        activity.fileNames.add("HVK");
        // The maximum is the list size, five here.
        activity.progressBar.setMax(activity.fileNames.size());
        activity.statusText2.setText(R.string.BitteWarten);
        activity.fileIndex = 0;
        activity.sendNextFile();
                return;
            }
        }
    }

}
