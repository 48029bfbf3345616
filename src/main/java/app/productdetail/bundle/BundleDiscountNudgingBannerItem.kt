/*
 * Nudging banner entry with a title, an image URL and a banner view model. Its view type is the
 * ordinal of l1_2.j(this), recomputed on every read.
 */
package app.productdetail.bundle

import androidx.camera.core.impl.l1_2
import app.productdetail.BundleDiscountBannerItemViewModel
import product.detail.adapter.BundleDiscountNudgingItem

class BundleDiscountNudgingBannerItem(
    val title: CharSequence,
    val imageUrl: String,
    val bannerViewModel: BundleDiscountBannerItemViewModel
) : BundleDiscountNudgingItem {

    override val viewType: Int
        get() = l1_2.j(this).ordinal

}
