/*
 * Data for one review row: keyword, optional rating state, text and event listener.
 */
package ui.review

import app.event3.EntityEventListener
import app.product.ui.ProductItemState

class ReviewItem(
    val reviewKeyword: String,
    val rating: ProductItemState?,
    val text: CharSequence?,
    val eventNotifier: EntityEventListener?
)
