package com.fenvevo.base.common.extensions;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the card-payment SDK's TextView extensions (not in the repo): only the click lambda
 * that the POS click dispatcher calls, which runs the action it was given.
 */
public final class TextViewExtensionsKt {
    public static void a(Function0<?> action, View view) {
        action.invoke();
    }
}
