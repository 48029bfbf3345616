/*
 * Keeps state-change listeners keyed by event name behind a read-write lock, so adds and removals
 * run exclusively while triggers may overlap. A callback registered with an empty event array is
 * stored under the null key and receives every event.
 */
package ly.img.android.pesdk.backend.model.state.manager

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class EventCallbackHolder {
    private val lock = ReentrantReadWriteLock()
    private val eventCallbacks = mutableMapOf<String?, MutableList<StateHandler.EventCallback>>()
    private val callbackEvents = mutableMapOf<StateHandler.EventCallback, Array<String>>()

    fun addCallback(callback: StateHandler.EventCallback, events: Array<String>) = lock.write {
        callbackEvents[callback] = events
        if (events.isNotEmpty()) {
            for (event in events) {
                val eventList = eventCallbacks.getOrPut(event) { mutableListOf() }
                eventList.add(callback)
            }
        } else {
            val eventList = eventCallbacks.getOrPut(null) { mutableListOf() }
            eventList.add(callback)
        }
    }

    fun removeCallback(callback: StateHandler.EventCallback) = lock.write {
        // The stored event array decides which lists to clean. For a callback that was never added
        // it yields null, and only the null-key list is searched.
        val events = callbackEvents.remove(callback)

        if (events?.isEmpty() == false) {
            for (event in events) {
                eventCallbacks[event]?.remove(callback)
            }
        } else {
            eventCallbacks[null]?.remove(callback)
        }
    }

    fun triggerEventCall(event: String, isRevert: Boolean) = lock.read {
        // Catch-all listeners run before the listeners for the specific event.
        eventCallbacks[null]?.apply {
            forEach { it.onStateChanged(event, isRevert) }
        }
        eventCallbacks[event]?.run {
            forEach { it.onStateChanged(event, isRevert) }
        }
    }
}
