package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for the view binding generated from the design library's sumup_header_bar layout
 * (not in the repo): SumUpHeaderBar looks its views up and hands them in.
 */
public final class SumUpHeaderBarBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatImageView actionItem;
    public final AppCompatImageView chevronNavigationIcon;
    public final AppCompatImageView homeNavigationIcon;
    public final AppCompatImageView navigationIcon;
    public final AppCompatImageView overflowMenuItem;
    public final AppCompatTextView superscriptTitleText;
    public final AppCompatTextView titleText;

    /**
     * Public here, unlike a generated view binding, whose constructor is private; real bindings
     * are built by static bind or inflate methods, which this stub lacks.
     */
    public SumUpHeaderBarBinding(View rootView, AppCompatImageView actionItem,
            AppCompatImageView chevronNavigationIcon, AppCompatImageView homeNavigationIcon,
            AppCompatImageView navigationIcon, AppCompatImageView overflowMenuItem,
            AppCompatTextView superscriptTitleText, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionItem = actionItem;
        this.chevronNavigationIcon = chevronNavigationIcon;
        this.homeNavigationIcon = homeNavigationIcon;
        this.navigationIcon = navigationIcon;
        this.overflowMenuItem = overflowMenuItem;
        this.superscriptTitleText = superscriptTitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
