package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The app's view state of the comment bottom sheet, which the shrinker moved into a library
 * package: [a] the load status of the list, [b] the header (title with the comment count),
 * [c] the input hint, [d] the total comment count, [e] the text shown when the input is too long,
 * [f] the reply target line above the input, [g] whether the send button is enabled, [h] whether a
 * page is loading, [i] whether the too-long text shows and [j] whether the reply target line
 * shows.
 */
class bc0_2 {
    @JvmField val a = ObservableField<NetworkStatus>()
    @JvmField val b = ObservableField<CharSequence>()
    @JvmField val c = ObservableField<String>()
    @JvmField val d = ObservableInt()
    @JvmField val e = ObservableField<CharSequence>()
    @JvmField val f = ObservableField<CharSequence>()
    @JvmField val g = ObservableBoolean(false)
    @JvmField val h = ObservableBoolean(false)
    @JvmField val i = ObservableBoolean(false)
    @JvmField val j = ObservableBoolean(false)
}
