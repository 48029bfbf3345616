package task

import android.util.Log

/**
 * Log output of the ad setup and debug logging code, under the "Ads" tag.
 */
object AdDebugLogger {

    private const val TAG = "Ads"

    @JvmStatic
    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun warn(message: String, throwable: Throwable?) {
        Log.w(TAG, message, throwable)
    }

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }
}
