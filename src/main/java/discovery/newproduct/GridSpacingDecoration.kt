/*
 * Sets the outer spacing of each grid cell. Subtitle rows get fixed dp gaps above and below, and
 * load-more rows get a gap above. Ordinary cells share the horizontal spacing across their columns
 * and get the full spacing on top.
 */
package discovery.newproduct

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.magazine.dpToPx
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.item.NewDiscoveryViewType

class GridSpacingDecoration(
    private val spacing: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column: Int = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

        // The spanIndex cast on the line above runs before this check, so a detached view still
        // needs GridLayoutManager layout params.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val viewType =
            parent.adapter?.getItemViewType(position)
        // The view type is compared against enum ordinals, so the adapter must report types as
        // those ordinals.
        val subtitle = viewType == NewDiscoveryViewType.SUBTITLE.ordinal
        if (subtitle) {
            outRect.top = view.context.dpToPx(16)
            outRect.bottom = view.context.dpToPx(4)
            return
        }
        if (viewType == NewDiscoveryViewType.LOAD_MORE.ordinal) {
            outRect.top = view.context.dpToPx(12)
            return
        }
        // Splits the horizontal spacing between the columns of a row
        outRect.left = spacing - column * spacing / spanCount
        // With spacing 12 and 2 columns, column 0 gets left 12 and right 6, and column 1 gets left
        // 6 and right 12. The outer edges keep the full 12, and the gap between the two cells adds
        // up to 12.
        outRect.right = (column + 1) * spacing / spanCount
        outRect.top = spacing
    }
}
