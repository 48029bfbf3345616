/*
 * A plain holder for one product card's display data plus an optional listener.
 */
package app.product.card

import app.event3.EntityEventListener

class ProductCard(
    val position: Int,
    val quantity: Int,
    val thumbnailUrl: String?,
    val productUuid: String,
    val subtitle: String?,
    val title: String,
    val rating: Float,
    val seller: EntityEventListener?,
)
