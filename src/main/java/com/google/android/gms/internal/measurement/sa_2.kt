package com.google.android.gms.internal.measurement

/** The holder of the ra_2 flag group (see FlagHolder). */
class sa_2 : FlagHolder<ra_2>() {
    companion object {
        @JvmField
        val b = sa_2()
    }
}
