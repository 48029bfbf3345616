package eventholder

import app.event3.EventStream
import app.result5.BaseEvent

/**
 * Holds the stream of removed entities of a view model (BaseEventViewModel.getDeleteEvents),
 * apart from the add and update streams.
 *
 * [kind] tells the holders apart (the view model base creates its holder with kind 11).
 */
class RemovedEventHolder(val kind: Int) {

    val removedEvent = EventStream<BaseEvent>()
}
