package runnable;

import app.booking.Article;
import app.booking.OrderListFragment;

import com.zalrolin.g4kassemobil.Buchung2Frag;

import java.util.ArrayList;

/**
 * Applies the till's KSS1 reply to the open bill: its booked lines replace the booked lines shown,
 * the new (unbooked) lines stay. Like a bill opened with booked lines, the bill page is shown.
 */
public final class ResultPoster implements Runnable {
    public final Buchung2Frag host;
    public final String reply;

    /** kind is the caller's case number (2); this class has only the one case. */
    public ResultPoster(Buchung2Frag host, String reply, int kind) {
        this.host = host;
        this.reply = reply;
    }

    @Override
    public void run() {
        ArrayList<Article> booked = host.itemTemplate.loadKss1Articles(host.invoiceNr, true, reply, true);
        OrderListFragment bill = host.orderPage;
        ArrayList<Article> items = bill.items;
        for (int i = items.size() - 1; i >= 0; i--) if (items.get(i).kss1Flag) items.remove(i);
        items.addAll(0, booked);
        bill.setItems(items);
        if (bill.bookButton != null) bill.recalcTotals();
        if (!booked.isEmpty()) host.pager.setCurrentItem(1);
    }
}
