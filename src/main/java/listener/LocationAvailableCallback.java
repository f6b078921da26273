package listener;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.booking.UiUtils;

import com.zalrolin.g4kassemobil.Buchung2Frag;

/**
 * Course menu of the volume-up key: the chosen course becomes the course of the lines booked next
 * (keypad lastPrefix, course codes 1-5 as the bill shows them) and the action bar subtitle.
 * KEIN-GANG clears both, like the volume-down key.
 */
public final class LocationAvailableCallback implements PopupMenu.OnMenuItemClickListener {
    public final Buchung2Frag host;

    public LocationAvailableCallback(Buchung2Frag host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item ids 0-4 are VORSPEISE, ZWISCHENGANG, HAUPTGANG, 2.HAUPTGANG, DESSERT; 5 is KEIN-GANG.
        if (item.getItemId() < 5) {
            host.keypadPage.lastPrefix = String.valueOf(item.getItemId() + 1);
            UiUtils.applyActionBar(host, "", item.getTitle().toString(), false);
        } else {
            host.keypadPage.lastPrefix = "";
            UiUtils.applyActionBar(host, "", host.invoiceNr, false);
        }
        return true;
    }
}
