package recentquery

import logevent.LogEvent

/** Log events of the search home's recent queries. */
sealed class RecentQueryEvent : LogEvent {
    /** The recent query was tapped. */
    class Click(val query: String) : RecentQueryEvent()

    /** The delete button of the recent query was tapped. */
    class Delete(val query: String) : RecentQueryEvent()
}
