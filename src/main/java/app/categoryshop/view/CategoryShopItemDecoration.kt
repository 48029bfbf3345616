/*
 * Sets spacing around each row of the shop grid, keyed on the adapter's enum-ordinal view types.
 * Product cards split the horizontal gap across columns and get a vertical gap below. Banner,
 * title, see-more and category-list rows get no top or bottom space. Every other row gets only
 * bottom spacing.
 */
package app.categoryshop.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType

class CategoryShopItemDecoration(
    private val bottomSpacing: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

        if (position == RecyclerView.NO_POSITION) return

        val viewType = parent.adapter?.getItemViewType(position)
        val space = when (viewType) {
            CategoryShopListViewType.BANNER.ordinal -> 0
            CategoryShopListViewType.CATEGORY_PRODUCT_TITLE.ordinal -> 0
            CategoryShopListViewType.CATEGORY_PRODUCT_SEE_MORE.ordinal -> 0
            CategoryShopListViewType.CATEGORY_LIST.ordinal -> 0
            CategoryShopListViewType.CATEGORY_PRODUCT.ordinal -> horizontalSpacing
            else -> {
                rect.top = 0
                rect.bottom = bottomSpacing
                return
            }
        }
        if (viewType == CategoryShopListViewType.CATEGORY_PRODUCT.ordinal) {
            // Spread the horizontal space evenly over the columns of the grid
            rect.left = if (spanIndex == 0) 0 else spanIndex * space / spanCount
            rect.right = if (spanIndex != spanCount - 1) {
                space - (spanIndex + 1) * space / spanCount
            } else {
                0
            }
            rect.bottom = verticalSpacing
        } else {
            rect.top = 0
            rect.bottom = 0
        }
    }
}
