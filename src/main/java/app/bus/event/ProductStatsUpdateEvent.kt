package app.bus.event

/**
 * Posted on the event bus when a product's wish (favourite) state changed on another screen; home
 * lists showing the product update its state.
 */
class ProductStatsUpdateEvent(val productUuid: String, val isFavorite: Boolean)
