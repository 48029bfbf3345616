package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing of a grid of [spanCount] columns: [spacing] (plus [itemMarginAdj]) between columns
 * and rows; with [includeEdge] the same space at the left and right edges, with
 * [includeVerticalEdge] above the first row and below the last; [lastRowBottom] pixels more
 * below the last row. With [vertical] false the grid scrolls sideways and rows and columns swap.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int = 0,
    private val includeEdge: Boolean = false,
    private val includeVerticalEdge: Boolean = false,
    private val lastRowBottom: Int = 0,
    private val itemMarginAdj: Int = 0,
    private val vertical: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val space = spacing + itemMarginAdj
        val lookup = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup
        val column = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: (position % spanCount)
        val row = lookup?.getSpanGroupIndex(position, spanCount) ?: (position / spanCount)
        val count = parent.adapter?.itemCount ?: 0
        val lastRow = lookup?.getSpanGroupIndex(count - 1, spanCount) ?: ((count - 1) / spanCount)

        val start: Int
        val end: Int
        if (includeEdge) {
            start = space - column * space / spanCount
            end = (column + 1) * space / spanCount
        } else {
            start = column * space / spanCount
            end = space - (column + 1) * space / spanCount
        }
        val before = if (row == 0) (if (includeVerticalEdge) space else 0) else space
        var after = if (row == lastRow && includeVerticalEdge) space else 0
        if (row == lastRow) after += lastRowBottom

        if (vertical) outRect.set(start, before, end, after) else outRect.set(before, start, after, end)
    }
}
