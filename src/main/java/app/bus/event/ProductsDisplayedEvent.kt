package app.bus.event

/**
 * Posted on the event bus when products were shown on a detail screen (the recently viewed list
 * changed), so the home template is reloaded on the next resume.
 */
class ProductsDisplayedEvent(val productUuids: List<String>)
