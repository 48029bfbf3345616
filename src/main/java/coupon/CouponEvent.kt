package coupon

import app.result5.UiEvent

/** Events of the coupon screens. */
sealed class CouponEvent : UiEvent() {
    /** Shows the keyboard for the coupon code input. */
    object ShowKeyboard : CouponEvent()

    /** A coupon's link was clicked; [uri] is its scheme. */
    class LinkClick(val uri: String?) : CouponEvent()
}
