package com.google.android.gms.internal.ads

/**
 * A JavaScript ad session started by a web page under the id [a]; [b] finishes it.
 */
class th1_2(@JvmField val a: String) {
    @Volatile
    var isFinished: Boolean = false
        private set

    /** Finishing twice has no further effect. */
    fun b() {
        isFinished = true
    }
}
