package app.selection

import androidx.databinding.ObservableField
import app.productselection.ProductSelectionModel
import app.source.ItemSource
import functions.Callback

/**
 * One product slot of a selection screen: [item] is the product chosen for the slot, null while
 * the slot is empty. [enabled] tells whether the slot may be changed, [onRemove] is run with this
 * slot when its product is taken out, and [source] is where the products for the slot come from
 * (null when the screen gives none).
 */
class ObservableItem(
    val enabled: Boolean,
    val onRemove: Callback,
    val source: ItemSource?
) {
    val item = ObservableField<ProductSelectionModel?>()
}
