// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A timer on the main thread that calls its callbacks with [identifier] once the time set by
 * [setTimeOut] has passed without another [setTimeOut] call in between.
 */
class TimeOut<T>(private val identifier: T?) {

    /** Called when the time is out; receives the identifier of the timer. */
    fun interface Callback<T> {
        fun onTimeOut(identifier: T?)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val callbacks = CopyOnWriteArrayList<Callback<T>>()

    private val runnable = Runnable {
        for (callback in callbacks) {
            callback.onTimeOut(identifier)
        }
    }

    fun addCallback(callback: Callback<T>): TimeOut<T> {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        return this
    }

    fun removeCallback(callback: Callback<T>): TimeOut<T> {
        callbacks.remove(callback)
        return this
    }

    /** Starts the timer again; the callbacks run after [milliseconds]. */
    fun setTimeOut(milliseconds: Int) {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, milliseconds.toLong())
    }

    /** Stops the timer without calling the callbacks. */
    fun cancel() {
        handler.removeCallbacks(runnable)
    }
}
