package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

/**
 * Own holder of three values (the shrinker placed it in this package; no library class is meant):
 * - zh2(a, b, c): the generated ActivityInjectorFactory groups the purchase option sheet's three
 *   providers (PurchaseOptionViewModelFactory reads a, b and c in the view model's order);
 * - zh2(2): the keyword tag selection of the gift occasion list (app.dispatch8.PointViewModel):
 *   [a] the tag items, [b] the index of the checked tag (-1 when none is checked), [c] whether any
 *   tag is shown (CalleRelBinding's header reads it).
 */
class zh2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    constructor(a: Any?, b: Any?, c: Any?) {
        this.a = a
        this.b = b
        this.c = c
    }

    constructor(kind: Int) {
        if (kind == 2) {
            a = ArrayList<Any?>()
            b = ObservableInt(-1)
            c = ObservableBoolean(false)
        }
    }
}
