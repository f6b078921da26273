package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the card-payment SDK's contextual navigation view (not in the repo): only the click
 * lambda that the POS click dispatcher calls.
 */
public class SumUpContextualNavigation extends LinearLayout {
    public SumUpContextualNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(SumUpContextualNavigation navigation, View view) {
        // the SDK's navigation click is not in the repo
    }
}
