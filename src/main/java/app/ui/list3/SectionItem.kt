/*
 * Wraps the checkout's payment method items as one list entry, keyed and typed by the PAYMENT view
 * type.
 */
package app.ui.list3

import app.payment.ui.PaymentMethodItem
import payment.PaymentItem
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

class SectionItem(
    val items: ArrayList<PaymentMethodItem>,
) : PaymentItem {

    /**
     * The item id comes from the same enum constant as viewType, so there is one such section per
     * list.
     */
    override val itemId: String = CheckoutViewType.PAYMENT.name

    fun findSelectedChild(): PaymentMethodItem? {
        // Returns the first item whose selected value is true; null when none is selected or the
        // list is empty.
        return items.firstOrNull { it.selected.get() == true }
    }

    /**
     * The payment method section of the checkout list (PaymentMethodViewHolder).
     */
    override val viewType: Int
        get() = CheckoutViewType.PAYMENT.ordinal
}
