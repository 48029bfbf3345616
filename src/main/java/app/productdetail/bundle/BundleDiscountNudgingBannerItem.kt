package app.productdetail.bundle

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountNudgingViewType
import app.productdetail.BundleDiscountBannerItemViewModel
import product.detail.adapter.BundleDiscountNudgingItem

/**
 * Nudging banner entry; its view type comes from its own type.
 */
class BundleDiscountNudgingBannerItem(
    val title: CharSequence,
    val imageUrl: String,
    val bannerViewModel: BundleDiscountBannerItemViewModel
) : BundleDiscountNudgingItem {

    /**
     * Ordinal of the resolved view type, read on every access.
     */
    override val viewType: Int
        get() = BundleDiscountNudgingViewType.HEADER.ordinal // l1_2.j's branch for this banner item

}
