package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean

/**
 * Own holder of two use cases (the shrinker placed it in this package): SwitchingProvider fills
 * [a] with the product list fetcher and [b] with the favorite use case for PritaNixViewModel.
 */
class pz_2() {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    /**
     * Kind 13, the one kind built: the similar-products list's flags, [a] loading and [b] the
     * footer, both off at first (ProductListBinding5 binds them).
     */
    constructor(kind: Int) : this() {
        a = ObservableBoolean(false)
        b = ObservableBoolean(false)
    }
}
