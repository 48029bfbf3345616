/*
 * Sets the spacing around each cell of the search result grid by the row's view type. Filter rows
 * get no side or bottom gap, product cells split the horizontal gap by column, and other rows span
 * the width with only the bottom gap. The top offset is never set here.
 */
package searchresult2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.presentation.search.result.view.adapter.SearchResultViewType

class GridItemDecoration(val spanCount: Int,
                         val horizontalSpace: Int,
                         val verticalSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not bound yet has no adapter position, so its offsets
        // are left as they were.
        if (childAdapterPosition == RecyclerView.NO_POSITION) return

        val viewType = parent.adapter?.getItemViewType(childAdapterPosition)
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val column = layoutParams.spanIndex
        when {
            viewType == SearchResultViewType.HIGHLY_FILTER.ordinal -> {
                outRect.run {
                    this.left = 0
                    this.right = 0
                    this.bottom = 0
                }
            }
            viewType == SearchResultViewType.PRODUCT.ordinal -> {
                // With 2 spans and a 16px gap, column 0 gets right 8 and column 1 gets left 8, so
                // the two add up to 16 between the cells.
                outRect.left = if (column == 0) 0 else horizontalSpace / spanCount
                outRect.right = if (column == 0) horizontalSpace / spanCount else 0
                outRect.bottom = verticalSpace
            }
            else -> {
                outRect.left = 0
                outRect.right = 0
                outRect.bottom = verticalSpace
            }
        }
    }
}
