package app.sale.handler

import app.event3.EntityEventListener
import app.sale.event.ProductItem2
import app.sale.event.SaleEvent
import lifecycle.json.ItemSource

data class BestDealProductItemViewModel(
    val productUuid: String,
    val name: String,
    val imageUrl: String,
    val saleRate: Int,
    val priceSale: Long,
    val priceOrigin: Long,
    val isFavorite: Boolean,
    val logProperty: String,
    val position: Int,
    val unitPosition: Int,
    val eventNotifier: EntityEventListener,
) : ItemSource {

    /**
     * All sale product rows report under this same tag.
     */
    override val impressionKey: String get() {
        return "sale_impression_bound"
    }

    /**
     * Reports this product's removal with its column and row so the listener can identify which
     * slot left.
     */
    // Opens the product; the sale view model turns the event into the detail navigation.
    fun onClick() {
        eventNotifier.onEntityUpdated(SaleEvent.BestDealProduct(productUuid, position, unitPosition, logProperty))
    }

    // Reports the favourite state at the time of the tap; the sale view model toggles it.
    fun onFavoriteClick() {
        eventNotifier.onEntityUpdated(SaleEvent.BestDealFavorite(productUuid, isFavorite, position, unitPosition, logProperty))
    }

    override fun release() {
        val EventType = ProductItem2.BestDealProduct(
            position = position,
            unitPosition = unitPosition,
            productUuid = productUuid,
            logProperty = logProperty,
        )

        eventNotifier.onEntityRemoved(EventType)
    }
}
