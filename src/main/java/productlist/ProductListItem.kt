package productlist

import app.event3.EntityEventListener
import product.ProductCardState

/**
 * One product of the frequently purchased grid: its card state ([item]) and the view model that
 * receives the card's taps.
 */
class ProductListItem(
    val item: ProductCardState,
    val listener: EntityEventListener,
)
