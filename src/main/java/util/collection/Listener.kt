/*
 * Callback for events from a Source; NoOpListener is a shared instance that ignores every event.
 */
package util.collection

import events.Event
import events.Source

interface Listener {
    fun onEvent(event: Event?, from: Source)

    object NoOpListener : Listener {
        override fun onEvent(event: Event?, from: Source) {
            // No-op
        }
    }
}
