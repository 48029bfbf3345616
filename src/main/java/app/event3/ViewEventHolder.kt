package app.event3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent

/**
 * The view events of a view model (BaseEventViewModel.viewEvents). It is itself the stream of
 * one-shot events, each wrapped in a [ConsumableEvent] (it mirrors [events] while observed), and
 * gives the views the other forms they observe:
 * [event] / [liveData] the wrapped events, [singleEvent] the content of each event not yet taken,
 * delivered to one observer once, and [state] / [stateLiveData] the latest screen state.
 */
class ViewEventHolder(
    private val events: LiveData<ConsumableEvent<Any>>,
    private val states: LiveData<Any>,
) : MediatorLiveData<ConsumableEvent<Any>>() {

    init {
        addSource(events) { value = it }
    }

    /** The wrapped events, as published. */
    fun event(): LiveData<ConsumableEvent<Any>> = this

    /** The wrapped events, as published. */
    val liveData: LiveData<ConsumableEvent<Any>> get() = this

    /** The wrapped events, as published. */
    fun asLiveData(): LiveData<ConsumableEvent<Any>> = this

    /**
     * The content of each event that no observer has taken yet. It takes the content (so other
     * observers calling getContentIfNotHandled do not get it again) and hands it to one observer
     * once: an observer that re-attaches after a configuration change does not receive it again.
     */
    val singleEvent: LiveData<Any> = SingleEventData(events)

    /** The latest screen state; a new observer receives it at once. */
    val state: LiveData<Any> get() = states

    /** The latest screen state; a new observer receives it at once. */
    fun stateLiveData(): LiveData<Any> = states

    private class SingleEventData(source: LiveData<ConsumableEvent<Any>>) : MediatorLiveData<Any>() {

        /** Set when a new content arrives, cleared when an observer has received it. */
        private var pending = false

        init {
            addSource(source) { event ->
                event.getContentIfNotHandled()?.let { content ->
                    pending = true
                    value = content
                }
            }
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) {
            super.observe(owner) { content ->
                if (pending) {
                    pending = false
                    observer.onChanged(content)
                }
            }
        }
    }
}
