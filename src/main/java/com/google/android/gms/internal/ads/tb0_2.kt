package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The observable slots of the talk detail screen (TelriRoViewModel.observables), under the names the
 * generated TelriRoBinding2, the talk view model and its result callbacks read them (most readers cast
 * the slot they use; DispatchingLambda's linked-artist result uses a, c and d as typed).
 *
 * a: the screen's network status; b: the message text; c: the linked-artist button text;
 * d: whether the linked products are shown (the send row); e: whether the empathy button is enabled;
 * f: the empathy label; g: whether the user has sent empathy (liked).
 */
class tb0_2 {
    @JvmField val a = ObservableField<NetworkStatus>()
    @JvmField val b = ObservableField<String>()
    @JvmField val c = ObservableField<String>()
    @JvmField val d = ObservableBoolean()
    @JvmField val e = ObservableBoolean()
    @JvmField val f = ObservableField<CharSequence>()
    @JvmField val g = ObservableBoolean()
}
