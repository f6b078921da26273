package app.booking;

import android.view.View;

/**
 * Keeps the view immersive after the system bars have been brought back.
 */
public final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public UiVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // re-apply the immersive flags once the status bar shows up again
        if ((visibility & 4) == 0) {
            this.view.setSystemUiVisibility(4866);
        }

    }
}
