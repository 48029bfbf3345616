/*
 * Describes one membership discount product and, on release, reports its removal to the listener
 * with its position, unit position, product uuid and log property.
 */
package app.sale.handler

import app.event3.EntityEventListener
import app.product.ui.ProductItemState
import app.sale.event.ProductItem2
import lifecycle.json.ItemSource

data class MembershipDiscountProductItemViewModel(
    val product: ProductItemState,
    val position: Int,
    val unitPosition: Int,
    val eventNotifier: EntityEventListener,
) : ItemSource {
    override val impressionKey: String get() {
        return "sale_impression_bound"
    }

    override fun release() {
        // A null log property becomes an empty string before it goes into the removal event.
        val eventType = ProductItem2.MembershipDiscountProduct(
            position = position,
            unitPosition = unitPosition,
            productUuid = product.productResponse.uuid,
            logProperty = product.productResponse.logProperty.orEmpty(),
        )

        eventNotifier.onEntityRemoved(eventType)
    }
}
