package com.google.android.gms.internal.measurement

/** The holder of the x9_2 flag group (see FlagHolder). */
class u9_2 : FlagHolder<x9_2>() {
    companion object {
        @JvmField
        val b = u9_2()
    }
}
