/*
 * Adapts a no-argument Kotlin function to View.OnClickListener; SumUpHeaderBar sets it on the
 * overflow item, and each click runs the action.
 */
package com.fenvevo.designlib.circuitui.components;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class OverflowMenuItemClickListener implements View.OnClickListener {

    public final Function0<Unit> action;

    public OverflowMenuItemClickListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
