/*
 * Media preview item that is also an impression source with a fixed key; releasing it tells the
 * logger the entity was removed, passing a SavedAt state built from the product's id.
 */
package product.detail.preview

import app.detail.event.DetailState
import app.event3.EntityEventListener
import app.list.viewTypeOf
import app.media3.VideoItemViewModel
import lifecycle.json.ItemSource

class ProductDetailImpressionItem(
    val productDetail: VideoItemViewModel,
    val logger: EntityEventListener
) : MediaPreviewItem, ItemSource {

    override val viewType: Int
        get() = viewTypeOf(this).ordinal

    /**
     * Constant, so every instance reports the same impression key.
     */
    override val impressionKey: String
        get() = "product_detail_impression_parent_bound_view"

    override fun release() {
        logger.onEntityRemoved(DetailState.SavedAt(productDetail.id))
    }
}
