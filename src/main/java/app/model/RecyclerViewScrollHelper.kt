package app.model

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scrolling helpers for lists (as the extensions in RecyclerViewScrollUtils.kt, called as
 * static helpers) and the view model factory that the list screens build with them.
 */
object RecyclerViewScrollUtils {

    /**
     * Smooth scrolls to [position]; when the target is more than [offset] items away, first jumps
     * to [offset] items from it so the animation stays short.
     */
    @JvmStatic
    fun smoothScrollToPositionWithOffset(recyclerView: RecyclerView, position: Int, offset: Int) {
        val manager = recyclerView.layoutManager ?: return
        if (manager !is LinearLayoutManager && manager !is StaggeredGridLayoutManager) {
            recyclerView.smoothScrollToPosition(position)
            return
        }
        val first = firstVisiblePosition(recyclerView)
        if (first == position) return
        val distance = first - position
        val jumpTo = when {
            distance > offset -> position + offset
            distance < -offset -> position - offset
            else -> first
        }
        if (jumpTo != first) recyclerView.scrollToPosition(jumpTo)
        // posted so the smooth scroll starts after the jump has been laid out
        recyclerView.post { recyclerView.smoothScrollToPosition(position) }
    }

    /** Back to the first item: a plain smooth scroll near the top, a jump and a short one further down. */
    @JvmStatic
    fun smoothScrollToTop(recyclerView: RecyclerView) {
        if (firstVisiblePosition(recyclerView) < 3) {
            recyclerView.smoothScrollToPosition(0)
        } else {
            smoothScrollToPositionWithOffset(recyclerView, 0, 3)
        }
    }

    @JvmStatic
    fun scrollToTop(recyclerView: RecyclerView) = smoothScrollToTop(recyclerView)

    @JvmStatic
    fun scrollToTop(recyclerView: RecyclerView, position: Int, offset: Int) =
        smoothScrollToPositionWithOffset(recyclerView, position, offset)

    /** The scroll distance (one screen height) past which a list shows its floating controls. */
    @JvmStatic
    fun getScrollThreshold(resources: Resources): Int = resources.displayMetrics.heightPixels

    @JvmStatic
    fun createViewModelFactory(viewModel: ViewModel): ViewModelProvider.Factory = ViewModelFactory(viewModel)

    @JvmStatic
    fun factoryOf(viewModel: ViewModel): ViewModelProvider.Factory = ViewModelFactory(viewModel)

    private fun firstVisiblePosition(recyclerView: RecyclerView): Int =
        when (val manager = recyclerView.layoutManager) {
            is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> manager.findFirstVisibleItemPositions(null).minOrNull() ?: RecyclerView.NO_POSITION
            else -> RecyclerView.NO_POSITION
        }
}
