package app.event4

/**
 * Stateless singleton marker with no payload, posted on the bus when an anniversary has been
 * registered or updated; the anniversary list reloads on it, as it does on [ItemEvent].
 */
object ItemUpdateEvent
