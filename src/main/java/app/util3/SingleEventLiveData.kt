package app.util3

import androidx.lifecycle.MutableLiveData

class SingleEventLiveData<T> : MutableLiveData<ConsumableEvent<out T>>() {

    /**
     * Each value is wrapped so observers can tell whether someone has already consumed it.
     */
    fun emit(event: T) {
        setValue(ConsumableEvent(event))
    }
}
