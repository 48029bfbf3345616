/*
 * Gives product cells one grid span and every other view type two, so a header or banner takes two
 * columns while products sit side by side.
 */
package category.productlist.ui

import androidx.recyclerview.widget.GridLayoutManager
import kr.zalnobex.me.idus.presentation.category.product.item.list.CategoryProductListViewType
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity

class ProductSpanSizeLookup(
    val activity: CategoryProductListActivity
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return try {
            when (activity.productAdapter.getItemViewType(position)) {
                CategoryProductListViewType.PRODUCT.ordinal -> 1
                else -> 2
            }
        } catch (e: Exception) {
            1
        }
    }
}
