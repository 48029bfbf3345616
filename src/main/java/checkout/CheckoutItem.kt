package checkout

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

/**
 * An entry of the checkout page; its concrete type picks the view type, and [itemId] tells
 * entries apart when the list is diffed.
 */
interface CheckoutItem : ViewTypedItem<CheckoutViewType> {
    val itemId: String
}
