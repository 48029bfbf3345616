package event

/**
 * A one-time event that a view model sends to its screen (show items, open a page, show an
 * error). Each screen declares its own events as subclasses; the screen's observer handles them
 * with `is`.
 */
interface ViewEvent
