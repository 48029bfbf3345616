package contract

import limiteditem.DaltaRaItem

/** What the limited coupon view model asks its screen to do. */
sealed class LimitedCouponEvent {
    /** Show [items] as the list. */
    class UpdateList(val items: List<Any>) : LimitedCouponEvent()

    class ShowMessage(val message: String) : LimitedCouponEvent()

    /** A download failed with a message of the server's. */
    class ShowErrorMessage(val message: String) : LimitedCouponEvent()

    /** A coupon was picked by a user who is not signed in; nothing opens. */
    object Idle : LimitedCouponEvent()

    class OpenCoupon(val coupon: DaltaRaItem) : LimitedCouponEvent()
}
