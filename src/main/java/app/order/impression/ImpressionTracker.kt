/*
 * Ties a product row state to an event listener as an impression source under one fixed key;
 * releasing it reports an Impression removal to that listener.
 */
package app.order.impression

import app.analytics.AnalyticsEvent
import app.event3.EntityEventListener
import app.product.ui.ProductItemState
import lifecycle.json.ItemSource

class ImpressionTracker(
    val boundView: ProductItemState,
    val eventNotifier: EntityEventListener,
) : ItemSource {

    override val impressionKey: String = "order_list_impression_parent_bound_view"

    override fun release() {
        eventNotifier.onEntityRemoved(AnalyticsEvent.Impression)
    }
}
