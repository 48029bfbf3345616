package com.google.android.gms.internal.measurement

/** A group of measurement flags (MappingHelper kind 15). */
interface ra_2 {
    fun i(): Boolean
}
