package app.booking;

import com.zalrolin.g4kassemobil.SendeUmbuch;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runnable posted by SendeUmbuch.TransferTask.
 *
 * <p>Branch index:
 * <ul>
 *   <li>0: report "OK" to the controller of the SendeUmbuch activity.</li>
 *   <li>any other: show the current wall-clock time in the status TextView.</li>
 * </ul>
 */
public final class DispatchRunnable implements Runnable {

    public final int caseId;
    public final SendeUmbuch.TransferTask owner;

    public DispatchRunnable(SendeUmbuch.TransferTask owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Branch 1 writes to a TextView, so it has to run on the UI thread. The text is shown in
        // the device locale, for example "14:05:09".
        switch (caseId) {
            case 0: {
                owner.outer.onItemSelected("OK");
                return;
            }
            default: {
                SendeUmbuch.TransferTask host = owner;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String time = sdf.format(new Date());
                host.outer.statusText.setText(time);
                return;
            }
        }
    }
}
