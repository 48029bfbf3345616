package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The app's paged-list view state that the shrinker moved into a library package (reviewlist.ListModel
 * keeps it as loadingState, app/binding2/RefreshListBinding3 reads it as the model's flags): [a] the load
 * status of the last request, [b] whether the first page is loading, [c] whether a further page is
 * loading (the footer), [d] whether the list is being refreshed and [e] whether the list is empty.
 */
class a8_2 {
    @JvmField val a = ObservableField<NetworkStatus>()
    @JvmField val b = ObservableBoolean(false)
    @JvmField val c = ObservableBoolean(false)
    @JvmField val d = ObservableBoolean(false)
    @JvmField val e = ObservableBoolean(false)
}
