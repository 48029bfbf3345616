package app.handler

import app.bus.event.ProductStatsUpdateEvent
import io.reactivex.functions.Consumer

/** Bus subscriber of the home list ([kind] is the shrinker's case number, 9): hands each event to [handler]. */
class FeedEventConsumer(private val kind: Int, private val handler: (ProductStatsUpdateEvent) -> Unit) : Consumer<ProductStatsUpdateEvent> {
    override fun accept(event: ProductStatsUpdateEvent) {
        handler(event)
    }
}
