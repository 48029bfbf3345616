/*
 * Carries the display fields of one discounted product and, on release, reports that product's
 * removal to its event listener.
 */
package app.sale.handler

import app.event3.EntityEventListener
import app.sale.event.ProductItem2
import lifecycle.json.ItemSource

data class BradaRoProductItemViewModel(
    val productUuid: String,
    val name: String,
    val imageUrl: String,
    val artistName: String,
    val saleRate: Int,
    val priceSale: Long,
    val priceOrigin: Long,
    val isFavorite: Boolean,
    val logProperty: String,
    val position: Int,
    val unitPosition: Int,
    val eventNotifier: EntityEventListener
) : ItemSource {
    override val impressionKey: String get() = "sale_impression_bound"

    override fun release() {
        // Each release sends a new removal event built from the uuid, the log property and both
        // positions.
        eventNotifier.onEntityRemoved(ProductItem2.BradaRoProduct(productUuid, logProperty, position, unitPosition))
    }
}
