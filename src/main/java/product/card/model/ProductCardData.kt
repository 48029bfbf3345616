/*
 * Plain holder of a product card's texts, flags and optional event listener.
 */
package product.card.model

import app.event3.EntityEventListener

class ProductCardData(
    val subtitle: String?,
    val description: String?,
    val cardTitle: String,
    val notifier: EntityEventListener?,
    val highlighted: Boolean,
    val selected: Boolean
)
