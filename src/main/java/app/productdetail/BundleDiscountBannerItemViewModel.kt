/*
 * Data shown by a bundle-discount banner item on the product detail screen, together with the
 * listener that receives its entity events.
 */
package app.productdetail

import app.badge2.BadgeItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

data class BundleDiscountBannerItemViewModel(
    val productUuid: String,
    val bundleDiscountId: Long,
    val bundleDiscountMessage: CharSequence,
    val badges: List<BadgeItem>,
    val isBundleDiscountApplied: Boolean,
    val hasProducts: Boolean,
    val section: Section,
    val morePrice: Int?,
    val moreQuantity: Int?,
    val eventNotifier: EntityEventListener
)
