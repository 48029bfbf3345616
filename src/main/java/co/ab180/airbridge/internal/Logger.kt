package co.ab180.airbridge.internal

import android.util.Log

/** Log output of the attribution SDK, all under one tag. */
object Logger {
    private const val TAG = "Airbridge"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
