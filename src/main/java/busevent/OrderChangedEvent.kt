package busevent

/**
 * Bus event sent after an order changed (cancelled, exchanged, refunded), so screens that list
 * orders or gifts reload on their next resume. It carries no data.
 */
class OrderChangedEvent
