/*
 * Carries one coupon's code, name, selection flag, API data and event listener as a coupon
 * download list item.
 */
package coupon3

import app.bridge.couponItemType
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponItems
import app.coupon.download.CouponDownloadItem
import app.event3.EntityEventListener

class CouponItem2(
    val couponCode: String,
    val couponName: String,
    val isSelected: Boolean,
    val coupon: CouponItems,
    val listener: EntityEventListener
): CouponDownloadItem {
    /**
     * Recomputed from couponItemType on every read.
     */
    override val viewType: Int
        get() = couponItemType(this).ordinal
}
