/*
 * Holds a product card's display texts, flags and event listener; only the state label is
 * observable, so only it can change after construction.
 */
package product.card.binding

import androidx.databinding.ObservableField
import app.event3.EntityEventListener

class ProductCardState(
    id: String?, // accepted but not stored
    val primaryText: String?,
    val secondaryText: String?,
    val highlighted: Boolean,
    val cardTitle: String?,
    stateLabel: String?,
    val selected: Boolean,
    val eventNotifier: EntityEventListener
) {
    val stateLabel = ObservableField<String?>(stateLabel)
}
