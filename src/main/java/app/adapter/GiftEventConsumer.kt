package app.adapter

import app.bus.event.GiftItemsReceivedEvent
import io.reactivex.functions.Consumer

/** Bus subscriber of the home list ([kind] is the shrinker's case number, 8): hands each event to [handler]. */
class GiftEventConsumer(private val kind: Int, private val handler: (GiftItemsReceivedEvent) -> Unit) : Consumer<GiftItemsReceivedEvent> {
    override fun accept(event: GiftItemsReceivedEvent) {
        handler(event)
    }
}
