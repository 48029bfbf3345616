package app.productdetail.bundle

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountNudgingViewType
import base.BaseViewModel
import product.detail.adapter.BundleDiscountNudgingItem

/**
 * Nudging entry for one bundle discount, with a flag for further items.
 */
class BundleDiscountNudgeItemViewModel(
    val bundleDiscountId: Long,
    val hasMore: Boolean,
    val eventNotifier: BaseViewModel
) : BundleDiscountNudgingItem {

    /**
     * View type resolved from this instance on each access.
     */
    override val viewType: Int
        get() = BundleDiscountNudgingViewType.SEE_MORE.ordinal // what l1_2.j gives this row (neither banner nor product wrapper)

}
