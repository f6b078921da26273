package com.fenvevo.designlib.circuitui.components;

import android.view.View;

import b8.a_2;

import q7.j_2;

/**
 * Forwards every click on the overflow item to its action. The clicked view is ignored.
 */
public final class OverflowMenuItemClickListener implements View.OnClickListener {

    public final a_2<j_2> action;

    public OverflowMenuItemClickListener(a_2<j_2> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
