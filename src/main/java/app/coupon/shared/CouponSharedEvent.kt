package app.coupon.shared

import app.result5.UiEvent

/**
 * Events the coupon screens' shared view model carries between its tabs. A sent coupon that was
 * cancelled is announced as [TabEvent.CouponCanceled] (posted by the sent-coupon cancel result,
 * app/ui/common/ErrorObserver kind 5).
 */
sealed class CouponSharedEvent : UiEvent() {
    sealed class TabEvent : CouponSharedEvent() {
        object CouponCanceled : TabEvent()
    }
}
