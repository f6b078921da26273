/*
 * Draws a horizontal divider under each visible RecyclerView item and reserves equal vertical
 * space above and below every item. The divider drawable is loaded once from resources.
 * getItemOffsets creates the gaps, and onDrawOver paints the divider inside the bottom gap. The
 * last item's divider can be left out.
 */
package com.fenvevo.base.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.base.common.R

class VerticalListDividerItemDecoration(
    context: Context,
    private val startMargin: Int = 0,
    private val endMargin: Int = 0,
    private val verticalSpaceHeight: Int = 0,
    private val showDivider: Boolean = true,
    private val showLastDivider: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * May be null; the drawing step dereferences it with !!, so the resource must resolve whenever
     * a divider is drawn.
     */
    private val divider: Drawable? = ResourcesCompat.getDrawable(
        context.resources, R.drawable.vertical_list_divider_background, null
    )

    /**
     * Runs after the items are drawn, so dividers paint on top of item content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!showDivider) {
            return
        }
        // Example: width 1080, paddings 16, margins 24 give left 40 and right 1040.
        val dividerBoundLeft = parent.paddingLeft + startMargin
        val dividerBoundRight = parent.width - parent.paddingRight - endMargin
        val childCount = parent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child: View = parent.getChildAt(i)
                // Views without an adapter position, such as ones being removed, get -1 and are
                // skipped.
                val childUnderPadding = parent.getChildViewHolder(child)?.adapterPosition ?: -1
                // With 10 items and no last divider, the excluded position is 9. With the flag
                // set, the excluded position is 10, which no item has, so every item gets a
                // divider. A null layout manager excludes position 0.
                val lastItemOffset = if (showLastDivider) 0 else (-1)
                val layoutManager = parent.layoutManager
                // Skips the divider below the last item unless showLastDivider is set
                if (childUnderPadding >= 0 &&
                    childUnderPadding != (if (layoutManager == null) 0 else layoutManager.itemCount + lastItemOffset)
                ) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // Starts after the child's bottom margin and the reserved gap: bottom 200,
                    // margin 0, space 8 gives top 208.
                    val dividerTop = child.bottom + params.bottomMargin + verticalSpaceHeight
                    val dividerBoundBottom = dividerTop + divider!!.intrinsicHeight
                    divider.setBounds(dividerBoundLeft, dividerTop, dividerBoundRight, dividerBoundBottom)
                    divider.draw(c)
                }
            }
        }
    }

    /**
     * Dimension that should encapsulate the color on top and bottom of the cells
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adjacent items are separated by twice verticalSpaceHeight.
        outRect.bottom = verticalSpaceHeight
        outRect.top = verticalSpaceHeight
    }
}
