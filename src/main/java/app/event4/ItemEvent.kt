package app.event4

/**
 * A single shared instance with no state, so any two uses are identical.
 */
object ItemEvent
