package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the card-payment SDK design library's status line (not in the repo): a plain
 * layout for its icon and text.
 */
public class SumUpStatusLine extends LinearLayout {
    public SumUpStatusLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
