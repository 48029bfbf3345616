/*
 * Sets the gaps around list rows from their view type: product and showroom cells share the
 * spacing across the grid's columns, and every other row gets only a 16 dp top margin.
 */
package home.discovery2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.magazine.dpToPx
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.PRODUCT
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.SHOWROOM

class SpacingItemDecoration(
    private val spacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Assumes a GridLayoutManager; the cast throws with any other layout manager.
        val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

        // -1 is RecyclerView.NO_POSITION, for a view with no adapter position, such as one being
        // removed; it gets no offsets.
        if (adapterPosition == -1) return

        when (parent.adapter?.getItemViewType(adapterPosition)) {
            PRODUCT.ordinal, SHOWROOM.ordinal -> {
                outRect.apply {
                    // Each column gets equal outer and shared inner gaps. With spacing 12 and
                    // spanCount 2, span 0 gets left 12 and right 6, and span 1 gets left 6 and
                    // right 12, so the gap between columns is 12.
                    left = spacing - spanIndex * spacing / spanCount
                    right = (spanIndex + 1) * spacing / spanCount
                    top = spacing
                }
            }
            else -> {
                // Full-width rows get no side offsets, only a 16 dp top margin.
                view.context.dpToPx(16).also { margin ->
                    outRect.top = margin
                }
            }
        }
    }
}
