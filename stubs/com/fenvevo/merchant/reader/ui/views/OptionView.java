package com.fenvevo.merchant.reader.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.fenvevo.merchant.reader.R;

/**
 * Stand-in for the SDK's option row view (not in the repo): a card with an image, a name and a
 * checkmark, from sumup_view_option.
 */
public class OptionView extends FrameLayout {
    public OptionView(Context context) {
        super(context);
        inflate(context, R.layout.sumup_view_option, this);
    }
}
