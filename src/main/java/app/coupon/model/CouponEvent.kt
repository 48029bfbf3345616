package app.coupon.model

import uievent.UiEvent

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
    /** The coupon's link button was tapped. */
    class LinkButtonClick(val coupon: CouponItem2) : CouponEvent()
    /** The send-coupon button of a coupon was tapped. */
    class SendCouponClick(val coupon: CouponItem2) : CouponEvent()
    /** The gift button of a coupon with a gift link was tapped. */
    class GiftClick(val coupon: CouponItem2) : CouponEvent()
    /** Cancel was tapped on a coupon whose sending is pending. */
    class CancelSendClick(val coupon: CouponItem2) : CouponEvent()
    /** Notify-again was tapped on a coupon whose sending is pending. */
    class NotifyAgainClick(val coupon: CouponItem2) : CouponEvent()
}
