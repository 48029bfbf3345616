package reviewfilter

import app.result5.UiEvent
import logevent.LogEvent

/** Events of the product review list's order filters (v2 ReviewListViewModel). */
sealed class FilterEvent : UiEvent(), LogEvent {
    /** The filter of [value] was picked: the list reloads from page 1 with it. */
    class Selected(val value: String) : FilterEvent()
}
