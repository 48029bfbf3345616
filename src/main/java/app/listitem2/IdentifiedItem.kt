package app.listitem2

import app.bridge.CallbackHub
import app.bridge.toCheckoutViewType
import checkoutlist.CheckoutListItem

class IdentifiedItem(id: String, val text: CharSequence, val price: Double, val isSelected: Boolean): CheckoutListItem {
    /**
     * The id is prefixed with the view type name, so equal raw ids of different row types never
     * collide.
     */
    private val itemId: String = CallbackHub.concatStrings(toCheckoutViewType().name, id)

    override fun getItemId(): String = itemId

    override fun getViewTypeIndex(): Int = toCheckoutViewType().ordinal
}
