/*
 * Spaces product cells in a grid, splitting the gap between two columns, while every other view
 * type gets no offsets at all.
 */
package category.productlist.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.presentation.category.product.item.list.CategoryProductListViewType

class SpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val bottomSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) return

        val adapter: RecyclerView.Adapter<*>? = parent.adapter
        val itemViewType: Int? = adapter?.getItemViewType(position)
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        // Span index 0 is the left column, and any other index is treated as the right.
        val isLeftPosition = params.spanIndex == 0

        // Non-product rows, and any view whose adapter is null, get zero offsets on all sides.
        if (itemViewType != CategoryProductListViewType.PRODUCT.ordinal) {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
            outRect.top = 0
        } else {
            // With spacing 16 and spanCount 2, the left cell gets right 8 and the right cell gets
            // left 8, so together they leave a gap of 16.
            outRect.left = if (isLeftPosition) 0 else spacing / spanCount
            outRect.right = if (isLeftPosition) spacing / spanCount else 0
            outRect.bottom = bottomSpacing
        }
    }
}
