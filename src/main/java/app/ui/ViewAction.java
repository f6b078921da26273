package app.ui;

import android.view.View;

/**
 * Callback applied to a single View, for example on a click.
 */
public interface ViewAction {
    /**
     * Performs the action on the passed View.
     *
     * @param view The view to act on.
     */
    void perform(View view);
}
