package app.event4

/**
 * A singleton with no data, so every post is equal and only its type tells receivers apart.
 */
object RefreshEvent
