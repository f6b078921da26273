/*
 * Forwards a dialog click, together with the stored Runnable, to one of two shared positive-click
 * handlers chosen by mode.
 */
package ui.dialog;

import android.content.DialogInterface;

import com.fenvevo.base.common.location.LocationHelper;
import com.fenvevo.base.common.util.ViewUtils;

public final class LocationDialogClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final int mode;

    public LocationDialogClickListener(Runnable action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 goes to LocationHelper; every other value, negative ones included, goes to
        // ViewUtils.
        switch (mode) {
            case 0:
                LocationHelper.onDialogPositiveClick(action, dialog, which);
                return;
            default:
                ViewUtils.onDialogPositiveClick(action, dialog, which);
                return;
        }
    }
}
