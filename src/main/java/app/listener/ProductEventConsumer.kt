package app.listener

import app.bus.event.ProductsDisplayedEvent
import io.reactivex.functions.Consumer

/** Bus subscriber of the home list ([kind] is the shrinker's case number, 12): hands each event to [handler]. */
class ProductEventConsumer(private val kind: Int, private val handler: (ProductsDisplayedEvent) -> Unit) : Consumer<ProductsDisplayedEvent> {
    override fun accept(event: ProductsDisplayedEvent) {
        handler(event)
    }
}
