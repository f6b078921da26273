/*
 * Click listener that hands a button press to the listener of a FragGTP fragment, passing "ABT"
 * when built with mode 0 and "PW" for any other mode.
 */
package app.booking;

import android.view.View;

import com.zalrolin.g4kassemobil.FragGTP;

public final class GtpButtonListener implements View.OnClickListener {

    public final int mode;
    public final FragGTP fragment;

    public GtpButtonListener(FragGTP fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.listener.onButtonClick("ABT");
                return;
            default:
                fragment.listener.onButtonClick("PW");
                return;
        }
    }
}
