package app.product.badge

import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductViewType

class OptionBadgeItem(val item: ProductItemState) : ViewTypedItem<UpSellProductViewType> {

    /**
     * An up-sell product row: the ordinal of UpSellProductViewType.PRODUCT, the type that the
     * up-sell view type mapping gives this item.
     */
    override val viewType: Int get() = UpSellProductViewType.PRODUCT.ordinal
}
