package sortevent

import app.result5.BaseState
import logevent.LogEvent

/** Events of the search result's sort selection, read by the result screen (SearchResultFragment.handleEvent). */
sealed class SortEvent : BaseState() {
    /**
     * The sort was changed in the sort sheet: the screen copies the shared sort into the search state and reloads.
     * Nothing posts it; the result screen takes it up when the sort sheet confirms a sort (SortAction.Apply).
     */
    object SortChanged : SortEvent()

    /** A sort was picked on the product review list; [sortType] is logged as it is (v2 review list log service). */
    class SortClick(val sortType: String) : SortEvent(), LogEvent
}
