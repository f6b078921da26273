/*
 * On a long press in the open orders list, makes the pressed order the current one. It then starts
 * Buchung2Frag for it, passing the order's waiter, receipt, table and department numbers, price
 * level 1, its raw text and local mode. Returning true consumes the press.
 */
package app.booking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalrolin.g4kassemobil.Buchung2Frag;
import com.zalrolin.g4kassemobil.OpenOrders;

public final class OrderLongClickListener implements AdapterView.OnItemLongClickListener {
    public final OpenOrders orders;

    public OrderLongClickListener(OpenOrders openOrders) {
        this.orders = openOrders;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        OpenOrders openOrders = this.orders;
        // The pressed position indexes the activity's orders list directly.
        openOrders.currentOrder = (OpenOrder) openOrders.orders.get(i);

        Intent intent = new Intent(openOrders, Buchung2Frag.class);
        intent.putExtra("KellnerNr", openOrders.currentOrder.blockNo);
        intent.putExtra("Kellner", openOrders.currentOrder.waiterName);
        intent.putExtra("RchNr", openOrders.currentOrder.receiptNo);
        intent.putExtra("TshNr", openOrders.currentOrder.tableNo);
        intent.putExtra("AbtNr", openOrders.currentOrder.tableId);
        intent.putExtra("PreisStufe", 1);
        // the article plan of the order's department
        for (PosPlan plan : PosPlan.loadPlans()) {
            // Every matching plan sets SPK, so the last match wins; with no match the extra is
            // absent.
            if (plan.number == openOrders.currentOrder.tableId) intent.putExtra("SPK", plan.planNumber);
        }
        intent.putExtra("cBC", openOrders.currentOrder.rawText);
        intent.putExtra("LocalMode", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        openOrders.startActivityForResult(intent, 0);

        return true;
    }
}
