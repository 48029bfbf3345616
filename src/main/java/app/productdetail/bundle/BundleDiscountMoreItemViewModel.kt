/*
 * Entry of a bundle discount list that is always typed BUNDLE_DISCOUNT_ITEM_MORE and carries the
 * discount id and event notifier.
 */
package app.productdetail.bundle

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountViewType
import app.event3.BaseEventViewModel

data class BundleDiscountMoreItemViewModel(
    val bundleDiscountId: Long,
    val eventNotifier: BaseEventViewModel
) : ViewTypedItem<BundleDiscountViewType> {

    override val viewType: Int
        get() = BundleDiscountViewType.BUNDLE_DISCOUNT_ITEM_MORE.ordinal

}
