package reviewfilter

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

/**
 * An order filter of the product review list (from the list answer's order filters): its [value] is sent as
 * the list's order_filter, [label] is shown, [selected] marks the one in use; [entity] is the list's view model.
 */
class ReviewFilterItem(
    val index: Int,
    val value: String,
    val label: String,
    isSelected: Boolean,
    val entity: EntityEventListener,
) {
    val selected = ObservableBoolean(isSelected)
}
