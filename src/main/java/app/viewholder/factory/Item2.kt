/*
 * Wraps a product item state as an impression source whose key is always the same fixed tag, and
 * on release tells the parent listener with the state's id.
 */
package app.viewholder.factory

import app.product.ui.ProductItemState
import app.event3.EntityEventListener
import favorite.FavoriteProductEvent
import lifecycle.json.ItemSource
import product.state.ProductStateItem

class Item2(
    state: ProductItemState,
    val parent: EntityEventListener
) : ProductStateItem(state), ItemSource {

    val impressionTag: String = "favorite_product_impression_parent_bound_view"

    override val impressionKey: String get() {
        return impressionTag
    }

    override fun release() {
        parent.onEntityRemoved(FavoriteProductEvent.Impression(state.id))
    }
}
