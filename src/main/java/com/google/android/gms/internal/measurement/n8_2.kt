package com.google.android.gms.internal.measurement

/** A group of measurement flags, read by the flag producers (MappingHelper kinds 10 to 13 and 16 on). */
interface n8_2 {
    fun c(): Boolean
    fun f(): Long
    fun g(): Boolean
    fun q(): Long
    fun L(): Long

    // Read by AppHelpers kinds 17 to 22.
    fun x(): Boolean
    fun p(): Long
    fun i(): Long
    fun G(): Boolean
    fun M(): Long
}
