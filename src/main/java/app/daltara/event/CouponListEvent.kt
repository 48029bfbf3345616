package app.daltara.event

import app.result5.BaseState
import ui.coupon.DaltaRaContract

/** Events of the limited coupon list. */
sealed class CouponListEvent : BaseState() {
    /** The coupons were loaded; [items] replace the list. */
    class ItemsLoaded(val items: List<Any>) : CouponListEvent()

    /** There are no coupons to show. */
    object EmptyAction : CouponListEvent()

    /** Loads the coupons again. */
    object Refresh : CouponListEvent()

    /** Shows [query] as a toast. */
    class Query(val query: String) : CouponListEvent()

    /** Asks the user to confirm downloading [coupon]. */
    class CouponApply(val coupon: DaltaRaContract) : CouponListEvent()

    /** Shows [text], with a link to the user's coupons. */
    class Message(val text: String) : CouponListEvent()
}
