/*
 * Counterpart of LocationDialogClickListener for negative clicks: forwards the click and the
 * stored Runnable to a shared handler chosen by mode.
 */
package ui.dialog;

import android.content.DialogInterface;

import com.fenvevo.base.common.location.LocationHelper;
import com.fenvevo.base.common.util.ViewUtils;

public final class ViewDialogClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final int mode;

    public ViewDialogClickListener(Runnable action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 routes to LocationHelper; any other mode routes to ViewUtils.
        switch (mode) {
            case 0:
                LocationHelper.onDialogNegativeClick(action, dialog, which);
                return;
            default:
                ViewUtils.onDialogNegativeClick(action, dialog, which);
                return;
        }
    }
}
