/*
 * Sets per-item spacing for a grid RecyclerView based on each item's adapter view type. For each
 * attached item it reads the adapter position, the span index and the view type, then writes top,
 * bottom and sometimes left and right offsets into outRect. The adapter must report view types as
 * HomeRecommendListViewType ordinals for the specific branches to match. Any other type, including
 * a null type when the adapter is absent, gets the constructor's spacing as its bottom offset.
 */
package app.dispatch7

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.magazine.dpToPx
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListViewType

class GridSpacingItemDecoration(
    val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)

        // Views that are being removed or have no adapter position get no offsets.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }

        // Assumes a GridLayoutManager; any other layout manager's params make this cast throw.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = layoutParams.spanIndex
        val type = parent.adapter?.getItemViewType(itemPosition)

        if (type == HomeRecommendListViewType.BANNER.ordinal ||
            type == HomeRecommendListViewType.FEED_HEADER.ordinal
        ) {
            outRect.apply {
                top = 0
                bottom = 0
            }
        } else if (type == HomeRecommendListViewType.SHORT_CUT.ordinal) {
            outRect.apply {
                top = 0
                bottom = view.context.dpToPx(dp = 10)
            }
        } else if (type == HomeRecommendListViewType.FEED_PRODUCT.ordinal ||
            type == HomeRecommendListViewType.FEED_CONTENT.ordinal
        ) {
            val horizontalSpacing = view.context.dpToPx(dp = 1)

            // For a worked case, span 0 gets left 0 and right 1dp, and span 1 gets left 1dp and
            // right 0, so two neighbouring columns are 2dp apart.
            with(outRect) {
                left = if (spanIndex == 0) 0 else horizontalSpacing
                right = if (spanIndex == 0) horizontalSpacing else 0
                bottom = view.context.dpToPx(dp = 20)
            }
        } else if (type == HomeRecommendListViewType.FEED_RELATED_PRODUCT.ordinal) {
            with(outRect) {
                top = 0
                bottom = view.context.dpToPx(dp = 20)
            }
        } else {
            with(outRect) {
                top = 0
                bottom = spacing
            }
        }
    }
}
