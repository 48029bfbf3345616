package popularquery

import logevent.LogEvent

/** Log events of the search home's hot (trending) queries. */
sealed class HotQueryEvent : LogEvent {
    /** The hot query was tapped. */
    class Click(val query: String) : HotQueryEvent()
}
