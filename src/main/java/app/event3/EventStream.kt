package app.event3

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.util3.ConsumableEvent

/**
 * A stream of one-shot events: each value is wrapped in a [ConsumableEvent], so an observer that
 * re-attaches does not handle it again.
 */
class EventStream<T> : MutableLiveData<ConsumableEvent<T>>() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * May be called from any thread. On the main thread the value is set at once; from other
     * threads each value is handed to the main thread as its own message, so that none is merged
     * away as postValue would do.
     */
    fun postEvent(event: T) {
        val wrapped = ConsumableEvent(event)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            value = wrapped
        } else {
            mainHandler.post { value = wrapped }
        }
    }
}
