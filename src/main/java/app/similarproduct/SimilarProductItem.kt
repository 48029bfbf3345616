/*
 * Wraps a product state and an event listener as a list item. It reports PRODUCT's ordinal as its
 * view type, and on release it sends an ad click event carrying the product's position to the
 * listener.
 */
package app.similarproduct

import app.favorite.similar.SimilarProductViewTypeSource
import app.product.ui.ProductItemState
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.favorite.similar.view.SimilarProductViewType
import lifecycle.json.ItemSource
import product.list.event.AdEvent

class SimilarProductItem(
    val source: ProductItemState,
    val eventBus: EntityEventListener
) : SimilarProductViewTypeSource, ItemSource {
    /**
     * A constant, so every instance reports the same impression key.
     */
    override val impressionKey = "similar_product_list_impression_parent_bound_view"

    override val viewType: Int get() = SimilarProductViewType.PRODUCT.ordinal

    override fun release() {
        val event = AdEvent.AdClickEvent(source.position)
        eventBus.onEntityRemoved(event)
    }
}
