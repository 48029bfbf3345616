/*
 * Holds one product row of an order detail screen for impression tracking, with its visibility as
 * an observable flow.
 */
package orderdetail

import app.event3.EntityEventListener
import impression.ImpressionItem
import kotlinx.coroutines.flow.MutableStateFlow
import orderimpression.OrderDetailImpressionEntity

class OrderDetailImpressionItem(
    val position: Int,
    val productId: String?,
    val productUuid: String,
    val productName: String,
    val productImage: String?,
    val soldOut: Boolean,
    val quantity: Int,
    val price: Double,
    val optionName: String?,
    val optionValue: String?,
    visibility: Boolean,
    val tracker: EntityEventListener
) : ImpressionItem {

    /**
     * The constructor flag only seeds this flow's starting value.
     */
    val visibility = MutableStateFlow(visibility)

    override val title2: String = "order_detail_impression_parent_bound_view"

    /**
     * The tracker key is built from position alone, so items sharing a position share a key.
     */
    override fun release() {
        tracker.onEntityRemoved(
            OrderDetailImpressionEntity.Key(position)
        )
    }
}
