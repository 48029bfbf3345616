package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets for an item of a list: [gap] between neighbouring items along the list, [startEdge]
 * before the first item and [endEdge] after the last, [crossStart]/[crossEnd] on the two sides
 * across the list. In a grid, [gap] separates the rows and [columnGap] the columns (shared evenly
 * by the cells).
 */
internal fun listSpacing(
    outRect: Rect, view: View, parent: RecyclerView,
    gap: Int, columnGap: Int, startEdge: Int, endEdge: Int, crossStart: Int, crossEnd: Int
) {
    val position = parent.getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return
    val count = parent.adapter?.itemCount ?: 0
    val layoutManager = parent.layoutManager
    if (layoutManager is GridLayoutManager) {
        val spanCount = layoutManager.spanCount
        val column = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        val row = layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount)
        val lastRow = layoutManager.spanSizeLookup.getSpanGroupIndex(count - 1, spanCount)
        outRect.left = column * columnGap / spanCount
        outRect.right = columnGap - (column + 1) * columnGap / spanCount
        outRect.top = if (row == 0) startEdge else gap
        if (row == lastRow) outRect.bottom = endEdge
        return
    }
    val horizontal = (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
    val before = if (position == 0) startEdge else gap
    val after = if (position == count - 1) endEdge else 0
    if (horizontal) {
        outRect.set(before, crossStart, after, crossEnd)
    } else {
        outRect.set(crossStart, before, crossEnd, after)
    }
}
