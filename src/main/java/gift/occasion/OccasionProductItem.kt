package gift.occasion

import app.event3.EntityEventListener
import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.occasion.view.ZalvoRoViewType

class OccasionProductItem(
    val title: String,
    val description: String,
    val productId: Int,
    val product: ProductItemState,
    val clickListener: EntityEventListener
) : ViewTypedItem<ZalvoRoViewType> {
    /**
     * Ordinal is the view type int; reordering ZalvoRoViewType changes it and must match the
     * adapter lookup.
     */
    override val viewType: Int get() = ZalvoRoViewType.PRODUCT.ordinal
}
