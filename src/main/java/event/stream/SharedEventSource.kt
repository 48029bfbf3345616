/*
 * Backs EventSource with one shared flow that has no replay and one spare buffer slot, which drops
 * the oldest event on overflow. Because of that, offer always returns true and emit never
 * suspends.
 */
package event.stream

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventSource : EventSource {
    val flow: MutableSharedFlow<Event> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun offer(event: Event): Boolean = flow.tryEmit(event)

    override fun stream(): MutableSharedFlow<Event> = flow

    override suspend fun emit(event: Event) {
        flow.emit(event)
    }
}
