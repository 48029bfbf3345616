/*
 * Adds spacing to RecyclerView grid cells. Every item gets topSpacing above it. PRODUCT items also
 * get left and right insets split by column, so the outer edges get the same gap as the space
 * between cells.
 */
package brivelor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType

class BriveLorGridItemDecoration(val topSpacing: Int, val horizontalSpacing: Int, val spanCount: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount;
        // getChildAdapterPosition returns -1 for a view without an adapter position. No offsets
        // are set then, and the column computed above goes unused.
        if (position == -1) return;

        when (getViewType(position, parent)) {
            BriveLorListViewType.PRODUCT.ordinal -> {
                // Example with spanCount 2 and horizontalSpacing 20: column 0 gets left 20 and
                // right 10, and column 1 gets left 10 and right 20. Both edges get 20, and the
                // space between the cells is also 20.
                outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
                outRect.right = (column + 1) * horizontalSpacing / spanCount
                outRect.top = topSpacing
            }
            else -> {
                outRect.top = topSpacing
            }
        }

    }

    /**
     * Null when the RecyclerView has no adapter, which falls to the else branch and sets only the
     * top offset.
     */
    private fun getViewType(position: Int, parent: RecyclerView): Int? = parent.adapter?.getItemViewType(position)

}
