/*
 * Sets the gaps around home best rows from their view types. Product and skeleton cards split the
 * horizontal space between columns, and only the first header gets top space. Show-more rows take
 * showMoreSpacing below them, and a card directly above a show-more row gets no bottom gap.
 */
package home.best

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.magazine.dpToPx
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType

class SpacingItemDecoration(
    val showMoreSpacing: Int,
    val spanCount: Int,
    val horizontalSpace: Int,
    val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        child: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(child)
        val spanIndex = (child.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        if (position == RecyclerView.NO_POSITION) return

        // The next item's type decides whether a product row needs bottom spacing
        val nextPositionViewType = try {
            // The row after the last one has no type; any exception or a missing adapter gives -1,
            // so the last card keeps its bottom gap.
            parent.adapter?.getItemViewType(position + 1) ?: -1
        } catch (ex: Exception) {
            -1
        }

        when (parent.adapter?.getItemViewType(position)) {
            HomeBestListViewType.HEADER.ordinal -> {
                outRect.top = if (position == 0) child.context.dpToPx(16) else 0
                outRect.bottom = 0
            }
            HomeBestListViewType.PRODUCT.ordinal, HomeBestListViewType.SKELETON_PRODUCT.ordinal -> {
                if (spanIndex == 0) {
                    outRect.left = 0
                    outRect.right = horizontalSpace / spanCount
                } else {
                    // With spanCount 2 and horizontalSpace 24, span 0 gets right 12 and span 1
                    // gets left 24 - 24/2 = 12, which makes a 24 px gap between the columns.
                    outRect.left = horizontalSpace - spanIndex * horizontalSpace / spanCount
                    outRect.right = 0
                }

                if (nextPositionViewType == HomeBestListViewType.SHOW_MORE.ordinal) {
                    // This keeps the show-more row close under the last card of its block.
                    outRect.bottom = 0
                } else {
                    outRect.bottom = verticalSpace
                }
            }
            HomeBestListViewType.SHOW_MORE.ordinal -> {
                outRect.top = 0
                outRect.bottom = showMoreSpacing
            }
        }
    }
}
