package couponitemevent

import app.result5.UiEvent

/** Clicks on a coupon of a list. */
sealed class CouponItemEvent : UiEvent() {
    /** Sharing the sent coupon [couponSentUuid] named [couponName] was clicked; [amount] is its value. */
    class Share(val couponSentUuid: String, val amount: Int, val couponName: String) : CouponItemEvent()
}
