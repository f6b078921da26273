package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.SumUpButton2;

/**
 * Stand-in for the SDK design library's concrete button (not in the repo) that the notification
 * modal layouts show: the SumUpButton2 base with white text.
 */
public class SumUpButton extends SumUpButton2 {
    public SumUpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getTextColorRes() {
        return android.R.color.white;
    }
}
