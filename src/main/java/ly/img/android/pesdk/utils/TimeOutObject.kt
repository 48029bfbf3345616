// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper

/**
 * A restartable timer on the main thread: [setTimeOut] (re)starts it, and when it runs out the
 * callback gets the object passed last.
 */
class TimeOutObject<T> {
    private val handler = Handler(Looper.getMainLooper())
    private var callback: Callback<T>? = null
    @Volatile private var pending: T? = null

    private val runnable = Runnable {
        val value = pending ?: return@Runnable
        pending = null
        callback?.onTimeOut(value)
    }

    fun setCallback(callback: Callback<T>): TimeOutObject<T> {
        this.callback = callback
        return this
    }

    /** Starts the timer anew; [value] is what the callback gets after [milliseconds]. */
    fun setTimeOut(milliseconds: Int, value: T) {
        pending = value
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, milliseconds.toLong())
    }

    fun cancel() {
        pending = null
        handler.removeCallbacks(runnable)
    }

    interface Callback<T> {
        fun onTimeOut(value: T)
    }
}
