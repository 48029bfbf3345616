/*
 * Pairs a product state and a selection flag with an observable expanded state that starts false.
 */
package app.recommendation.scheme

import androidx.databinding.ObservableBoolean
import app.product.ui.ProductItemState

class SchemeItem(
    val scheme: ProductItemState,
    val selected: Boolean
) {
    val expanded = ObservableBoolean(false)
}
