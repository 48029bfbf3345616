/*
 * emit wraps each value in a new ConsumableEvent before passing it to setValue.
 */
package app.util3

import androidx.lifecycle.e0_2

class SingleEventLiveData<T> : e0_2<ConsumableEvent<out T>>() {

    fun emit(event: T) {
        setValue(ConsumableEvent(event))
    }
}
