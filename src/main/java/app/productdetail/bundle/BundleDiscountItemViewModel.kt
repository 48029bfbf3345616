/*
 * Product entry of a bundle discount list, with price, sale rate, review and favorite values.
 * isSingleView picks the horizontal view type, and otherwise the vertical one is used.
 */
package app.productdetail.bundle

import androidx.databinding.ObservableBoolean
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountViewType
import app.event3.BaseEventViewModel

data class BundleDiscountItemViewModel(
    val index: Int,
    val bundleDiscountId: Long,
    val productUuid: String,
    val productName: String,
    val productImageUrl: String,
    val saleRate: Int,
    val hasSaleRate: Boolean,
    val price: Float,
    val reviewRate: Float,
    val reviewRateLabel: String,
    val reviewCount: Int,
    val hasReview: Boolean,
    val hasReviewRate: Boolean,
    val initIsFavorite: Boolean,
    val logProperty: String,
    val isSingleView: Boolean,
    val eventNotifier: BaseEventViewModel
) : ViewTypedItem<BundleDiscountViewType> {

    /**
     * This is seeded from initIsFavorite. As a body property it is left out of equals, so toggling
     * it never makes two items unequal.
     */
    val isFavorite = ObservableBoolean(initIsFavorite)

    override val viewType: Int
        get() = (if (isSingleView) BundleDiscountViewType.BUNDLE_DISCOUNT_HORIZONTAL_ITEM else BundleDiscountViewType.BUNDLE_DISCOUNT_VERTICAL_ITEM).ordinal

}
