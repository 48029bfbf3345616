package checkout

import app.bridge.checkoutProductType
import androidx.databinding.ObservableBoolean
import common.viewmodel.CalleRelViewModel
import kr.zalnobex.me.idus.api.model.checkout.ProductInfo
import o80.RefundAccountChangeContent

class CheckoutProductItem(
    val source: CalleRelViewModel
): RefundAccountChangeContent {
    override val viewType: Int
        get() = checkoutProductType(this).ordinal
    var label: String = ""
    var products: List<ProductInfo>? = null
    var checked: Boolean = false
    /**
     * Computed once at construction from the item type, so every CheckoutProductItem carries the
     * same itemId.
     */
    override val itemId: String = checkoutProductType(this).name
    val visible: ObservableBoolean = ObservableBoolean(false)
}
