package sendcoupon

import app.result5.UiEvent

/** Events of the coupon sending screen. */
sealed class SendCouponEvent : UiEvent() {
    /** Asks the user to confirm sending the coupon. */
    object ShowSendDialog : SendCouponEvent()
}
