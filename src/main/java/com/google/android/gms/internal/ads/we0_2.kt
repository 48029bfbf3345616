package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean

/**
 * The app's own observable holder that the shrinker merged into one class in a library package:
 * [a] is the kind it was built with, [b] the observable it holds. The coupon lists build it with
 * kind 11, the "download all" flag: [b] is an ObservableBoolean, true while a coupon of the list
 * can still be downloaded.
 */
class we0_2(@JvmField val a: Int) {
    @JvmField
    val b: Any = ObservableBoolean(false)
}
