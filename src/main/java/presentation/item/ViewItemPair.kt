/*
 * Pairs a product's display state with the listener for its events.
 */
package presentation.item

import app.product.ui.ProductItemState
import app.event3.EntityEventListener

class ViewItemPair(
    val item: ProductItemState,
    val listener: EntityEventListener
)
