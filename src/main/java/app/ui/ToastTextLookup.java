/*
 * Function that, on each invocation, fetches one text view from the held notification toast,
 * picking it by a code fixed at construction.
 */
package app.ui;

import android.widget.TextView;

import com.zalrolin.g4kassemobil.R;
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast;

import kotlin.jvm.functions.Function0;
import reflect.Lambda;

public final class ToastTextLookup extends Lambda implements Function0 {
    public final SumUpNotificationToast toast;
    public final int viewCode;

    public ToastTextLookup(SumUpNotificationToast toast, int viewCode) {
        super(0);
        this.viewCode = viewCode;
        this.toast = toast;
    }

    /**
     * viewCode 0 returns the description text view; any other value, e.g. 1, returns the title.
     * The result is null if the toast lacks that ID, and the cast throws if that view is not a
     * TextView.
     */
    public final TextView findText() {
        switch (viewCode) {
            case 0:
                return (TextView) toast.findViewById(R.id.tv_notification_toast_description);
            default:
                return (TextView) toast.findViewById(R.id.tv_notification_toast_title);
        }
    }

    @Override
    public final Object invoke() {
        return findText();
    }
}
