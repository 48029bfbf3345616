/*
 * Nudging entry with a discount id, a hasMore flag and a notifier. Its view type is the ordinal of
 * l1_2.j(this), read on every access.
 */
package app.productdetail.bundle

import androidx.camera.core.impl.l1_2
import base.BaseViewModel
import product.detail.adapter.BundleDiscountNudgingItem

class BundleDiscountNudgeItemViewModel(
    val bundleDiscountId: Long,
    val hasMore: Boolean,
    val eventNotifier: BaseViewModel
) : BundleDiscountNudgingItem {

    override val viewType: Int
        get() = l1_2.j(this).ordinal

}
