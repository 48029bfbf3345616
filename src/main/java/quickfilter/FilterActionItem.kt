/*
 * Holds one filter action's fixed data and click callback, with an observable selection for
 * binding and a flag set when the description is non-empty.
 */
package quickfilter

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import kotlin.Unit as o_2

class FilterActionItem(
    val key: String,
    val label: String,
    val type: String,
    val description: String,
    selected: Boolean,
    val onClick: () -> o_2,
    val eventNotifier: EntityEventListener,
) {
    val selected = ObservableBoolean(selected)
    val hasDescription = description.isNotEmpty()
}
