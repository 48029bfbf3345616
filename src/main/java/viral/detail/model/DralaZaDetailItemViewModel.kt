/*
 * Wraps one detail row's text and optional product as an ItemSource; release turns the row into an
 * impression record and sends it through the listener.
 */
package viral.detail.model

import app.product.ui.ProductItemState
import app.event3.EntityEventListener
import lifecycle.json.ItemSource

data class DralaZaDetailItemViewModel(
    val id: Long,
    val caption: String,
    val viralTitle: String,
    val description: String,
    val product: ProductItemState?,
    val index: Int,
    val isClick: Boolean,
    val eventNotifier: EntityEventListener,
) : ItemSource {

    /**
     * The same constant key for every row.
     */
    override val impressionKey: String get() = "viral_product_detail_bound_view"

    override fun release() {
        // Product fields stay null when product or its productResponse is null; isClick is passed
        // through unchanged.
        val recordEvent = DralaZaDetailImpressionEntity(
            index = index,
            viralId = id,
            productUuid = product?.productResponse?.uuid,
            productId = product?.productResponse?.productId,
            logProperty = product?.productResponse?.logProperty,
            isClick = isClick
        )

        // Send event through the Event Notifier
        eventNotifier.onEntityRemoved(recordEvent)

    }


}
