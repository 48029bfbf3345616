package events

import androidx.lifecycle.MutableLiveData
import app.util3.ConsumableEvent

/**
 * A one-shot event stream: each [post]ed value reaches the observers wrapped in a
 * [ConsumableEvent], so an observer that attaches again (after a configuration change) does not
 * handle it a second time. [post] may be called from any thread.
 */
class SingleEvent<T> : MutableLiveData<ConsumableEvent<T>>() {

    fun post(value: T) {
        postValue(ConsumableEvent(value))
    }
}
