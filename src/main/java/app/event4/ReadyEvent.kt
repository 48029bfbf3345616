package app.event4

/**
 * Stateless marker posted on the EventBus when the web page reports that the anniversary was
 * edited; nothing is posted when it was not.
 */
object ReadyEvent
