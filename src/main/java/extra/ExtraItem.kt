package extra

import app.event3.EntityEventListener
import checkout.CheckoutItem
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

/**
 * One ordered product under the order header: the product with its artist and its price text
 * (the sum of its options).
 */
class ExtraItem(
    val product: CartProduct,
    val artistName: String,
    val priceText: String,
    val listener: EntityEventListener,
) : CheckoutItem {
    override val itemId: String = CheckoutViewType.ORDER_PRODUCT.name + product.productCartUuid.orEmpty()
    override val viewType: Int get() = CheckoutViewType.ORDER_PRODUCT.ordinal
}
