package emptystate

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.EntityEventListener

/**
 * Empty-result state of a filtered product list: whether the reset button and the filter message
 * show, the name of the event the reset button sends ("EMPTY_RESET" or "EMPTY"), the main message
 * and the message shown under it when filters are applied. [eventNotifier] is the view model the
 * state belongs to.
 */
class EmptyStateViewModel(val eventNotifier: EntityEventListener) {
    val resetVisible = ObservableBoolean(false)
    val filterVisible = ObservableBoolean(false)
    val eventName = ObservableField<String>()
    val message = ObservableField<String>()
    val resetMessage = ObservableField<String>()
}
