package app.event4

/**
 * Bus event that asks open screens to reload after a change elsewhere (an accepted gift card, a
 * deleted comment, ...); the senders pass the kind of refresh, 0 for a plain reload.
 */
data class RefreshEvent(val type: Int)
