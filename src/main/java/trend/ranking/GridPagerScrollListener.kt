/*
 * Scroll listener that keeps a page indicator in step with a paged grid. On each scroll it divides
 * the first visible item position by the number of items per page and sets that page as the
 * indicator's selected index.
 */
package trend.ranking

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.GridPagerBinding

class GridPagerScrollListener(
    val layoutManager: GridLayoutManager,
    val spanCount: Int,
    val binding: GridPagerBinding,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val previousPosition = layoutManager.findFirstVisibleItemPosition()
        // An empty or not yet laid out list reports NO_POSITION, so the indicator keeps its
        // current page.
        if (previousPosition == RecyclerView.NO_POSITION) return

        // spanCount here is the number of items per page; with 4 per page, a first visible
        // position of 9 gives page 2.
        val currentPosition = previousPosition / spanCount
        val previousCurrentChild = layoutManager.findViewByPosition(previousPosition)
        val offset = previousCurrentChild?.let { it.left.toFloat() / it.width }

        val indicator = binding.indicator
        indicator.selectedIndex = currentPosition
        indicator.invalidate()
    }
}
