package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

/**
 * The app's own four-slot holder that the shrinker merged into one class in a library package:
 * - a list screen's loading state ([kind] 2, gift list): a the first-page loading flag, b the
 *   pull-to-refresh flag, c the empty flag, d the list-shown flag, all ObservableBoolean;
 * - a tabbed list's ui state ([kind] 3, friend invite list): a loading, b refreshing, c the
 *   secondary flag (ObservableBoolean) and d the selected tab position (ObservableInt);
 * - four plain values as the four-argument form stores them.
 * Every flag starts false and the position starts at 0.
 */
class sb_2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
) {
    constructor(kind: Int) : this(
        ObservableBoolean(false),
        ObservableBoolean(false),
        ObservableBoolean(false),
        if (kind == 3) ObservableInt(0) else ObservableBoolean(false),
    )
}
