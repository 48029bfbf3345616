package checkout

import kr.zalnobex.me.idus.api.model.product.ProductState

/**
 * What the purchase button of a product detail allows: built from the product's checkout config
 * (purchase and gift flags, button label, the message shown when the product is on vacation, the
 * button state, the stock and the quota message, and whether the purchase is validated first).
 */
data class ProductCheckoutConfig(
    val isPurchaseEnable: Boolean,
    val isGiftEnable: Boolean,
    val buttonText: String,
    val vacationMessage: String,
    val productState: ProductState,
    val itemCount: Int,
    val quotaMessage: String,
    val needsValidation: Boolean
)
