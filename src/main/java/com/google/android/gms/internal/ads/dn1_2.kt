package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The app's shared view-state holder that the shrinker moved into a library package under the name dn1 (which
 * now names another class). The kind picks what the slots hold, as their readers cast them:
 * kind 3 (DplusBottomSheetViewModel.pool, read by DplusBottomSheetBinding): [b] the join request's loading flag,
 * [c] whether D+ is switched on, [d] the order button text.
 */
class dn1_2(@JvmField val kind: Int) {
    @JvmField val b: Any? = when (kind) {
        3 -> ObservableBoolean(false)
        else -> null
    }
    @JvmField val c: Any? = when (kind) {
        3 -> ObservableBoolean(false)
        else -> null
    }
    @JvmField val d: Any? = when (kind) {
        3 -> ObservableField<String?>()
        else -> null
    }
}
