package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The app's own four-slot holder that the shrinker merged into one class in a library package:
 * - a group of injected providers or dependencies (four-argument form);
 * - a pair of texts, a the first and b the second (a coupon's discount and condition texts, an
 *   error's title and description), with c and d unused or set later (d the click action of a
 *   dialog button row);
 * - the selection state of the order cancel screen (no-argument form): a the select-all flag,
 *   b the selected count, c the loading status and d the title.
 */
class mk1(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
) {
    constructor(a: Any?, b: Any?) : this(a, b, null, null)

    constructor() : this(
        ObservableBoolean(false),
        ObservableInt(0),
        ObservableField<NetworkStatus>(),
        ObservableField<String>(),
    )
}
