package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

/**
 * The app's own three-slot holder that the shrinker merged into one class in a library package.
 * Built with three values (the injectors' dependency bundles: a, b and c as given), or with a
 * [kind] that picks what the slots hold:
 * - 7 (writable review list): a the loading flag, b the refreshing flag, c the empty flag;
 * - 8 (product list theme tabs): a the tab items (a list, starting empty), b the selected tab
 *   position (starting 0), c the theme row's visible flag.
 * Flags start false.
 */
class wd1_2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
) {
    constructor(kind: Int) : this(
        if (kind == 8) ArrayList<Any?>() else ObservableBoolean(false),
        if (kind == 8) ObservableInt(0) else ObservableBoolean(false),
        ObservableBoolean(false),
    )
}
