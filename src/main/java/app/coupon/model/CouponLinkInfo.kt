/*
 * Keeps a link's type and label and derives whether a non-empty label is for a gift or another
 * link type.
 */
package app.coupon.model

import kr.zalnobex.me.idus.api.model.coupon.CouponLinkType

class CouponLinkInfo(
    val type: CouponLinkType,
    val label: String,
    url: String?
) {
    val hasRedeemableLabel = type != CouponLinkType.GIFT && label.isNotEmpty()
    val isGiftLabel = type == CouponLinkType.GIFT && label.isNotEmpty()
}
