package filterevent

import item.SortItem
import logevent.LogEvent

/**
 * Events of the sort sheet above a product list, handed to the sort log service and to the list
 * screen.
 */
sealed class SortEvent : LogEvent {

    /** The user picked the sort [option]. */
    class SortSelected(val option: SortItem) : SortEvent()

    /** The chosen sort is to be applied to the list. */
    object ApplyFilter : SortEvent()
}
