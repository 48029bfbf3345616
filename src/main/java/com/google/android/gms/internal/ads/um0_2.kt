package com.google.android.gms.internal.ads

/**
 * Settable future of an ad signal request: [P0] completes it with a value.
 */
open class um0_2 : rl0() {

    /** Returns false when the future was already completed. */
    fun P0(value: Any?): Boolean = complete(value)
}
