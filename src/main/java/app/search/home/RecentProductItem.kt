/*
 * One product entry in the recent-products list, holding its position, product state and event
 * listener. Its view type is the PRODUCT ordinal.
 */
package app.search.home

import app.event3.EntityEventListener
import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.search.home.view.RecentProductType

class RecentProductItem(
    val position: Int,
    val product: ProductItemState,
    val listener: EntityEventListener,
) : ViewTypedItem<RecentProductType> {

    override val viewType: Int get() {
        return RecentProductType.PRODUCT.ordinal
    }
}
