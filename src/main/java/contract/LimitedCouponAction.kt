package contract

import app.result5.UiEvent
import limiteditem.DaltaRaItem

/** Taps of the limited coupon screen, posted to its view model. */
sealed class LimitedCouponAction : UiEvent() {
    class SelectCoupon(val coupon: DaltaRaItem) : LimitedCouponAction()

    object Refresh : LimitedCouponAction()
}
