/*
 * Fires a load callback when a downward scroll nears the end of a RecyclerView's list, and stays
 * blocked until the caller reports that loading finished. onScrolled picks a grid or linear check
 * from the layout manager, sets the loading flag, and calls load. The caller must call itemsLoaded
 * after each batch, or no further loads happen.
 */
package com.fenvevo.base.common.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreListener(
    private val loadMoreThreshold: Int = 5,
    private val load: () -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Set before load runs, so repeated scroll events do not start duplicate loads.
     */
    private var isLoading = false

    private inline val RecyclerView.gridLayoutManager get() = layoutManager as GridLayoutManager
    private inline val RecyclerView.linearLayoutManager get() = layoutManager as LinearLayoutManager

    fun itemsLoaded() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Upward scrolls and zero-distance calls never trigger a load.
        if (dy <= 0) {
            return
        }

        // GridLayoutManager extends LinearLayoutManager, so the grid branch must come first or
        // grids would take the linear check.
        val shouldLoadMore =
            when (recyclerView.layoutManager) {
                is GridLayoutManager -> {
                    shouldLoadMoreItems(
                        recyclerView.gridLayoutManager.findLastVisibleItemPosition(),
                        recyclerView.gridLayoutManager.itemCount
                    )
                }
                is LinearLayoutManager -> {
                    shouldLoadMoreItems(
                        recyclerView.linearLayoutManager.itemCount,
                        recyclerView.childCount,
                        recyclerView.linearLayoutManager.findFirstVisibleItemPosition()
                    )
                }
                else -> false
            }
        if (shouldLoadMore) {
            isLoading = true
            load()
        }
    }

    private fun shouldLoadMoreItems(lastVisibleItem: Int, totalItemCount: Int): Boolean {
        // Grid check ignores loadMoreThreshold: with 30 items it loads only once position 29 is
        // visible.
        return !isLoading && lastVisibleItem >= totalItemCount - 1
    }

    private fun shouldLoadMoreItems(
        itemCount: Int,
        childCount: Int,
        firstVisibleItem: Int
    ): Boolean {
        // Example: 30 items, 8 children, first visible 17, threshold 5 gives 22 <= 22, so it
        // loads; a list that fits on screen never loads.
        return (
            !isLoading && itemCount > childCount &&
                (itemCount - childCount) <= (firstVisibleItem + loadMoreThreshold)
            )
    }
}
