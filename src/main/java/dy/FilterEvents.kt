package dy

import logevent.LogEvent
import quickfilter.QuickFilterItem

/** Log events of the filter row above the favorite product list. */
sealed class FilterEvents : LogEvent {

    /** The filter button was tapped; [filterButton] is null when the row has no filter button. */
    class FavoriteTarget(val filterButton: QuickFilterItem?) : FilterEvents()
}
