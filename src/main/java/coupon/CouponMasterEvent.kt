package coupon

import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest
import viewevent.ViewEvent

/** The cart's coupon screen's one-shot events, which its view model posts on its view-event stream. */
sealed class CouponMasterEvent : ViewEvent {
    /** The apply button: the screen closes with [condition], the coupon selection that the cart loads itself with. */
    class Finish(val condition: CartListRequest) : CouponMasterEvent()
}
