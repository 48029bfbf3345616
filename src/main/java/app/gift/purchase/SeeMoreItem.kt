/*
 * Models the see-more cell of the purchase list; a click reports a cart event that carries this
 * item's id to the dispatcher.
 */
package app.gift.purchase

import app.event3.EntityEventListener
import app.filter.ShopTemplateEvent
import app.showmore.StatefulViewModel
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.purchase.item.PurchaseListViewType

class SeeMoreItem(
    override val width: Int,
    val itemId : Int,
    val dispatcher: EntityEventListener,
) : ViewTypedItem<PurchaseListViewType>, StatefulViewModel {
    override val viewType: Int get() {
        return PurchaseListViewType.SEE_MORE.ordinal
    }

    /**
     * Wraps itemId in a CartSecond event and passes it to onEntityUpdated.
     */
    override fun onClick() {
        dispatcher.onEntityUpdated(ShopTemplateEvent.CartAction.CartBase.CartSecond(itemId))
    }
}
