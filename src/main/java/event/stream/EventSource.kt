/*
 * Contract for a source that publishes Event values through one shared flow.
 */
package event.stream

import kotlinx.coroutines.flow.MutableSharedFlow

interface EventSource {
    fun stream(): MutableSharedFlow<Event>

    suspend fun emit(event: Event)

    fun offer(event: Event): Boolean
}
