package task

import android.util.Log

/**
 * Logging of the ads code, under the "Ads" tag: [b] for debug messages, [e] for failures.
 */
object l_2 {
    private const val TAG = "Ads"

    @JvmStatic
    fun b(message: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message)
        }
    }

    @JvmStatic
    fun e(message: String, error: Throwable) {
        Log.e(TAG, message, error)
    }
}
