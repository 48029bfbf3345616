package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The app's own state holder that the shrinker merged into one class in a library package. Its one
 * use is the category shop screen's load state (built as `wt_2(4)` by app.categoryshop.CategoryShopViewModel,
 * read by the generated CategoryShopBinding): b the network status (the list shows on SUCCESS, the
 * retry/loading includes read it), c the swipe-refresh flag, d the toolbar title.
 */
class wt_2(@JvmField val kind: Int) {
    @JvmField val b: Any = ObservableField<NetworkStatus>()
    @JvmField val c: Any = ObservableBoolean(false)
    @JvmField val d: Any = ObservableField<String>()
}
