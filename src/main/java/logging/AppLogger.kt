package logging

import android.util.Log

/** Logs errors that reach a subscriber's error callback. */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
