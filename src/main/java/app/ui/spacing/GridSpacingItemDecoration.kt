package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical grid: [rowSpace] between rows, [columnSpace] between neighbouring columns
 * (split over the two cells so every column keeps the same width) and [paddingBottom] below the
 * last row. Outside a GridLayoutManager the list counts as a single column.
 */
class GridSpacingItemDecoration(
    private val rowSpace: Int,
    private val columnSpace: Int,
    private val paddingBottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: 1
        val lookup = layoutManager?.spanSizeLookup
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = params?.spanIndex ?: 0
        val spanSize = params?.spanSize ?: 1
        val row = lookup?.getSpanGroupIndex(position, spanCount) ?: position
        val count = parent.adapter?.itemCount ?: 0
        val lastRow = lookup?.getSpanGroupIndex(count - 1, spanCount) ?: (count - 1)

        // A cell spanning columns c..c+s-1 takes the left share of column c and the right share of
        // column c+s-1, e.g. two columns and 16px give 0/8 and 8/0.
        val left = column * columnSpace / spanCount
        val right = columnSpace - (column + spanSize) * columnSpace / spanCount
        val top = if (row == 0) 0 else rowSpace
        val bottom = if (row == lastRow) paddingBottom else 0
        outRect.set(left, top, right, bottom)
    }
}
