package com.google.android.gms.internal.measurement

/** A group of measurement flags, read by the flag producers (MappingHelper kinds 10 to 13 and 16 on). */
interface n8_2 {
    fun c(): Boolean
    fun f(): Long
    fun g(): Boolean
    fun q(): Long
    fun L(): Long
}
