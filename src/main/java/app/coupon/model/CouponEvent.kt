package app.coupon.model

import app.result5.UiEvent

/**
 * One-shot UI events from the coupon screens.
 */
sealed class CouponEvent: UiEvent() {
    class CouponDetailEvent(
        val coupon: CouponItem2
    ) : CouponEvent()
    class CouponLinkEvent(
        val label: String,
        val position: Int,
        val url: String
    ) : CouponEvent()
    /**
     * Carries the discount, minimum order and maximum discount as integers.
     */
    class CouponCountEvent(
        val discountValue: Int,
        val minOrder: Int,
        val maxDiscount: Int
    ) : CouponEvent()
    class CouponSelectedEvent(
        val coupon: CouponItem2
    ) : CouponEvent()
}
