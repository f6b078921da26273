/*
 * Adds the same spacing around every RecyclerView item by setting all four offsets to the given
 * padding.
 */
package com.fenvevo.base.common.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecorator extends RecyclerView.ItemDecoration {
    public SpacingItemDecorator(int padding) {
        this.padding = padding;
    }

    private final int padding;

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Offsets apply per item, so neighbouring items end up 2 × padding apart while the list
        // edges get 1 × padding; with a padding of 8 px, items are 16 px apart and the edge inset
        // is 8 px.
        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }
}
