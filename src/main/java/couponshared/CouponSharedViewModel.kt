package couponshared

import base.BaseViewModel

/**
 * Activity-scoped view model shared by the coupon screen and its tabs: a tab or the coupon view
 * model posts a [couponevent.CouponAction.SharedAction] with postAction, and the activity observes
 * them on viewActions.
 */
class CouponSharedViewModel : BaseViewModel()
