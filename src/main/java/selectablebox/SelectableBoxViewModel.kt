package selectablebox

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

/**
 * One selectable box (chip) of a list header: the [text] it shows, the [item] id a tap selects,
 * the [query] it contributes while selected, and its [checked] state. Taps are reported to
 * [eventViewModel].
 */
class SelectableBoxViewModel(
    val text: String,
    val item: String?,
    val query: String,
    checked: Boolean,
    val eventViewModel: EntityEventListener
) {
    val checked = ObservableBoolean(checked)

    /** The same state as [checked], under the name the survey screens read. */
    val isSelected: ObservableBoolean get() = checked
}
