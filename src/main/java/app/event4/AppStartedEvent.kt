package app.event4

/**
 * Stateless marker posted on the EventBus when the web page asks the app to refresh by the
 * membership state; receivers tell it apart by type only.
 */
object AppStartedEvent
