/*
 * Function that, on each invocation, returns either a navigation container layout or a toast
 * dismiss icon found in the held ViewGroup, selected by a code fixed at construction.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalrolin.g4kassemobil.R;

import kotlin.jvm.functions.Function0;
import reflect.Lambda;

// viewCode 0 serves a SumUpContextualNavigation, any other a SumUpNotificationToast
public final class ViewContainerLookup extends Lambda implements Function0 {
    public final ViewGroup containerView;
    public final int viewCode;

    public ViewContainerLookup(ViewGroup containerView, int viewCode) {
        super(0);
        this.viewCode = viewCode;
        this.containerView = containerView;
    }

    @Override
    public final Object invoke() {
        // Code 0 finds nav_container as a LinearLayout; any other code, e.g. 1 or -1, finds the
        // dismiss icon. A missing ID yields null, and a view of another type makes the cast throw.
        switch (viewCode) {
            case 0:
                return (LinearLayout) containerView.findViewById(R.id.nav_container);
            default:
                return (AppCompatImageView) containerView.findViewById(R.id.iv_notification_toast_dismiss_icon);
        }
    }
}
