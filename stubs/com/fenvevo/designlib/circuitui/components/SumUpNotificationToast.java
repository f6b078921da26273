package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the card-payment SDK's notification toast view (not in the repo): a plain layout
 * that the POS click listeners hide.
 */
public class SumUpNotificationToast extends LinearLayout {
    public SumUpNotificationToast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
