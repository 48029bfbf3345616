package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The app's own three-slot holder of coupon view state that the shrinker merged into one class in
 * a library package (no-argument form): a and b two flags (a the visibility, b the enabled or
 * downloadable state), c the text shown.
 */
class jc0_2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
) {
    constructor() : this(ObservableBoolean(false), ObservableBoolean(false), ObservableField<String>())
}
