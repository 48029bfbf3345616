package events

/** Asks the search result screen to expand its app bar; nothing expands when [target] is null. */
data class AppBarExpandEvent(val target: String?)
