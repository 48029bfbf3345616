/*
 * Holds one coupon's display text, flags, optional link and badges, together with its raw
 * CouponBoxResponse and an optional listener for its actions.
 */
package app.coupon.model

import androidx.databinding.ObservableField
import app.badge2.BadgeItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.api.model.coupon.SentStatus

class CouponItem2(
    val couponId: Int,
    val discountAmount: Int,
    val maxDiscountAmount: Int,
    val discountType: DiscountType,
    val isUsable: Boolean,
    val title: String?,
    val description: String?,
    val requirement: String?,
    requirementDescription: String,
    val link: CouponLinkInfo?,
    val badges: List<BadgeItem>,
    val isExpired: Boolean,
    val expiryText: String?,
    val isDownloadable: Boolean,
    val code: String?,
    val startDate: String?,
    val endDate: String?,
    val data: CouponBoxResponse,
    val actionHandler: EntityEventListener?
) {
    /**
     * Sending state starts as UNKNOWN and sits in an ObservableField, so data-bound views redraw
     * when it is set.
     */
    val sentStatus: ObservableField<SentStatus> = ObservableField(SentStatus.UNKNOWN)
}
