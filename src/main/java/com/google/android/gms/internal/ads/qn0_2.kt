package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The app's own three-slot holder that the shrinker merged into one class in a library package:
 * - a use case group (first, kind, second as the injectors pass them): b and c the two providers, a
 *   the kind;
 * - the slots of a lazy grid ([kind] 13): b the slot sizes and c the slot start positions, both
 *   IntArrays in pixels, a the kind;
 * - a network status holder (no-argument form): b the status, c the info visibility, a unused.
 */
class qn0_2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
) {
    constructor(first: Any?, kind: Int, second: Any?) : this(kind, first, second)

    constructor(sizes: IntArray, kind: Int, positions: IntArray) : this(kind, sizes as Any, positions as Any)

    constructor() : this(null, ObservableField<NetworkStatus>(), ObservableBoolean(false))
}
