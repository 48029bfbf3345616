package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Adapter position of the first visible item, or RecyclerView.NO_POSITION when nothing is shown
 * or the layout manager cannot tell. For a staggered grid it is the smallest first position of
 * its spans.
 */
val RecyclerView.LayoutManager.firstVisibleItemPosition: Int
    get() = when (this) {
        is LinearLayoutManager -> findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager ->
            findFirstVisibleItemPositions(null).filter { it != RecyclerView.NO_POSITION }.minOrNull()
                ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }

/** [RecyclerView.LayoutManager.firstVisibleItemPosition] of this list's layout manager. */
val RecyclerView.firstVisibleItemPosition: Int
    get() = layoutManager?.firstVisibleItemPosition ?: RecyclerView.NO_POSITION
