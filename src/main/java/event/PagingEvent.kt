package event

/**
 * Posted when a list moves on to another page; receivers react to the event itself and read no
 * contents.
 */
object PagingEvent
