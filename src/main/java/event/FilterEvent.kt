package event

import app.result5.UiEvent
import app.search.filter.FilterItem2

/** Changes of the online class home's all-classes filter and sort; each reloads the list from its first page. */
sealed class FilterEvent : UiEvent() {
    /** The sort [sortType] was switched on ([active]) or off. */
    class SortChangedEvent(val sortType: String, val active: Boolean) : FilterEvent()

    /** A filter switch under the sort [sortType] was turned on ([active]) or off. */
    class FilterChangedEvent(val sortType: String, val active: Boolean) : FilterEvent()

    /** The option [selection] of a filter section was tapped: the filter toggles it. */
    class FilterSelectedEvent(val selection: FilterItem2) : FilterEvent()

    /** The filter was reset. */
    object FilterResetEvent : FilterEvent()
}
