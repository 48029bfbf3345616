package events

/** Asks the block whose action equals [action] to scroll to its top ([enabled]) or to stop doing so. */
data class ScrollToTopEvent(val action: String?, val enabled: Boolean)
