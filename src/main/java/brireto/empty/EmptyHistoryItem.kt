package brireto.empty

import app.event3.EntityEventListener

/**
 * Row shown when the point history is empty: the gift card event link's [label] and [url] (empty
 * when the response has none) and the list's listener.
 */
class EmptyHistoryItem(
    val label: String,
    val url: String,
    val listener: EntityEventListener,
)
