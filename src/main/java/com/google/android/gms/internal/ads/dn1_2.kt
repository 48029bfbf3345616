package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.option.OptionItem2

/**
 * The app's shared view-state holder that the shrinker moved into a library package under the name dn1 (which
 * now names another class). The kind picks what the slots hold, as their readers cast them:
 * kind 3 (DplusBottomSheetViewModel.pool, read by DplusBottomSheetBinding): [b] the join request's loading flag,
 * [c] whether D+ is switched on, [d] the order button text;
 * kind 10 (recommendation.engraving.CustomEngravingViewModel.itemHolder, read by SearchProductListBinding): the custom
 * engraving list's price filters: [b] the options (ArrayList<OptionItem2>), [c] the filter list's scroll position,
 * [d] whether the filter list shows; [a] the selected options' query.
 */
class dn1_2(@JvmField val kind: Int) {
    @JvmField val b: Any? = when (kind) {
        3 -> ObservableBoolean(false)
        10 -> ArrayList<OptionItem2>()
        else -> null
    }
    @JvmField val c: Any? = when (kind) {
        3 -> ObservableBoolean(false)
        10 -> ObservableInt(0)
        else -> null
    }
    @JvmField val d: Any? = when (kind) {
        3 -> ObservableField<String?>()
        10 -> ObservableBoolean(false)
        else -> null
    }

    /** Kind 10: the query of the selected filter options (their codes joined by "&"), or null when none is selected. */
    @Suppress("UNCHECKED_CAST")
    fun a(): String? = (b as? ArrayList<OptionItem2>).orEmpty().filter { it.selected.get() }
        .joinToString("&") { it.code }
        .takeIf { it.isNotEmpty() }
}
