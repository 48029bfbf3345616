/*
 * Wraps one product state as a row of the recently viewed list, always of type
 * RECENTLY_VIEWED_PRODUCT.
 */
package app.recent

import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductViewType

class RecentlyViewedProductItem(val item: ProductItemState) : ViewTypedItem<RecentlyViewedProductViewType> {
    override val viewType: Int get() {
        return RecentlyViewedProductViewType.RECENTLY_VIEWED_PRODUCT.ordinal
    }
}
