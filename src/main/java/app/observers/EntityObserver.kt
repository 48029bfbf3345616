package app.observers

import androidx.lifecycle.Observer
import app.events.UiEvent
import app.util3.ConsumableEvent

class EntityObserver<T : UiEvent> : Observer<ConsumableEvent<T>> {
    override fun onChanged(t: ConsumableEvent<T>) {
        // Consumes the pending event without acting on it.
        t?.getContentIfNotHandled()?.let { }
    }
}
