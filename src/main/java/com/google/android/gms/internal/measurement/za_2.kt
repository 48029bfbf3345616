package com.google.android.gms.internal.measurement

/** The holder of the cb_2 flag group (see FlagHolder). */
class za_2 : FlagHolder<cb_2>() {
    companion object {
        @JvmField
        val b = za_2()
    }
}
