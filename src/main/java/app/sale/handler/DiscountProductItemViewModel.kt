/*
 * Describes one discount product in a list and, when released, tells the listener which product at
 * which position left.
 */
package app.sale.handler

import app.event3.EntityEventListener
import app.product.ui.ProductItemState
import app.sale.event.ProductItem2
import lifecycle.json.ItemSource

data class DiscountProductItemViewModel(
    val product: ProductItemState,
    val position: Int,
    val eventNotifier: EntityEventListener,
) : ItemSource {
    override val impressionKey: String get() {
        return "sale_impression_bound"
    }

    override fun release() {
        // A missing log property is sent as an empty string, so the removal event never carries
        // null there.
        val eventType = ProductItem2.DiscountProduct(
            position = position,
            productUuid = product.productResponse.uuid,
            logProperty = product.productResponse.logProperty.orEmpty(),
        )

        eventNotifier.onEntityRemoved(eventType)
    }
}
