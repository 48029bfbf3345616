package product

import app.event3.EntityEventListener

/**
 * Product row of the gift checkout's order list. [hasTopSpace] is set when the product above it
 * carried a message.
 */
class ProductItem(
    val name: String,
    val imageUrl: String,
    val isSoldOut: Boolean,
    val hasTopSpace: Boolean,
    val listener: EntityEventListener,
)
