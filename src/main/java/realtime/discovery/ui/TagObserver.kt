/*
 * Observes nullable one-shot UI events and takes each one's content only if it has not been
 * handled yet, returning early on null.
 */
package realtime.discovery.ui

import androidx.lifecycle.Observer
import app.state.UiEvent
import app.util3.ConsumableEvent

class TagObserver(private val tag: Int) : Observer<ConsumableEvent<UiEvent>?> {
    override fun onChanged(value: ConsumableEvent<UiEvent>?) {
        // The pending event is only consumed here
        val content: UiEvent = value?.getContentIfNotHandled() ?: return
    }
}
