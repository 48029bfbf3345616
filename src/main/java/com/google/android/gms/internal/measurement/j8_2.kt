package com.google.android.gms.internal.measurement

/** The holder of the n8_2 flag group (see FlagHolder). */
class j8_2 : FlagHolder<n8_2>() {
    companion object {
        @JvmField
        val b = j8_2()
    }
}
