/*
 * Observes nullable ConsumableEvent values, skips null ones, and passes each event's content
 * through getContentIfNotHandled as a UiEvent.
 */
package app.register.listener

import androidx.lifecycle.Observer
import app.result5.UiEvent
import app.util3.ConsumableEvent

class ResultObserver<T> : Observer<ConsumableEvent<UiEvent>?> {
    override fun onChanged(value: ConsumableEvent<UiEvent>?) {
        value?.let { event ->
            when (event.getContentIfNotHandled() as UiEvent?) {
                else -> {
                }
            }
        }
    }
}
