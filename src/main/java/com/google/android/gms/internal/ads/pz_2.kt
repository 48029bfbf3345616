package com.google.android.gms.internal.ads

/**
 * Own holder of two use cases (the shrinker placed it in this package): SwitchingProvider fills
 * [a] with the product list fetcher and [b] with the favorite use case for PritaNixViewModel.
 */
class pz_2() {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null
}
