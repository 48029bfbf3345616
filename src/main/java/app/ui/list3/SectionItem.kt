package app.ui.list3

import app.bridge.toCheckoutViewType
import app.payment.ui.PaymentMethodItem
import listing.ListItem

class SectionItem(
    val items: ArrayList<PaymentMethodItem>,
) : ListItem {

    override val itemId: String = toCheckoutViewType().name

    /**
     * Returns the first child whose flag is exactly true, or null if none is.
     */
    fun findSelectedChild(): PaymentMethodItem? {
        return items.firstOrNull { it.selected.get() == true }
    }

    override fun getViewType() = toCheckoutViewType().ordinal
}
