package com.google.android.gms.internal.measurement

/** A group of measurement flags (MappingHelper kind 14). */
interface cb_2 {
    fun k(): Boolean

    // Read by AppHelpers kind 21.
    fun i(): Boolean
}
