/*
 * Hides or shows a Button's label by setting its horizontal text scale to 0 or back to 1, leaving
 * the text itself unchanged.
 */
package com.fenvevo.base.common.extensions;

import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonExtensionsKt {
    /**
     * At a horizontal scale of zero the glyphs are drawn with no width, so the label vanishes
     * while getText still returns it.
     */
    private static final float TEXT_SCALE_HIDE = 0.0f;
    private static final float TEXT_SCALE_VISIBLE = 1.0f;

    public static final void hideText(Button button) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        button.setTextScaleX(TEXT_SCALE_HIDE);
    }

    public static final void showText(Button button) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        button.setTextScaleX(TEXT_SCALE_VISIBLE);
    }
}
