/*
 * Scroll listener that raises the held header bar while its content is scrolled down and flattens
 * it again at the top.
 */
package app.ui;

import android.view.View;

import com.zalrolin.g4kassemobil.R;
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderElevationListener implements View.OnScrollChangeListener {
    public final SumUpHeaderBar headerBar;

    public HeaderElevationListener(SumUpHeaderBar headerBar) {
        this.headerBar = headerBar;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SumUpHeaderBar bar = headerBar;
        int i = SumUpHeaderBar.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(bar, "this$0");
        // Any positive vertical offset, e.g. scrollY 1, applies the header elevation dimension
        // from resources; scrollY 0 or a negative overscroll value sets elevation 0.
        bar.setElevation(scrollY > 0 ? bar.getResources().getDimension(R.dimen.sumup_header_bar_elevation) : 0.0F);
    }
}
