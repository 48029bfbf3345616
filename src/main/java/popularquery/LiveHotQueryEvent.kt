package popularquery

import logevent.LogEvent

/** Log events of the search home's real-time (live hot) queries. */
sealed class LiveHotQueryEvent : LogEvent {
    /** The live hot query was tapped. */
    class Click(val query: String) : LiveHotQueryEvent()
}
