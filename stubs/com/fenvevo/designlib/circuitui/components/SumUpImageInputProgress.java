package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the card-payment SDK design library's image upload progress view (not in the
 * repo): a plain layout for its loader image.
 */
public class SumUpImageInputProgress extends FrameLayout {
    public SumUpImageInputProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
