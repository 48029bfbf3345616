package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * The app's own seven-slot holder that the shrinker merged into one class in a library package:
 * - the anniversary friends use cases (seven-argument form), one per slot in the order the
 *   provider passes them;
 * - the cart list ui state (no-argument form): a the list visibility, b the loading flag, c the
 *   empty-tab flag, d the selected artist tab, e the checked flag, f the count text, g the title.
 */
class tz0_2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
    @JvmField var e: Any?,
    @JvmField var f: Any?,
    @JvmField var g: Any?,
) {
    constructor() : this(
        ObservableBoolean(false),
        ObservableBoolean(false),
        ObservableBoolean(false),
        ObservableInt(),
        ObservableBoolean(false),
        ObservableField<String>(),
        ObservableField<String>(),
    )
}
