package sentcouponevent

import app.result5.UiEvent

/** Clicks on the list of coupons the user sent. */
sealed class SentCouponEvent : UiEvent() {
    /** Switches to the user's own coupons. */
    object GoToMyCoupons : SentCouponEvent()
}
