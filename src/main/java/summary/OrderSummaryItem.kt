package summary

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import checkout.CheckoutItem
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

/**
 * The short order summary shown while the product rows are closed: one line per artist with the
 * artist's order price, and the total.
 */
class OrderSummaryItem(val listener: EntityEventListener) : CheckoutItem {
    val detailVisible = ObservableBoolean(false)
    val productNames = ObservableField("")
    val productPrices = ObservableField("")
    val totalPrice = ObservableField("")

    override val itemId: String = CheckoutViewType.ORDER_PRODUCT_FEE.name
    override val viewType: Int get() = CheckoutViewType.ORDER_PRODUCT_FEE.ordinal
}
