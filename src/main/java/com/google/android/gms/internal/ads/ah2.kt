package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The app's own four-slot holder that the shrinker merged into one class in a library package:
 * use case groups (a and b the favourite use cases of an artist feed, c and d the add and remove
 * empathy use cases) and two screen states built by [variant]:
 * - 2, a sync state: a shows the loading view, b enables the button, c is the message, d is the
 *   action run when the sync ends (set by the owner, none at first);
 * - 3, a loading status: a is the network status, b the refreshing flag, c the title and d the
 *   info visibility.
 */
class ah2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
) {
    constructor(variant: Int) : this(
        first(variant),
        ObservableBoolean(false),
        ObservableField<String>(),
        if (variant == 3) ObservableBoolean(false) else null,
    )

    private companion object {
        fun first(variant: Int): Any = when (variant) {
            2 -> ObservableBoolean(false)
            3 -> ObservableField<NetworkStatus>()
            else -> throw IllegalArgumentException("$variant is not a state variant")
        }
    }
}
