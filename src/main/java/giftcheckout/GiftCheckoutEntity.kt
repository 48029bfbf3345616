package giftcheckout

import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.gift.checkout.Coupon

/**
 * Choices that the gift checkout's items hand to the view model (its onBeforeEntityUpdated).
 */
sealed class GiftCheckoutEntity : UiEvent() {

    /** A coupon was picked in the coupon selector; null clears the coupon. */
    class SelectCoupon(val coupon: Coupon?) : GiftCheckoutEntity()

    /** Points to spend were entered. */
    class UsePoint(val point: Int) : GiftCheckoutEntity()

    /** A message for the user, e.g. why the entered points cannot be used. */
    class ShowMessage(val message: String) : GiftCheckoutEntity()

    /** Something that the price depends on changed. */
    object UpdatePrice : GiftCheckoutEntity()
}
