/*
 * One View.OnClickListener that switches on kind. Kind 0 casts target to OrderListAdapter and
 * extra to its row ViewHolder, then reports that row's position to the adapter's listener. Any
 * other kind runs target as a Kotlin Function0 and then hides extra, a toast view, with View.GONE.
 */
package app.booking;

import android.view.View;

import kotlin.jvm.functions.Function0;

import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast;

// ================= Helper Klasse für verschiedene Callbacks ===========


public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionClickListener(Object target1, Object extra1, int kind1) {
        this.kind = kind1;
        this.target = target1;
        this.extra = extra1;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {// ---- OrderListAdapter: Klick auf das Icon ----
                OrderListAdapter o = (OrderListAdapter) target;
                OrderListAdapter.ViewHolder h = (OrderListAdapter.ViewHolder) extra;
                if (o.listener != null) {
                    // The position is sent as text, so row 3 gives "3". getView rewrites
                    // h.position whenever a row is recycled, so the click reports the row
                    // currently shown, not the row the holder was made for.
                    o.listener.onItemSelected("" + h.position);
                }
                break;
            }
            default: {
                // SumUpNotificationToast: Callback aufrufen und Meldung ausblenden
                Function0 d = (Function0)target;
                SumUpNotificationToast e = (SumUpNotificationToast)extra;

                d.invoke();
                e.setVisibility(View.GONE);
                break;
            }
        }
    }

} // End Helper Klasse für verschiedene Callbacks
