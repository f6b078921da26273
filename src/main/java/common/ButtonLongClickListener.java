/*
 * Forwards a long press to the fragment's listener as a command; TischPlan, set as that listener,
 * answers PW with the login and DVK with a direct booking.
 */
package common;

import android.view.View;

import com.zalrolin.g4kassemobil.FragGTP;

/**
 * FragGTP's long click: mode 0 sends "PW", any other mode "DVK".
 */
public final class ButtonLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final FragGTP fragment;

    public ButtonLongClickListener(FragGTP fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        fragment.listener.onCommand(mode == 0 ? "PW" : "DVK");
        // True consumes the long press, so no plain click follows it.
        return true;
    }
}
