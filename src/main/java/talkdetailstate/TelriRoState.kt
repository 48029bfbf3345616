package talkdetailstate

import app.result5.BaseState

/**
 * States the coupon-code registration of the coupon box posts (app.trial.campaign.SwitchLambda kind 17's sibling 21): on its own
 * view model Empty (the code answered 1001, nothing was added) and Loading (the list is reloading); on the shared coupon-box state
 * CouponAdded, then CouponRefresh (the tabs reload their coupons).
 */
sealed class TelriRoState : BaseState() {
    object Empty : TelriRoState()
    object Loading : TelriRoState()

    sealed class CouponTabState : TelriRoState() {
        object CouponAdded : CouponTabState()
        object CouponRefresh : CouponTabState()
    }
}
