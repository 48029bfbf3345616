/*
 * Sealed state for the product list outcome: loaded with its items, or empty.
 */
package product.list.event

import app.favorite.similar.SimilarProductViewTypeSource
import app.result5.BaseState

sealed class ProductListEvent: BaseState() {

    class ProductListLoaded(val items: List<SimilarProductViewTypeSource>) : ProductListEvent()

    object ProductListEmpty : ProductListEvent()
}
