package com.google.android.gms.internal.measurement

/** A group of measurement flags (MappingHelper kind 14). */
interface cb_2 {
    fun k(): Boolean
}
