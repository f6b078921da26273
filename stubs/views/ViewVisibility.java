package views;

import android.view.View;

/**
 * Stand-in for the card-payment SDK design library's view visibility extensions (not in the repo).
 */
public final class ViewVisibility {
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
