package com.google.android.gms.internal.measurement

/** A group of measurement flags (AppHelpers' last kind). */
interface x9_2 {
    fun i(): Boolean
}
