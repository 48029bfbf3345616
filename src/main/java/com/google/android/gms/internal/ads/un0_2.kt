package com.google.android.gms.internal.ads

import android.util.Log

/**
 * Error logging of the ads code, under the "Ads" tag.
 */
object un0_2 {
    @JvmStatic
    fun i(message: String, error: Throwable) {
        Log.e("Ads", message, error)
    }
}
