package checkout

import app.bridge.CallbackHub
import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import orderinfo.OrderInfoItem
import kr.zalnobex.me.idus.api.model.checkout.ProductInfo

class CheckoutProductItem(
    val source: EntityEventListener
): OrderInfoItem {
    override val viewType: Int
        get() = CallbackHub.checkoutViewType(this).ordinal
    var label: String = ""
    var products: List<ProductInfo>? = null
    var checked: Boolean = false
    /** Some product of the order is made to be shipped on an assigned date. */
    var hasAssignedShipDate: Boolean = false
    /**
     * Computed once at construction from the item type, so every CheckoutProductItem carries the
     * same itemId.
     */
    override val itemId: String = CallbackHub.checkoutViewType(this).name
    val visible: ObservableBoolean = ObservableBoolean(false)
}
