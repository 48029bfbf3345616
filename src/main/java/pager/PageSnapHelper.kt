package pager

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

/**
 * Snaps a paged list (the trend keyword grid of trend.ranking.TrendSectionViewHolder) to the first item of a page of
 * [pageSize] items, so a fling moves one page at a time and the page indicator stays in step.
 */
class PageSnapHelper : SnapHelper() {

    /** Items per page; the holder sets it to two rows of the grid (spanCount * 2) on each bind. */
    var pageSize: Int = 1

    private fun helperOf(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val helper = helperOf(layoutManager)
        val distance = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    /** The first item of the page whose start lies closest to the list's start. */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = helperOf(layoutManager)
        val size = pageSize.coerceAtLeast(1)
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            if (layoutManager.getPosition(child) % size != 0) continue
            val distance = abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }

    /** A fling goes to the next page forward, or back to the start of the first visible page. */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val itemCount = layoutManager.itemCount
        if (itemCount == 0 || layoutManager.childCount == 0) return RecyclerView.NO_POSITION
        val size = pageSize.coerceAtLeast(1)
        var firstPosition = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            firstPosition = minOf(firstPosition, layoutManager.getPosition(child))
        }
        if (firstPosition == Int.MAX_VALUE) return RecyclerView.NO_POSITION
        val forward = if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0
        val page = firstPosition / size + if (forward) 1 else 0
        return (page * size).coerceAtMost(itemCount - 1)
    }
}
