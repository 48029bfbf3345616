package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/**
 * Own UI state holder (the shrinker placed it in this package). Kind 4, the one kind built: the v2 product
 * review list's state (ReviewListViewModel): [a] the next-page loading flag, [b] the total review count,
 * [c] the first-page network status, [d] whether the write-review button shows, [e] its label.
 */
class se0_2() {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null

    constructor(kind: Int) : this() {
        a = ObservableBoolean(false)
        b = ObservableInt(0)
        c = ObservableField<NetworkStatus>()
        d = ObservableBoolean(false)
        e = ObservableField<String>()
    }
}
