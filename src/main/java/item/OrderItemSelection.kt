package item

import app.event3.EntityEventListener

/**
 * A product row of the refund screen's list (OrderRefundViewModel.loadRefundInfo; shown by DiscoveryAdapterFactory(5)):
 * the order item it refunds, its image, name and price; row events go to [actionListener].
 */
class OrderItemSelection(
    val orderItemId: String,
    val imageUrl: String,
    val name: String,
    val price: Double?,
    val actionListener: EntityEventListener
)
