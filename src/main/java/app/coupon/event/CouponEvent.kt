package app.coupon.event

import app.coupon.item.CouponItem
import app.result5.UiEvent

/**
 * Coupon downloads asked for on the exhibition (showroom) detail's coupon row; the view model asks the
 * user to log in first when no member is signed in.
 */
sealed class CouponEvent : UiEvent() {
    /** Download every coupon of the showroom at once (CouponDownloadType.SHOWROOM). */
    object DownloadShowroomCoupon : CouponEvent()

    /** Download the single coupon [item]. */
    class DownloadItemCoupon(val item: CouponItem) : CouponEvent()
}
