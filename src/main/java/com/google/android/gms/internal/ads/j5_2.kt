package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * Own UI state of the photo review list (the shrinker placed it in this package; v2 PhotoReviewListViewModel):
 * [b] the loading flag, [c] the review count text.
 */
class j5_2 {
    @JvmField
    val b = ObservableBoolean()

    @JvmField
    val c = ObservableField<String>()
}
