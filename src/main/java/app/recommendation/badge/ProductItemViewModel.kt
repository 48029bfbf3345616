/*
 * Wraps a product state as a list item whose view type is the PRODUCT constant's ordinal, so the
 * adapter picks the product row.
 */
package app.recommendation.badge

import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.recommendation.ad.item.WeldaTroListViewType

internal data class ProductItemViewModel(val productViewModel: ProductItemState) : ViewTypedItem<WeldaTroListViewType> {
    override val viewType: Int get() = WeldaTroListViewType.PRODUCT.ordinal
}
