package headerbar;

import android.R;

/**
 * Stand-in for the SDK design library's header bar styles (not in the repo): the value of the
 * style attribute in XML and the navigation icon. Navigational and Closable show their icon as
 * the one navigation icon; BackToHome shows the chevron and the home icon.
 */
public enum HeaderBarStyle {
    Navigational(0, R.drawable.ic_menu_revert),
    Closable(1, R.drawable.ic_menu_close_clear_cancel),
    BackToHome(2, R.drawable.ic_menu_revert);

    public final int attrValue;
    public final int iconRes;

    HeaderBarStyle(int attrValue, int iconRes) {
        this.attrValue = attrValue;
        this.iconRes = iconRes;
    }
}
