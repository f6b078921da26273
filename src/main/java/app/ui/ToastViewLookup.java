/*
 * Function that, on each invocation, fetches either the action text or the icon image from the
 * held notification toast, picking by a code fixed at construction.
 */
package app.ui;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalrolin.g4kassemobil.R;
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast;

import kotlin.jvm.functions.Function0;
import reflect.Lambda;

public final class ToastViewLookup extends Lambda implements Function0 {
    public final SumUpNotificationToast toast;
    public final int viewCode;

    public ToastViewLookup(SumUpNotificationToast toast, int viewCode) {
        super(0);
        this.viewCode = viewCode;
        this.toast = toast;
    }

    @Override
    public final Object invoke() {
        // viewCode 0 gives the action TextView; any other value gives the icon image view. Callers
        // get an Object and must know which type their code yields.
        switch (viewCode) {
            case 0:
                return (TextView) toast.findViewById(R.id.tv_notification_toast_action);
            default:
                return (AppCompatImageView) toast.findViewById(R.id.iv_notification_toast_icon);
        }
    }
}
