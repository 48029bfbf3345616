/*
 * Carries one product row of the purchase list (product, option, quantity, label, price, discount
 * and a listener) for data binding to render.
 */
package app.gift.purchase

import engraving.EngravingStyle
import app.event3.EntityEventListener
import app.filter.TemplateState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.purchase.item.PurchaseListViewType

class ImageItemModel (
    val product : TemplateState,
    val option : EngravingStyle,
    val quantity : Int,
    val label: String,
    val price : Int,
    val discount : Int,
    val shipping : EntityEventListener
) : ViewTypedItem<PurchaseListViewType> {
    /**
     * Returns the enum ordinal rather than the constant, because the adapter maps this Int back
     * through PurchaseListViewType.values().
     */
    override val viewType: Int get() {
        return PurchaseListViewType.PRODUCT.ordinal
    }
}
