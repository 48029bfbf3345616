package checkout

import app.gift.coupon.InfoState
import app.result5.BaseState

/** Actions of the gift checkout's coupon rows, posted to the checkout's listener. */
sealed class CheckoutAction : BaseState() {
    /** A coupon row with a link was tapped: go on with its [state]. */
    class Proceed(val state: InfoState) : CheckoutAction()
}
