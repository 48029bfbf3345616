/*
 * List item typed by CartListViewType that also exposes a string identifier.
 */
package app.cart.view

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.main.view.CartListViewType

interface CartItem2: ViewTypedItem<CartListViewType> {
    val itemId: String
}
