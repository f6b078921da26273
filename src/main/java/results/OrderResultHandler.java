package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.booking.Article;
import app.booking.OrderListFragment;

import java.util.ArrayList;

import storage.FileStore;

/**
 * Result of MengeSplitt (BackOk 25): it has rewritten TMPTSH_<invoice>.TXT with the split line
 * (quantity 1, the till's new LFD_B_NR) beside the rest, so the booked lines of the bill are read
 * back from that file. The new (unbooked) lines stay.
 */
public final class OrderResultHandler implements ActivityResultCallback<ActivityResult> {
    public final OrderListFragment host;

    public OrderResultHandler(OrderListFragment host) {
        this.host = host;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == 25) {
            String booked = FileStore.readFile("TMPTSH_" + host.invoiceNr + ".TXT");
            ArrayList<Article> lines = new Article().loadKss1Articles(host.invoiceNr, true, booked, true);
            // Without a readable file the bill stays as it is.
            if (!lines.isEmpty()) {
                for (int i = host.items.size() - 1; i >= 0; i--) if (host.items.get(i).kss1Flag) host.items.remove(i);
                host.items.addAll(0, lines);
                host.adapter.notifyDataSetChanged();
                host.recalcTotals();
            }
        }
    }
}
